/*
 * Abstract base that passes its one string argument to RegisterListenerSupport.
 */
package o;

public abstract class AbstractKeyReuseSupport extends RegisterListenerSupport {
    protected AbstractKeyReuseSupport(String str) {
        super(str);
    }
}
