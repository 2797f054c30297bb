/*
 * Click handler for AddLink's web player box that makes the two player boxes act as a radio pair:
 * it ticks web, unticks ExoPlayer and records the choice in webPlayerSelected.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.AddLink;

/**
 * AddLink's web player box: web player on, ExoPlayer off.
 */
public final class CheckBoxClickListener implements View.OnClickListener {

    public final AddLink addLink;
    public final int action;

    public CheckBoxClickListener(AddLink addLink, int action) {
        this.addLink = addLink;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The box is ticked again even if the click has just unticked it, so this click never
        // leaves both boxes empty.
        addLink.webPlayerCheck.setChecked(true);
        addLink.exoPlayerCheck.setChecked(false);
        addLink.webPlayerSelected = true;
    }
}
