/*
 * Producer that pushes values into the Emitter it is given and may throw while doing so.
 */
package o;

public interface Subscribable<T> {
    void subscribe(Emitter<T> emitter) throws Exception;
}
