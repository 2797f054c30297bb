/*
 * Click handler for AddLink's back button: finish closes the screen, and nothing typed is written
 * to preferences here.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.AddLink;

/**
 * AddLink's back button: closes the screen without saving.
 */
public final class DialogOkListener implements View.OnClickListener {

    public final AddLink addLink;
    public final int action;

    public DialogOkListener(AddLink addLink, int action) {
        this.addLink = addLink;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        addLink.finish();
    }
}
