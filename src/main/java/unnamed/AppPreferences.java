/*
 * Wraps a private SharedPreferences file named after the app's name string, with typed reads that
 * fall back to a default and a string write. Reads go through getAll, so a key that holds a value
 * of another type gives the default instead of throwing a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrelin.player.R;

/**
 * The app's shared preferences (the file App reads), typed reads with defaults and the writes.
 */
public final class AppPreferences {

    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // read at once.
        preferences.edit().putString(key, value).apply();
    }
}
