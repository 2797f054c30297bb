package unnamed;

import androidx.appcompat.widget.SearchView;

import com.valrelin.player.Activities.Main;

import java.util.List;
import java.util.Map;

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
        filter(activity.savedItems, activity.items, query);
        activity.runOnUiThread(new ActionRunnable(this, 6));
        return true;
    }

    // keeps in shown the items of all whose name holds the query, in any case
    public static <T extends Map<String, ?>> void filter(List<T> all, List<T> shown, String query) {
        String wanted = query.trim().toLowerCase();
        shown.clear();
        for (T item : all) {
            if (ViewAnimator.getString(item, PrefKeys.get(""), "").toLowerCase().contains(wanted)) {
                shown.add(item);
            }
        }
    }
}
