package unnamed;

import android.content.Context;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public final class AdRequestTask implements Runnable {

    public final AdRequester requester;
    public final Context context;
    public final RequestConfiguration configuration;
    public final Runnable onInitialized;

    public AdRequestTask(AdRequester requester, Context context, RequestConfiguration configuration, Runnable onInitialized) {
        this.requester = requester;
        this.context = context;
        this.configuration = configuration;
        this.onInitialized = onInitialized;
    }

    @Override
    public void run() {
        Threads.MAIN_HANDLER.post(onInitialized);
    }
}
