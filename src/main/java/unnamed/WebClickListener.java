/*
 * Opens links[2] through Main.openUrl on click.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.Main;

/**
 * The drawer's website icon: opens the stored website link.
 */
public final class WebClickListener implements View.OnClickListener {

    public final Main main;
    public final String[] links;

    public WebClickListener(Main main, String[] links) {
        this.main = main;
        this.links = links;
    }

    @Override
    public void onClick(View view) {
        // The array needs at least three entries. The WhatsApp, Telegram and TikTok listeners read
        // indexes 0, 1 and 3 of their arrays.
        main.openUrl(links[2]);
    }
}
