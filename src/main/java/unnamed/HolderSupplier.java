/*
 * Supplies the value field of the held ModuleState, reading it again on every get call instead of
 * capturing it at construction.
 */
package unnamed;

public final class HolderSupplier implements ValueProvider {
    public final ModuleState holder;

    public HolderSupplier(ModuleState moduleState) {
        this.holder = moduleState;
    }

    @Override
    public final Object get() {
        return this.holder.value;
    }
}
