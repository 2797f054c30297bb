package unnamed;

import android.os.Handler;
import android.os.Looper;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public final class Threads {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
