/*
 * AsyncTask whose completion clears the owner's task reference and then notifies the owner.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class OwnedAsyncTask extends AsyncTask {
    public AsyncOwner owner;
    public final LoadCallbacks callbacks;

    public OwnedAsyncTask(LoadCallbacks loadCallbacks) {
        this.callbacks = loadCallbacks;
    }

    /**
     * The result string is not used here. With no owner set, finishing does nothing; otherwise the
     * task reference is cleared before onTaskFinished runs.
     */
    public void notifyResult(String result) {
        AsyncOwner asyncOwner = this.owner;
        if (asyncOwner != null) {
            asyncOwner.task = null;
            asyncOwner.onTaskFinished();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // Casts the background result to String, so the background work must return a String or
        // null.
        notifyResult((String) result);
    }
}
