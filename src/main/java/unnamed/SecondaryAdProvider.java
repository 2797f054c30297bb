/*
 * Shows a Google interstitial through AdsProvider once its loader reports a request. It returns
 * false otherwise, so the caller can carry on without an ad.
 */
package unnamed;

import android.content.Context;

/**
 * Google Mobile Ads: a full-screen ad once Main has started the SDK.
 */
public final class SecondaryAdProvider {

    public final Context context;

    public SecondaryAdProvider(Context context) {
        this.context = context;
    }

    public boolean show(Runnable onClosed) {
        AdLoader loader = AdsProvider.from(context).getLoader();
        // requested is read while holding loader.lock, and the lock is released before
        // showInterstitial is called.
        synchronized (loader.lock) {
            if (!loader.requested) {
                return false;
            }
        }
        AdsProvider.from(context).showInterstitial(AdManagerFactory.preferences.getString(PrefKeys.get(""), ""), onClosed);
        return true;
    }
}
