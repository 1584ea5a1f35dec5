/*
 * Declares a sink with one write method taking an S.
 */
package o;

public interface ValueWriter<S> {

    void write(S s);

}
