/*
 * saveState throws NullPointerException if the owner's registry is null, and otherwise returns a
 * new Bundle with nothing put in it.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class SignalBundleProvider implements StateRegistry.StateProvider {
    public final StateHost owner;

    public SignalBundleProvider(StateHost owner) {
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        Objects.requireNonNull(this.owner.getRegistry());
        return bundle;
    }
}
