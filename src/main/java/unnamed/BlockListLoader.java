package unnamed;

import android.os.AsyncTask;

import com.valrelin.player.Activities.ePlayer;

import java.io.IOException;

/**
 * Reads the block list in the background, then loads the page; without a list the page loads unfiltered.
 */
public final class BlockListLoader extends AsyncTask<Void, Void, Void> {

    public final ePlayer player;
    public final WebPageAction callback;

    public BlockListLoader(ePlayer player, WebPageAction callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... nothing) {
        try {
            UrlBlockList.loadBlockList(player, callback);
        } catch (IOException e) {
            e.printStackTrace();
            UrlBlockList.mainHandler.post(new WrappedRunnable(callback, 9));
        }
        return null;
    }
}
