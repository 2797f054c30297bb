/*
 * Supplies a completed future for signal type 2. When the permission-check flag is on, the future
 * holds an AdIdPermissionSignal saying whether the app holds the AD_ID permission; when the flag
 * is off, it holds null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

public final class AdIdSupplier implements SignalSource {
    public final Context context;

    public AdIdSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final int getSignalType() {
        return 2;
    }

    @Override
    public final PendingResult collect() {
        if (((Boolean) zzba.zzc().get(Flags.AD_ID_PERMISSION_CHECK)).booleanValue()) {
            boolean granted;
            // A result of 0 is PackageManager.PERMISSION_GRANTED, and any other value counts as
            // not granted.
            if (PermissionChecks.checkSelfPermission(this.context, "com.google.android.gms.permission.AD_ID") == 0) {
                granted = true;
            } else {
                granted = false;
            }
            return FutureUtils.completedWith(new AdIdPermissionSignal(granted));
        }
        return FutureUtils.completedWith(null);
    }
}
