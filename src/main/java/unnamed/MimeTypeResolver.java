package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.util.MimeTypes;

/**
 * The stream type to force on a retry, from the URL's path: DASH for .mpd, none for plain media
 * files, else HLS, the usual type of live streams.
 */
public final class MimeTypeResolver {

    public static String resolve(String url) {
        String path = Uri.parse(url).getPath();
        path = path == null ? "" : path.toLowerCase();
        if (path.endsWith(".mpd")) {
            return MimeTypes.APPLICATION_MPD;
        }
        for (String extension : new String[] {".mp4", ".mkv", ".webm", ".ts", ".mp3", ".aac"}) {
            if (path.endsWith(extension)) {
                return null;
            }
        }
        return MimeTypes.APPLICATION_M3U8;
    }
}
