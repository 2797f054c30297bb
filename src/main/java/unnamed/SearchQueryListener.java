package unnamed;

import androidx.appcompat.widget.SearchView;

import com.valrelin.player.Activities.Main;

import java.util.HashMap;

/**
 * Main's search: keeps the saved links whose name holds the query, then refreshes the list.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final Main activity;

    public SearchQueryListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        String wanted = query.trim().toLowerCase();
        activity.items.clear();
        for (HashMap<String, Object> item : activity.favorites) {
            if (ViewAnimator.getString(item, PrefKeys.get(""), "").toLowerCase().contains(wanted)) {
                activity.items.add(item);
            }
        }
        activity.runOnUiThread(new ActionRunnable(this, 6));
        return true;
    }
}
