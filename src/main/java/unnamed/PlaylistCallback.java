/*
 * Turns the text of a downloaded M3U playlist into M3Pg's channel list. onLoaded takes the text,
 * or null with an error message, runs parse, and copies each entry into a string map under
 * PrefKeys keys; the list is stored on the page as Gson JSON before reloadChannels runs and the
 * progress bar hides. parse walks the lines once, collecting an #EXTINF line and any option lines
 * into a pending entry that the next URL line completes.
 */
package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.valrelin.player.Activities.M3Pg;
import com.valrelin.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a downloaded M3U playlist into M3Pg's channels; a failed download or other text leaves none.
 */
public final class PlaylistCallback {

    /**
     * Matches key="value" attributes in an #EXTINF line, such as tvg-logo and group-title; a value
     * cannot contain a double quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public final M3Pg page;

    /** One channel of a playlist as the format gives it. */
    public static final class Entry {
        public String title = "";
        public String url = "";
        public String userAgent = "";
        public String referrer = "";
        public String drmScheme = "";
        public String drmLicense = "";
        /**
         * Every quoted attribute of the #EXTINF line; onLoaded reads only tvg-logo and group-title
         * from it.
         */
        public final HashMap<String, String> attributes = new HashMap<>();
    }

    public PlaylistCallback(M3Pg page) {
        this.page = page;
    }

    public void onLoaded(String text, String error) {
        // A null text means the download failed; parse returns null for text that is not a
        // playlist.
        ArrayList<Entry> entries = text == null ? null : parse(text);
        ArrayList<HashMap<String, String>> channels = new ArrayList<>();
        if (entries == null) {
            // Both failure cases show a message and fall through with an empty list, so the page
            // still reloads, with no channels.
            page.layoutHelper.showMessage(text == null ? page.getString(R.string.playlist_error, error)
                    : page.getString(R.string.not_a_playlist));
        } else {
            for (Entry entry : entries) {
                HashMap<String, String> channel = new HashMap<>();
                channel.put(PrefKeys.get(""), entry.title);
                channel.put(PrefKeys.get(""), ViewAnimator.getString(entry.attributes, "tvg-logo", ""));
                channel.put(PrefKeys.get(""), ViewAnimator.getString(entry.attributes, "group-title", ""));
                channel.put(PrefKeys.get(""), entry.userAgent);
                channel.put(PrefKeys.get(""), entry.referrer);
                channel.put(PrefKeys.get(""), entry.drmScheme);
                channel.put(PrefKeys.get(""), entry.drmLicense);
                channel.put(PrefKeys.get(""), entry.url);
                channels.add(channel);
            }
        }
        // The JSON is written even when the list is empty, so the page reloads from an empty
        // array.
        page.channelsJson = new Gson().toJson(channels);
        page.reloadChannels();
        page.progressBar.setVisibility(View.GONE);
    }

    // null when the text is not an M3U playlist
    public static ArrayList<Entry> parse(String text) {
        // A byte order mark would stop the first line from starting with #EXTM3U, so it is
        // removed; lines split on \r\n, \n or a lone \r.
        String[] lines = text.replace("\uFEFF", "").split("\r?\n|\r");
        ArrayList<Entry> entries = new ArrayList<>();
        Entry pending = null;
        boolean header = false;
        for (String raw : lines) {
            String line = raw.trim();
            // Blank lines are skipped everywhere, including before the header.
            if (line.isEmpty()) {
                continue;
            }
            if (!header) {
                // The first non-blank line must be the #EXTM3U header, else the text is not a
                // playlist.
                if (!line.startsWith("#EXTM3U")) {
                    return null;
                }
                header = true;
                continue;
            }
            if (line.startsWith("#EXTINF:")) {
                // Each #EXTINF starts a fresh entry, dropping any pending one that has not yet met
                // a URL line, together with its options.
                pending = new Entry();
                Matcher matcher = ATTRIBUTE.matcher(line);
                while (matcher.find()) {
                    pending.attributes.put(matcher.group(1), matcher.group(2));
                }
                pending.title = titleOf(line);
            } else if (line.startsWith("#")) {
                // Any other line starting with # is read as an option into the pending entry, or
                // into a new one if none is pending.
                pending = readOption(pending == null ? new Entry() : pending, line);
            } else {
                // A line not starting with # is a URL and completes the entry; with no #EXTINF
                // before it, it becomes a channel titled by its own URL.
                Entry entry = pending == null ? new Entry() : pending;
                entry.url = line;
                if (entry.title.isEmpty()) {
                    entry.title = line;
                }
                entries.add(entry);
                // Resetting pending means the next URL without its own #EXTINF gets a fresh entry
                // and does not reuse this one's title or options.
                pending = null;
            }
        }
        // Text holding only blank lines never sets header, so it counts as not a playlist; a
        // header with no URL lines gives an empty list.
        return header ? entries : null;
    }

    // the title follows the first comma outside quotes
    private static String titleOf(String line) {
        // Commas inside quoted attribute values are skipped: for #EXTINF:-1 tvg-name="A, B",News
        // the title is News.
        boolean quoted = false;
        for (int i = "#EXTINF:".length(); i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return line.substring(i + 1).trim();
            }
        }
        // With no comma outside quotes the title is empty, and parse later replaces it with the
        // URL.
        return "";
    }

    /**
     * Reads an option line as name=value, matching the name ignoring case; only the user agent,
     * both spellings of the referrer, and the license type and key are kept, and anything else
     * leaves the entry unchanged. For #EXTVLCOPT:http-user-agent=Player/2 the option is
     * #extvlcopt:http-user-agent and the value Player/2.
     */
    private static Entry readOption(Entry entry, String line) {
        int index = line.indexOf('=');
        // The value is everything after the first '=', so a license key that holds '=' stays
        // whole.
        String value = index < 0 ? "" : line.substring(index + 1).trim();
        String option = (index < 0 ? line : line.substring(0, index)).toLowerCase();
        if (option.equals("#extvlcopt:http-user-agent")) {
            entry.userAgent = value;
        } else if (option.equals("#extvlcopt:http-referrer") || option.equals("#extvlcopt:http-referer")) {
            entry.referrer = value;
        } else if (option.equals("#kodiprop:inputstream.adaptive.license_type")) {
            entry.drmScheme = value;
        } else if (option.equals("#kodiprop:inputstream.adaptive.license_key")) {
            entry.drmLicense = value;
        }
        return entry;
    }
}
