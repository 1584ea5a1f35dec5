/*
 * An empty public interface; it declares no methods or properties.
 */
package o

public interface AncestorFinder
{
}
