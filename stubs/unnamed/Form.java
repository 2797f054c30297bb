package unnamed;

import android.app.Activity;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public final class Form {

    public void show(Activity activity, Callbacks onDismissed) {
        Threads.MAIN_HANDLER.post(() -> onDismissed.onResult(null));
    }
}
