/*
 * Holds no state; both constructors build the same empty object and ignore every argument.
 */
package app;

public final class EmptyRecord
{
    public EmptyRecord() {
    }
    
    public EmptyRecord(final String firstValue, final String secondValue, final String thirdValue, final String fourthValue, final boolean flag) {
        this();
    }
}
