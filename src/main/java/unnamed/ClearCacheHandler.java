/*
 * Event listener that ignores both its target object and its parameter map, and calls
 * zzt.zzj().zzc() on every event.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

public final class ClearCacheHandler implements GmsEventListener {
    @Override
    public final void handle(Object obj, Map map) {
        zzt.zzj().zzc();
    }
}
