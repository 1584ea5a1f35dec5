/*
 * Plain holder of public mutable fields: a supplier, two chars and five ints, with no behaviour.
 */
package o;

import java.util.function.Supplier;

public class ValueHolder
{
    /** What TracesEnabledCallable calls for its value. */
    public Supplier<Object> supplier;
    public char firstChar;
    public char secondChar;
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
}
