/*
 * Narrows ValueProvider to a source whose read yields a primitive double.
 */
package o;

public interface DoubleValueProvider extends ValueProvider {
    double read();
}
