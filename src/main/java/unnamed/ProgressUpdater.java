package unnamed;

import com.valrelin.player.Activities.Main;

/**
 * Main's deferred refresh: once the screen is built, its list is read again off the main thread's queue.
 */
public final class ProgressUpdater implements Runnable {

    public final Main main;
    public final int action;

    public ProgressUpdater(Main main, int action) {
        this.main = main;
        this.action = action;
    }

    @Override
    public void run() {
        main.executor.execute(() -> main.handler.post(new ActionRunnable(this, 8)));
    }

    public void update() {
        main.loadItems(false);
    }
}
