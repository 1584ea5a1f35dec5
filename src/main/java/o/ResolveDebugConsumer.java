/*
 * Consumer that ignores each received value and instead calls the static CallbackOwner.onCallback
 * with the target given at construction.
 */
package o;

import io.reactivex.functions.Consumer;

public final class ResolveDebugConsumer implements Consumer
{
    private CallbackOwner target;
    
    @Override
    public final void accept(final Object o) {
        CallbackOwner.onCallback(this.target);
    }
    
    public ResolveDebugConsumer(final CallbackOwner target) {
        super();
        this.target = target;
    }
}
