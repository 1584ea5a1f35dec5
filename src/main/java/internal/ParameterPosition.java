/*
 * Mutable holder of two ints for a parameter's position and start.
 */
package internal;

public final class ParameterPosition {
    public int parameterPos;
    public int parameterStart;
}
