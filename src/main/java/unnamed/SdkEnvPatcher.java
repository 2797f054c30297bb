/*
 * Sets container_version to a fixed integer inside the JSON object's sdk_env object. If sdk_env is
 * absent, getJSONObject throws, the exception is swallowed, and nothing changes.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkEnvPatcher implements JsonConsumer {

    public static final SdkEnvPatcher INSTANCE = new SdkEnvPatcher();

    @Override
    public final void accept(Object value) {
        try {
            ((JSONObject) value).getJSONObject("sdk_env").put("container_version", 12451000);
        } catch (JSONException ignore) {
        }
    }
}
