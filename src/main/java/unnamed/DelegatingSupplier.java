/*
 * Wraps the value of the stored Provider in a ProviderWrapper with default flags. Kind 0 returns
 * the wrapper directly; any other kind returns it inside a one-element set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class DelegatingSupplier implements ValueProvider {
    public final int kind;
    public final Provider source;

    public DelegatingSupplier(Provider provider, int i) {
        this.kind = i;
        this.source = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ProviderWrapper((ModelProvider) this.source.get(), ProviderFlags.DEFAULT);
            default:
                // Collections.singleton gives an immutable one-element set, which is checked for
                // null before it is returned.
                Set set = Collections.singleton(new ProviderWrapper((SetProvider) this.source.get(), ProviderFlags.DEFAULT));
                PrefKeys.checkNotNull(set);
                return set;
        }
    }
}
