/*
 * Builds the module-level factories in a fixed order that closes a dependency loop. The scope
 * factory receives an empty DeferredFactory; the binding helper and the cached composite factory
 * are then built on top of that scope factory. Only after that is the composite factory set as the
 * deferred delegate.
 */
package unnamed;

import java.util.Objects;

/**
 * Wires the factories that depend on a {@link ComponentModule} instance on top of an {@link AppComponent}.
 */
public final class ComponentWiring {

    public final BindingHelper bindingHelper;

    public final ConstantFactory instanceProvider;

    public final ScopeFactory scopeFactory;

    public final DeferredFactory delegateHolder;

    public ComponentWiring(AppComponent components, ComponentModule instance) {
        ConstantFactory rootInstance = components.rootInstance;
        // Index 0 over the root instance, wrapped by CachedProviders.cached and shared by the
        // scope factory, the binding helper and the composite factory.
        ValueProvider cachedProvider = CachedProviders.cached(new IndexedFactory(rootInstance, 0));
        // A null module throws NullPointerException with this message before the module's own
        // factories are built.
        Objects.requireNonNull(instance, "instance cannot be null");
        this.instanceProvider = new ConstantFactory(instance);
        this.delegateHolder = new DeferredFactory();
        ConstantFactory root = components.rootInstance;
        ValueProvider scopeProvider = components.scopeProvider;
        SessionFactory sessionFactory = components.sessionFactory;
        ValueProvider sharedProvider = components.sharedProvider;
        this.scopeFactory = new ScopeFactory(root, cachedProvider, scopeProvider, sessionFactory, this.delegateHolder, sharedProvider);
        this.bindingHelper = new BindingHelper(cachedProvider, this.scopeFactory);
        ValueProvider compositeProvider = components.compositeProvider;
        ValueProvider delegate = CachedProviders.cached(new CompositeFactory(root, compositeProvider, cachedProvider, sharedProvider, this.instanceProvider, this.bindingHelper));
        // The deferred factory accepts its delegate only once.
        if (this.delegateHolder.delegate != null) {
            throw new IllegalStateException();
        }
        this.delegateHolder.delegate = delegate;
    }

}
