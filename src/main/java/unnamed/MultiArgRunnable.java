/*
 * Runs one of three deferred calls on its three stored arguments, chosen by action. Action 0
 * builds a list and dispatches it with an entry to a result receiver. Action 1 reports an
 * exception for a task key pair. Any other value prepares a data consumer and then hands it a data
 * spec and result.
 */
package unnamed;

public final class MultiArgRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ResultDispatcher resultDispatcher = (ResultDispatcher) this.first;
                ListUtils.Builder builder = (ListUtils.Builder) this.second;
                ResultHolder.Entry entry = (ResultHolder.Entry) this.third;
                resultDispatcher.receiver.dispatch(builder.build(), entry);
                return;
            case 1:
                TaskKey.Pair pair = (TaskKey.Pair) this.first;
                ((TaskKey) this.second).reportFailure(pair.first, pair.second, (Exception) this.third);
                return;
            default:
                DataConsumer.Dispatcher dispatcher = (DataConsumer.Dispatcher) this.first;
                DataSpec dataSpec = (DataSpec) this.second;
                DataResult dataResult = (DataResult) this.third;
                DataConsumer consumer = dispatcher.consumer;
                // prepare always runs before onData on the same consumer.
                consumer.prepare();
                dispatcher.consumer.onData(dataSpec, dataResult);
                return;
        }
    }

    /**
     * The arguments must match the casts of the chosen action, or run throws ClassCastException.
     */
    public MultiArgRunnable(Object first, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
