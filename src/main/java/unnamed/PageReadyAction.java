package unnamed;

import com.valrelin.player.Activities.M3Pg;

/**
 * Posted once M3Pg is laid out: puts the search query it was opened with into the search box.
 */
public final class PageReadyAction implements Runnable {

    public final M3Pg page;

    public PageReadyAction(M3Pg page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (!page.searchQuery.isEmpty()) {
            page.searchView.setQuery(page.searchQuery, false);
        }
    }
}
