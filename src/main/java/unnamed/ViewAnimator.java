/*
 * Gathers view helpers. The instance methods use the Activity given at construction for toasts and
 * Glide loads. The static ones build backgrounds and read values with defaults. Each background is
 * a new GradientDrawable that replaces whatever the view had.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.Map;

/**
 * A screen's view helpers: messages, fade-ins, images, backgrounds and map reads.
 */
public final class ViewAnimator {

    public final Activity activity;

    public ViewAnimator(Activity activity) {
        this.activity = activity;
    }

    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void attach(View view) {
        // Alpha is forced to zero first, so the 300 ms fade starts from invisible even when the
        // view was already showing.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300);
    }

    public void loadImage(String url, ImageView imageView) {
        // Glide is bound to the activity, so the load follows that activity's lifecycle.
        Glide.with(activity).load(url).into(imageView);
    }

    /**
     * radius is the corner radius in pixels as GradientDrawable takes it; ServerFocusListener
     * passes 360.
     */
    public static void setRoundedBackground(View view, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    public static void setStrokedBackground(View view, int radius, int stroke, int strokeColor, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(stroke, strokeColor);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    // a ripple in the first colour over the view's background, or over the second colour when it has none
    public static void setClickEffect(View view, int rippleColor, int baseColor) {
        // The existing background becomes the ripple's content, so a second call wraps the first
        // ripple inside a new one.
        Drawable content = view.getBackground() != null ? view.getBackground() : new ColorDrawable(baseColor);
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), content, null));
    }

    /**
     * Takes a raw Map so any value type can be read. A missing key and a null value both give
     * defaultValue, and anything else gives its toString, so 3 reads as "3".
     */
    public static String getString(Map map, String key, String defaultValue) {
        Object value = map.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    /**
     * Null becomes the empty string; any other value is returned unchanged.
     */
    public static Object nonNull(Object value) {
        return value != null ? value : "";
    }

    public static String defaultUserAgent() {
        // http.agent holds the platform's default HTTP user agent; the result is empty when the
        // property is unset.
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }
}
