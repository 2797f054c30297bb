/*
 * Opens links[3] through Main.openUrl on click.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.Main;

/**
 * The drawer's TikTok icon: opens the stored TikTok link.
 */
public final class TiktokClickListener implements View.OnClickListener {

    public final Main main;
    public final String[] links;

    public TiktokClickListener(Main main, String[] links) {
        this.main = main;
        this.links = links;
    }

    @Override
    public void onClick(View view) {
        // The array needs at least four entries. The WhatsApp, Telegram and website listeners read
        // indexes 0, 1 and 2 of their arrays.
        main.openUrl(links[3]);
    }
}
