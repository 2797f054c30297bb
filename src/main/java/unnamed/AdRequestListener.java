/*
 * On each request event, builds a report from the held request state and the config entries and
 * passes that report to the sink.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

import java.util.List;

public final class AdRequestListener implements AdEventListener {

    public final AdRequestState request;
    public final ReportSender sink;
    public final ReportBuilder builder;
    public final AdConfig adConfig;

    @Override
    public final void onRequest(zze error) {
        List entries = adConfig.entries;
        sink.send(builder.build(this.request, null, entries));
    }

    public AdRequestListener(AdRequestState request, ReportSender sink, ReportBuilder builder) {
        this.request = request;
        this.sink = sink;
        this.builder = builder;
        // The config is read and cast once, here. The constructor throws ClassCastException if the
        // request's config is not an AdConfig, and replacing the request's config afterwards has
        // no effect on this listener.
        this.adConfig = (AdConfig) request.details.config;
    }
}
