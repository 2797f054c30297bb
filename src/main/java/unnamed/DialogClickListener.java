/*
 * Click handler for the OK button of Main's warning; it only dismisses main.dialog, so that field
 * must hold the shown dialog when the button is clicked.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.Main;

/**
 * The warning's OK button: closes the warning.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final Main main;
    public final int action;

    public DialogClickListener(Main main, int action) {
        this.main = main;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        main.dialog.dismiss();
    }
}
