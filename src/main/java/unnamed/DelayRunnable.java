package unnamed;

import android.content.Intent;

import com.valrelin.player.Activities.Main;
import com.valrelin.player.Activities.Splash;

/**
 * Splash's timer thread: waits for the icon's fade-in, then opens Main on the main thread.
 */
public final class DelayRunnable implements Runnable {

    public final Object target;
    public final int action;

    public DelayRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        Splash splash = (Splash) target;
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            return;
        }
        splash.handler.post(() -> {
            splash.startActivity(new Intent(splash, Main.class));
            splash.finish();
        });
    }
}
