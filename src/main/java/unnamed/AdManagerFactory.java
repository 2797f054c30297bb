package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The app's ads: a banner for a screen and an ad before playback, from Unity first, then Google.
 */
public final class AdManagerFactory {

    public static AdManagerFactory instance;
    public static AppPreferences preferences;
    public static PrimaryAdProvider primaryProvider;
    public static SecondaryAdProvider secondaryProvider;

    public static synchronized AdManagerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new AdManagerFactory();
        }
        preferences = new AppPreferences(context);
        primaryProvider = new PrimaryAdProvider(context);
        secondaryProvider = new SecondaryAdProvider(context);
        return instance;
    }

    public void loadBanner(LinearLayout container) {
        View banner = primaryProvider.banner();
        container.removeAllViews();
        container.addView(banner);
    }

    // the callback runs once the ad closes, or at once when there is none to show
    public void loadAd(Runnable callback) {
        if (!primaryProvider.show(callback) && !secondaryProvider.show(callback)) {
            callback.run();
        }
    }
}
