/*
 * Wraps Unity Ads for one context. banner builds and loads a BannerView whose placement id comes
 * from AdManagerFactory.preferences. show plays a full-screen placement and reports whether it
 * could. Both cast the context to Activity, so it must be one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

/**
 * Unity Ads: the banner, and a full-screen ad once App has started Unity.
 */
public final class PrimaryAdProvider {

    public final Context context;

    public PrimaryAdProvider(Context context) {
        this.context = context;
    }

    public View banner() {
        BannerView banner = new BannerView((Activity) context, AdManagerFactory.preferences.getString(PrefKeys.get(""), ""));
        banner.load();
        return banner;
    }

    public boolean show(Runnable onClosed) {
        // Returning false lets the caller go on without an ad. Otherwise onClosed runs when the
        // listener given to UnityAds.show is called.
        if (!UnityAds.isInitialized()) {
            return false;
        }
        UnityAds.show((Activity) context, AdManagerFactory.preferences.getString(PrefKeys.get(""), ""),
                (placementId, message) -> onClosed.run());
        return true;
    }
}
