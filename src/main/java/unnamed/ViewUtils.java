package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up shared by the screens' onCreate, and the preferences of the screen that made it last.
 */
public final class ViewUtils {

    public static AppPreferences preferences;

    public static void prepare() {
        preferences = null;
    }

    public static void attach(AppPreferences appPreferences) {
        preferences = appPreferences;
    }

    public static void applyWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
