/*
 * On click, checks the ExoPlayer box, unchecks the web player box and clears webPlayerSelected,
 * the flag saveLink reads when building a link's options.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.AddLink;

/**
 * AddLink's ExoPlayer box: ExoPlayer on, web player off.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final AddLink addLink;
    public final int action;

    public ToggleClickListener(AddLink addLink, int action) {
        this.addLink = addLink;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        addLink.exoPlayerCheck.setChecked(true);
        addLink.webPlayerCheck.setChecked(false);
        // Clicking again sets the same state, so this handler never unchecks the ExoPlayer box.
        addLink.webPlayerSelected = false;
    }
}
