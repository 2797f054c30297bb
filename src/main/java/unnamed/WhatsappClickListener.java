/*
 * Opens links[0] through Main.openUrl on click.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.Main;

/**
 * The drawer's WhatsApp icon: opens the stored WhatsApp link.
 */
public final class WhatsappClickListener implements View.OnClickListener {

    public final Main main;
    public final String[] links;

    public WhatsappClickListener(Main main, String[] links) {
        this.main = main;
        this.links = links;
    }

    @Override
    public void onClick(View view) {
        // The array must not be empty. The Telegram, website and TikTok listeners read indexes 1,
        // 2 and 3 of their arrays.
        main.openUrl(links[0]);
    }
}
