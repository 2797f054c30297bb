/*
 * Loads an ad by chaining an AdLoadFunction onto an already completed null future through the
 * given executor, then attaches a ResultRunnable to the chained result. The load function and that
 * callback share one new LoadResultHolder per call. The enabled flag is read once, when the
 * handler is built, so later flag changes do not reach an existing instance. hasValidAd looks only
 * at the response: it is true when the adapter config and that config's payload are both non-null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;

public final class AdRequestHandler implements AdLoadStrategy {

    public final Context context;
    public final RequestProcessor requestProcessor;
    public final AdConfig adConfig;
    public final SignalGenerator signalGenerator;
    public final Executor executor;
    public final AdStorage adStorage;
    public final EventLogger eventLogger;
    public final boolean enabled;
    public final CallbackRegistry callbackRegistry;

    public AdRequestHandler(Context context, RequestProcessor requestProcessor, AdConfig adConfig, Executor executor, SignalGenerator signalGenerator, AdStorage adStorage, EventLogger eventLogger, CallbackRegistry callbackRegistry) {
        this.context = context;
        this.adConfig = adConfig;
        this.signalGenerator = signalGenerator;
        this.executor = executor;
        this.requestProcessor = requestProcessor;
        this.adStorage = adStorage;
        this.eventLogger = eventLogger;
        this.enabled = ((Boolean) zzba.zzc().get(Flags.AD_REQUEST_HANDLER_ENABLED)).booleanValue();
        this.callbackRegistry = callbackRegistry;
    }

    @Override
    public final PendingResult loadAd(AdRequestContext request, AdResponseInfo response) {
        LoadResultHolder holder = new LoadResultHolder();
        // Starting from a completed null future means the load step's input is null and its work
        // is scheduled through the executor.
        PendingResult result = FutureUtils.chainAsync(FutureUtils.completedWith(null), new AdLoadFunction(this, response, request, holder), this.executor);
        ((BasePendingResult) result).addCallback(new ResultRunnable(holder, 10), this.executor);
        return result;
    }

    @Override
    public final boolean hasValidAd(AdRequestContext request, AdResponseInfo response) {
        AdapterConfig adapterConfig = response.adapterConfig;
        return (adapterConfig == null || adapterConfig.payload == null) ? false : true;
    }

}
