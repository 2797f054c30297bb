package unnamed;

import com.valrelin.player.Activities.ePlayer;

/**
 * Ends ePlayer's ad step (the ad closed, none came, or its time ran out): closes the loading
 * dialog, then starts the pending playback.
 */
public final class LoadingTimeoutAction implements Runnable {

    public final ePlayer player;
    public final int action;

    public LoadingTimeoutAction(ePlayer player, int action) {
        this.player = player;
        this.action = action;
    }

    @Override
    public void run() {
        player.mainHandler.removeCallbacks(player.hideRunnable);
        if (player.loadingDialog.isShowing()) {
            player.loadingDialog.dismiss();
        }
        new StartAction(player, 1).run();
    }
}
