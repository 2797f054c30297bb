/*
 * Click handler for Main's menu icon: it opens the drawer from the start edge, which is the left
 * in left-to-right layouts and the right in right-to-left ones.
 */
package unnamed;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.valrelin.player.Activities.Main;

/**
 * Main's menu icon: opens the drawer.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final Main main;
    public final int action;

    public MenuClickListener(Main main, int action) {
        this.main = main;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        main.drawerLayout.openDrawer(GravityCompat.START);
    }
}
