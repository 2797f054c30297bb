/*
 * Fetches the text at a URL on a background thread and hands it to a PlaylistCallback on the main
 * thread. doInBackground reads only the first URL passed to execute. On any failure it records a
 * message in error and returns null. onPostExecute then passes the text and error together, so the
 * callback gets either text with a null error or null text with a message.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Downloads a playlist's text in the background and hands it, or what went wrong, to the callback.
 */
public final class PlaylistLoadTask extends AsyncTask<String, Void, String> {

    public final PlaylistCallback callback;
    /**
     * Set only in doInBackground and read in onPostExecute, which AsyncTask runs after
     * doInBackground has returned.
     */
    public String error;

    public PlaylistLoadTask(PlaylistCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            // Any status of 400 or more stops here without reading the body, so a 404 reaches the
            // callback as null text with the error HTTP 404.
            if (code >= 400) {
                error = "HTTP " + code;
                return null;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, read);
                }
            }
            // The bytes are decoded as UTF-8 whatever charset the server declares.
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any exception becomes its toString text for the callback, including a malformed URL,
            // a timeout or an empty urls array.
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String text) {
        callback.onLoaded(text, error);
    }
}
