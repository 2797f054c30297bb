/*
 * Search-box listener for M3Pg: each change of the text refilters the channel list from the saved
 * copy and redraws it, and a submit adds nothing.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.valrelin.player.Activities.M3Pg;

/**
 * M3Pg's search: keeps the channels whose name holds the query.
 */
public final class ChannelQueryListener implements SearchView.OnQueryTextListener {

    public final M3Pg page;

    public ChannelQueryListener(M3Pg page) {
        this.page = page;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle the submit itself.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        SearchQueryListener.filter(page.savedChannels, page.channels, query);
        // The adapter may not be set yet if text arrives before the list is built.
        if (page.recyclerView.getAdapter() != null) {
            page.recyclerView.getAdapter().notifyDataSetChanged();
        }
        // True marks the change as handled.
        return true;
    }
}
