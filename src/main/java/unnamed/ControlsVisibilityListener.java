package unnamed;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valrelin.player.Activities.ePlayer;

/**
 * ePlayer's top bar shows and hides with the player's controls.
 */
public final class ControlsVisibilityListener implements StyledPlayerView.ControllerVisibilityListener {

    public final ePlayer player;

    public ControlsVisibilityListener(ePlayer player) {
        this.player = player;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        player.topBar.setVisibility(visibility);
    }
}
