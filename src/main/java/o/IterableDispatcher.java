/*
 * Task that, when run, passes its whole stored Iterable in one handleAll call to the target's
 * delegate and returns null.
 */
package o;

public final class IterableDispatcher implements TaskRunner.Task
{
    private DispatchTarget target;
    private Iterable items;
    
    public IterableDispatcher(final DispatchTarget target, final Iterable items) {
        super();
        this.target = target;
        this.items = items;
    }
    
    @Override
    public final Object execute() {
        this.target.delegate.handleAll(this.items);
        return null;
    }
}
