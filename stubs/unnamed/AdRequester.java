package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public final class AdRequester {

    public final Executor executor = Executors.newSingleThreadExecutor();
}
