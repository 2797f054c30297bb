package unnamed;

import com.valrelin.player.Activities.Main;
import com.valrelin.player.Activities.ePlayer;

/**
 * 4: the ads SDK is ready, so Main loads the consent form; 5: ePlayer resumed, its playback starts once.
 */
public final class ActionCallback implements Runnable {

    public final Object target;
    public final int action;

    public ActionCallback(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 4) {
            ((Main) target).loadForm();
        } else {
            new StartAction((ePlayer) target, 1).run();
        }
    }
}
