/*
 * Keeps one process-wide set of entries. loadBlockList fills the set from an asset and then posts
 * the callback to the main thread, and isBlockedUrl looks strings up in the set. The asset name
 * and the separator both come from PrefKeys.get.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

/**
 * Holds entries read line by line from an asset file and checks strings against them.
 */
public final class UrlBlockList {
    public static final String blockListFile = PrefKeys.get("");
    public static final HashSet blockedUrls = new HashSet();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each line is added as read, with no trimming. The streams are closed and the callback posted
     * only after the last line, and an IOException propagates before the post.
     */
    public static void loadBlockList(Context context, WebPageAction callback) throws IOException {
        InputStream asset = context.getAssets().open(blockListFile);
        InputStreamReader inputStreamReader = new InputStreamReader(asset);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        while (true) {
            String line = bufferedReader.readLine();
            if (line != null) {
                blockedUrls.add(line);
            } else {
                bufferedReader.close();
                inputStreamReader.close();
                asset.close();
                mainHandler.post(new WrappedRunnable(callback, 9));
                return;
            }
        }
    }

    // Matches the whole string or, recursively, any part that follows the separator.
    public static boolean isBlockedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        int index = url.indexOf(PrefKeys.get(""));
        if (index >= 0) {
            // With a one-character separator S, "xSySz" checks "xSySz", then "ySz", then reaches
            // "z", which has no separator and returns false without a lookup. The length test
            // stops recursion when S is the last character.
            return blockedUrls.contains(url) || (index + 1 < url.length() && isBlockedUrl(url.substring(index + 1)));
        }
        return false;
    }
}
