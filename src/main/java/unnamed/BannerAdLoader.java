/*
 * Loads banner ads. loadAd checks the ad unit ID and refuses to start while an earlier load is
 * still pending. It then records the request in the shared request store, builds an ad component
 * with one of two listener wirings chosen by a flag, and starts a fetch whose future is kept in
 * loadingFuture. isLoading reads that future, so another loadAd returns false until the fetch
 * completes. Results reach the caller through a BannerLoadCallback run on the executor; if the
 * restricted-size check refuses the request, the status listener gets an error instead.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.concurrent.Executor;

public final class BannerAdLoader implements AdLoader {

    public final Context context;
    public final Executor executor;
    public final AdServices adServices;
    public final AdManager adManager;
    public final AdSettings adSettings;
    public final AdStatusListener listener;
    public final RewardListener rewardListener;
    public final FrameLayout container;
    /**
     * Set only when a fetch starts. It stays null before the first load and holds the latest
     * fetch's future afterwards.
     */
    public LoadFuture loadingFuture;
    public final RequestStore adRequestStore;
    public LoadTask adLoadTask;
    public final FrameFactory frameFactory;

    /**
     * Returns true only when a fetch was started. False means the ID was null, a load was already
     * pending, or the restricted-size check refused the request.
     */
    @Override
    public final boolean loadAd(zzl adRequest, String adUnitId, LoaderOptions loaderOptions, LoadCallback loadListener) {
        // A null ID is reported asynchronously through a LoaderTask on the executor rather than by
        // throwing, and the request store is left unchanged.
        if (adUnitId == null) {
            AdLog.warn("Ad unit ID should not be null for banner ad.");
            executor.execute(new LoaderTask(this, 9));
            return false;
        }
        // Checked after the null test, so a null ID is reported even while another load is
        // running.
        if (isLoading()) {
            return false;
        }
        // When the marking flag is on and the request's zzf field is set, a settings flag is
        // turned on before the request is recorded.
        if (((Boolean) zzba.zzc().get(Flags.MARK_REQUEST)) && adRequest.zzf) {
            adServices.settings().setFlag(true);
        }
        // The store is changed in place, so this call's unit ID and request replace the previous
        // ones before the snapshot is built.
        RequestStore requestStore = adRequestStore;
        requestStore.adUnitId = adUnitId;
        requestStore.request = adRequest;
        RequestSnapshot snapshot = requestStore.build();
        // The trace is created before the size check, so it exists even for requests that are then
        // refused.
        LoadTrace creation = Helpers.newLoadTrace(context, TraceKind.forRequest(snapshot), 3, adRequest);
        // The load goes ahead unless the restricted flag is on and the stored ad size has zzk set;
        // both must hold for the request to be refused.
        if (!(Boolean) SizeFlags.RESTRICTED.value() || !adRequestStore.adSize.zzk) {
            AdComponent result;
            Tracer tracer = null;
            // The light wiring registers only click and impression listeners. The full wiring in
            // the else branch also registers ad, reward, app-event, metadata, video, load and
            // failure listeners plus a provider wrapper.
            if (((Boolean) zzba.zzc().get(Flags.LIGHT_WIRING))) {
                AdBuilder adBuilder = adServices.newAdBuilder();
                RequestParams requestParams = new RequestParams();
                requestParams.context = context;
                requestParams.request = snapshot;
                adBuilder.requestModule = new RequestModule(requestParams);
                EventWiring wiring = new EventWiring();
                wiring.addClickListener(listener, executor);
                wiring.addImpressionListener(listener, executor);
                adBuilder.eventModule = new EventModule(wiring);
                adBuilder.taskModule = new TaskModule(adLoadTask, 0);
                adBuilder.extraModule = new ExtraModule(ModuleDefaults.EMPTY, null);
                adBuilder.managerModule = new ManagerModule(adManager, frameFactory);
                adBuilder.viewModule = new ViewModule(container, 0);
                result = adBuilder.build();
            } else {
                AdBuilder adBuilder = adServices.newAdBuilder();
                RequestParams requestParams = new RequestParams();
                requestParams.context = context;
                requestParams.request = snapshot;
                adBuilder.requestModule = new RequestModule(requestParams);
                EventWiring wiring = new EventWiring();
                wiring.addClickListener(listener, executor);
                wiring.addAdListener(listener, executor);
                wiring.addAdListener(rewardListener, executor);
                wiring.addAppEventListener(listener, executor);
                ProviderWrapper wrapper = new ProviderWrapper(listener, executor);
                wiring.extraListeners.add(wrapper);
                wiring.addMetadataListener(listener, executor);
                wiring.addVideoListener(listener, executor);
                wiring.addLoadListener(listener, executor);
                wiring.addImpressionListener(listener, executor);
                wiring.addFailureListener(listener, executor);
                adBuilder.eventModule = new EventModule(wiring);
                adBuilder.taskModule = new TaskModule(adLoadTask, 0);
                adBuilder.extraModule = new ExtraModule(ModuleDefaults.EMPTY, null);
                adBuilder.managerModule = new ManagerModule(adManager, frameFactory);
                adBuilder.viewModule = new ViewModule(container, 0);
                result = adBuilder.build();
            }
            // The tracer stays null unless tracing is enabled; BannerLoadCallback receives it
            // either way.
            if ((Boolean) TraceFlags.ENABLED.value()) {
                tracer = (Tracer) ((AdComponentImpl) result).traceProvider.get();
                tracer.setKind(3);
                tracer.setTag(adRequest.zzp);
            }
            AdFetcher fetcher = result.fetcher();
            PendingResult pending = fetcher.fetch(fetcher.defaultRequest());
            // Stored before the callback is attached, so isLoading already reports true while the
            // fetch is pending.
            loadingFuture = (LoadFuture) pending;
            FutureUtils.addCallback(pending, new BannerLoadCallback(this, loadListener, tracer, creation, result), executor);
            return true;
        }
        // Refusal is reported only when a listener exists; without one the caller sees just the
        // false return.
        if (listener != null) {
            listener.onRequest(AdErrors.create(7, null, null));
        }
        return false;
    }

    @Override
    public final boolean isLoading() {
        // The local copy makes the null check and the isDone call apply to the same future.
        LoadFuture future = loadingFuture;
        return future != null && !future.isDone();
    }

    public BannerAdLoader(Context context, Executor executor, zzq adSize, AdServices adServices, AdStatusListener listener, RewardListener rewardListener, RequestStore adRequestStore, FrameFactory frameFactory) {
        this.context = context;
        this.executor = executor;
        this.adServices = adServices;
        this.listener = listener;
        this.rewardListener = rewardListener;
        this.adRequestStore = adRequestStore;
        this.adManager = adServices.adManager();
        this.adSettings = adServices.adSettings();
        // The container is created once per loader and passed to the view module of every load.
        this.container = new FrameLayout(context);
        this.frameFactory = frameFactory;
        // The size is written into the shared store, so every snapshot built in loadAd carries it.
        adRequestStore.adSize = adSize;
    }
}
