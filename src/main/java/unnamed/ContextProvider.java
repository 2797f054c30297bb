/*
 * Each get call reads the context from the context module and the nonce from the config module's
 * current config. It then returns a new AdSession built from the two.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements AdSessionProvider {

    public final Provider contextSource;
    public final Provider configSource;

    @Override
    public final AdSession get() {
        Context context = ((ContextModule) contextSource).context();
        String nonce = ((ConfigModule) configSource).config().nonce;
        return new AdSession(context, nonce);
    }

    public ContextProvider(Provider contextSource, Provider configSource) {
        this.contextSource = contextSource;
        this.configSource = configSource;
    }
}
