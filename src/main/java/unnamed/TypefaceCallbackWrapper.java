/*
 * Wraps a FontCallback. When a typeface arrives, it is first applied to the paint through the
 * FontApplier with the stored context, and only then is the wrapped callback told. So the paint is
 * already updated when the delegate runs. Failures are forwarded unchanged, with no change to the
 * paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends FontCallback {

    public final FontApplier delegateFactory;
    public final Context context;
    public final TextPaint paint;
    public final FontCallback callback;

    @Override
    public final void onFontApplied(Typeface typeface, boolean selectFontForAll) {
        delegateFactory.apply(context, paint, typeface);
        callback.onFontApplied(typeface, selectFontForAll);
    }

    @Override
    public final void onFontRequestFailed(int reason) {
        callback.onFontRequestFailed(reason);
    }

    public TypefaceCallbackWrapper(FontApplier delegateFactory, Context context, TextPaint paint, FontCallback callback) {
        this.delegateFactory = delegateFactory;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }
}
