/*
 * Click handler for the drawer's exit icon: finishAffinity closes Main and every activity below it
 * in the same task, not only the current screen.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.Main;

/**
 * The drawer's exit icon: leaves the app.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final Main main;
    public final int action;

    public CloseClickListener(Main main, int action) {
        this.main = main;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        main.finishAffinity();
    }
}
