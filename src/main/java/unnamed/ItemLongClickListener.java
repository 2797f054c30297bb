/*
 * Long-press handler for a saved link in Main: it starts AddLink with a true flag and the item's
 * position as extras, so AddLink works on that entry, and returning true consumes the press so the
 * normal click does not fire as well.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valrelin.player.Activities.AddLink;
import com.valrelin.player.Activities.Main;

/**
 * Opens AddLink on the saved link at this position, for editing.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final Main main;
    public final Main.ItemViewHolder holder;
    public final int position;

    public ItemLongClickListener(Main main, Main.ItemViewHolder holder, int position) {
        this.main = main;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        Intent intent = new Intent(main, AddLink.class);
        intent.putExtra(PrefKeys.get(""), true);
        intent.putExtra(PrefKeys.get(""), position);
        main.startActivity(intent);
        return true;
    }
}
