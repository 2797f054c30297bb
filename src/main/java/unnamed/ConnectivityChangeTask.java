/*
 * Runs on the main thread to record a connected flag on the observer reached through the
 * callback's this$0, then reports the flag to that observer's listener.
 */
package unnamed;

public final class ConnectivityChangeTask implements Runnable {

    public final boolean connected;

    public final NetworkStateCallback callback;

    public ConnectivityChangeTask(NetworkStateCallback callback, boolean connected) {
        this.callback = callback;
        this.connected = connected;
    }

    @Override
    public final void run() {
        ThreadChecks.assertMainThread();
        ConnectivityMonitor.NetworkObserver observer = callback.this$0;
        boolean wasConnected = observer.connected;
        // The new value is stored before the listener is called, so a listener that reads
        // observer.connected sees the new value.
        observer.connected = connected;
        // Notify the listener only when the state actually changed.
        if (wasConnected != connected) {
            observer.listener.onConnectivityChanged(connected);
        }
    }

}
