/*
 * Writes the stored ad ID into the given JSON object under the "ms" key. A JSONException from the
 * put is logged and swallowed, so accept never throws it.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zze;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdIdParam implements JsonConsumer {

    public final String adId;

    @Override
    public final void accept(Object value) {
        JSONObject jsonObject = (JSONObject) value;
        try {
            jsonObject.put("ms", this.adId);
            return;
        } catch (JSONException jSONException) {
            zze.zzb("Failed putting Ad ID.", jSONException);
            return;
        }
    }

    public AdIdParam(String adId) {
        this.adId = adId;
    }
}
