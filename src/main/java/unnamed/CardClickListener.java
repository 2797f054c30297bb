/*
 * Click handler for Main's add card; it starts AddLink with no extras, unlike
 * ItemLongClickListener, which passes a true flag and a list position for editing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valrelin.player.Activities.AddLink;
import com.valrelin.player.Activities.Main;

/**
 * Main's add card: opens AddLink for a new link.
 */
public final class CardClickListener implements View.OnClickListener {

    public final Main main;
    public final int action;

    public CardClickListener(Main main, int action) {
        this.main = main;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        main.startActivity(new Intent(main, AddLink.class));
    }
}
