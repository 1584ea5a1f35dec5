/*
 * Injection factory that builds a fresh CompositeService on every get call. Its four sources are
 * stored at construction and queried only inside get, once each per call and in field order.
 */
package app;

public final class CompositeServiceFactory implements Injections.InstanceCreator<CompositeService>
{
    private final InstanceSource<ServiceComponent> firstProvider;
    private final InstanceSource<ServiceComponent> secondProvider;
    private final InstanceSource<ConfigComponent> thirdProvider;
    private final InstanceSource<StateComponent> fourthProvider;
    
    public CompositeServiceFactory(final InstanceSource<ServiceComponent> firstProvider, final InstanceSource<ServiceComponent> secondProvider, final InstanceSource<ConfigComponent> thirdProvider, final InstanceSource<StateComponent> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }
    
    @Override
    public final Object get() {
        // The two ServiceComponent sources share a type, so swapping them would still compile but
        // would pass them to the wrong constructor positions.
        return new CompositeService(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
    }
}
