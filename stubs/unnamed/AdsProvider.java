package unnamed;

import android.content.Context;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public final class AdsProvider {

    private static AdsProvider instance;
    public final AdLoader loader = new AdLoader();
    public final FormBuilder formBuilder = new FormBuilder();

    public static synchronized AdsProvider from(Context context) {
        if (instance == null) {
            instance = new AdsProvider();
        }
        return instance;
    }

    public FormBuilder builder() {
        return formBuilder;
    }

    public AdLoader getLoader() {
        return loader;
    }

    public void showInterstitial(String adUnitId, Runnable onClosed) {
        Threads.MAIN_HANDLER.post(onClosed);
    }
}
