/*
 * Click handler for M3Pg's back button: finishing the page returns to the screen below it in the
 * back stack.
 */
package unnamed;

import android.view.View;

import com.valrelin.player.Activities.M3Pg;

/**
 * M3Pg's back button: closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {

    public final M3Pg page;
    public final int action;

    public BackClickListener(M3Pg page, int action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        page.finish();
    }
}
