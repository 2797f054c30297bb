package unnamed;

import com.valrelin.player.Activities.Main;

/**
 * Posted two seconds after a back press on Main: the next press counts as a first one again.
 */
public final class ExitRunnable implements Runnable {

    public final Main main;
    public final int action;

    public ExitRunnable(Main main, int action) {
        this.main = main;
        this.action = action;
    }

    @Override
    public void run() {
        main.exitPending = false;
    }
}
