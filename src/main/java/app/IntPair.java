/*
 * Abstract holder of two int values; the package-private constructor limits subclasses to this
 * package.
 */
package app;

public abstract class IntPair
{
    IntPair() {
    }
    
    public abstract int first();
    
    public abstract int second();
}
