/*
 * Binder stub that unpacks an incoming click transaction into an ad object and an asset name, then
 * calls onCustomClick with them.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnCustomClickListenerStub extends BaseBinderStub implements CustomClickListenerInterface {
    public OnCustomClickListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only transaction code 1 is handled. Any other code returns false, marking it unhandled.
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        CustomTemplateAdInterface ad;
        // A null binder is passed on as a null ad.
        if (binder == null) {
            ad = null;
        } else {
            // Use the local implementation when the binder lives in this process.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            ad = localInterface instanceof CustomTemplateAdInterface ? (CustomTemplateAdInterface) localInterface : new CustomTemplateAdProxy(binder);
        }
        String assetName = data.readString();
        ParcelHelper.finishReading(data);
        onCustomClick(ad, assetName);
        // The no-exception marker is written only after onCustomClick returns, so an exception
        // thrown by the callback skips it.
        reply.writeNoException();
        return true;
    }
}
