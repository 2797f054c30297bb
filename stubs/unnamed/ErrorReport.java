package unnamed;

import android.util.Log;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public final class ErrorReport {

    public final int code;
    public final String message;

    public ErrorReport(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void report() {
        Log.w("Ads", code + ": " + message);
    }
}
