package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Posted to a screen's handler: runs its action while the screen is still alive.
 */
public final class DelayedPoster implements Runnable {

    public Handler handler;
    public Activity activity;
    public Runnable action;

    public void setup(Handler handler, Activity activity, Runnable action) {
        this.handler = handler;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            action.run();
        }
    }
}
