/*
 * Each get takes a new AdInfo from the wrapped provider and wraps it in a new AdInfoSignal.
 */
package unnamed;

public final class ProviderSupplier implements Factory {
    public final Provider delegate;

    public ProviderSupplier(Provider provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        return new AdInfoSignal((AdInfo) this.delegate.get());
    }
}
