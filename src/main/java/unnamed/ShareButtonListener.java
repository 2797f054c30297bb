package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valrelin.player.Activities.ePlayer;

/**
 * A server button of ePlayer: plays that server.
 */
public final class ShareButtonListener implements View.OnClickListener {

    public final ePlayer player;
    public final TextView button;
    public final int action;

    public ShareButtonListener(ePlayer player, TextView button, int action) {
        this.player = player;
        this.button = button;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        player.retryingServer = false;
        // the picked server starts at its default position, not where the last one was
        player.releasePlayer();
        player.currentWindowIndex = -1;
        player.savedPosition = 0;
        player.selectServer(button);
    }
}
