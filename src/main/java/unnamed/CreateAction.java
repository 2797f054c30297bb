package unnamed;

import com.valrelin.player.Activities.ePlayer;

/**
 * Posted once ePlayer is created: the ad step, with its loading dialog, once per intent.
 */
public final class CreateAction implements Runnable {

    public final ePlayer player;

    public CreateAction(ePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (!player.loadingShown) {
            player.showLoadingDialog();
        }
    }
}
