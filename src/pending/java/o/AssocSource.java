/*
 * Supplies a handle, an observer and an assoc that share its type parameters.
 */
package o;

public interface AssocSource<T, A, R> {
    SourceHandle<A> handle();
    CompositeGeneratedAdaptersObserver<A, R> observer();
    GridLayout$Assoc<A, T> assoc();
}
