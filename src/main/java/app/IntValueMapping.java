/*
 * Extends ValueMapping with a method that maps one int to another int.
 */
package app;

public interface IntValueMapping<T> extends ValueMapping<T>
{
    int map(final int value);
}
