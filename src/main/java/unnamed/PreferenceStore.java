package unnamed;

import android.content.Context;

/**
 * The notice settings of a screen: what configure was given, and the preferences they come from.
 */
public final class PreferenceStore {

    public final AppPreferences storage;
    public String title = "";
    public String message = "";
    public String link = "";
    public boolean cancelable = true;

    public PreferenceStore(Context context) {
        storage = new AppPreferences(context);
    }

    public void configure(String title, String message, String link, boolean cancelable) {
        this.title = title;
        this.message = message;
        this.link = link;
        this.cancelable = cancelable;
    }
}
