/*
 * Forwards run to the wrapped callback, so the callback executes on whatever thread or queue the
 * wrapper is posted to.
 */
package unnamed;

/**
 * Runs a callback where it is posted.
 */
public final class WrappedRunnable implements Runnable {

    public final Runnable callback;
    public final int action;

    public WrappedRunnable(Runnable callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void run() {
        callback.run();
    }
}
