/*
 * Source of T values that a caller attaches to by passing an Observer.
 */
package o;

public interface Observable<T> {
    void subscribe(Observer<? super T> observer);
}
