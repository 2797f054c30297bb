package unnamed;

import android.view.View;

import com.valrelin.player.Activities.Main;
import com.valrelin.player.Activities.ePlayer;

/**
 * 0: the drawer's privacy icon opens the stored privacy link; 1: Cancel on ePlayer's loading dialog ends the ad step.
 */
public final class PrivacyClickListener implements View.OnClickListener {

    public final Object target;
    public final Object owner;
    public final int action;

    public PrivacyClickListener(Object target, Object owner, int action) {
        this.target = target;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            ((Main) target).openUrl(((String[]) owner)[5]);
        } else {
            new LoadingTimeoutAction((ePlayer) owner, 3).run();
        }
    }
}
