/*
 * Opens links[1] through Main.openUrl on click.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.Main;

/**
 * The drawer's Telegram icon: opens the stored Telegram link.
 */
public final class TelegramClickListener implements View.OnClickListener {

    public final Main main;
    public final String[] links;

    public TelegramClickListener(Main main, String[] links) {
        this.main = main;
        this.links = links;
    }

    @Override
    public void onClick(View view) {
        // The array needs at least two entries. The WhatsApp, website and TikTok listeners read
        // indexes 0, 2 and 3 of their arrays.
        main.openUrl(links[1]);
    }
}
