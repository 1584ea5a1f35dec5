/*
 * Combines an Observer of T and a Subscriber of R in one type, adding no methods.
 */
package o;

public interface Processor<T, R> extends Observer<T>, Subscriber<R> {
}
