package unnamed;

import android.app.Activity;

/**
 * The screen transition played after a screen finishes.
 */
public final class TransitionHelper {

    public static void apply(Activity activity, String name) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
