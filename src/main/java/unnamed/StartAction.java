package unnamed;

import com.valrelin.player.Activities.ePlayer;

/**
 * Starts ePlayer's playback once a start is pending and the ad step has closed its loading dialog.
 */
public final class StartAction implements Runnable {

    public final ePlayer player;
    public final int action;

    public StartAction(ePlayer player, int action) {
        this.player = player;
        this.action = action;
    }

    @Override
    public void run() {
        if (player.resumed && !player.loadingDialog.isShowing()) {
            player.resumed = false;
            player.loadIntentData();
        }
    }
}
