/*
 * Forwards a loaded template ad to the listener held in a TemplateAdHolder, first wrapping it in a
 * CustomTemplateAdWrapper that is kept on the holder.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public final class OnCustomTemplateLoadedForwarder extends TemplateAdLoadedListenerStub {
    public final TemplateAdHolder holder;

    public OnCustomTemplateLoadedForwarder(TemplateAdHolder templateAdHolder) {
        this.holder = templateAdHolder;
    }

    @Override
    public final void onTemplateAdLoaded(CustomTemplateAdInterface customTemplateAdInterface) {
        NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener listener = holder.listener;
        CustomTemplateAdWrapper wrapper;
        // Wrap the ad only once per holder.
        synchronized (holder) {
            // A wrapper already stored on the holder is reused even when a different ad interface
            // arrives later, so the listener gets the first wrapper.
            wrapper = holder.wrapper;
            if (wrapper == null) {
                wrapper = new CustomTemplateAdWrapper(customTemplateAdInterface);
                holder.wrapper = wrapper;
            }
        }
        // The listener is called after the lock is released.
        listener.onCustomTemplateAdLoaded(wrapper);
    }
}
