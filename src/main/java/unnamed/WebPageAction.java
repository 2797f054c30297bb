package unnamed;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import com.valrelin.player.Activities.ePlayer;

/**
 * Web player mode: loads the current server's page, with its user agent and headers, in ePlayer's
 * web view behind the block list.
 */
public final class WebPageAction implements Runnable {

    public final ePlayer player;
    public final int action;

    public WebPageAction(ePlayer player, int action) {
        this.player = player;
        this.action = action;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void run() {
        WebSettings settings = player.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (!ePlayer.userAgent.isEmpty()) {
            settings.setUserAgentString(ePlayer.userAgent);
        }
        player.webView.setWebViewClient(player.new AdBlockWebViewClient());
        player.webView.loadUrl(ePlayer.streamUrl, player.requestHeaders);
    }
}
