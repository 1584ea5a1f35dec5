/*
 * Empty marker interface with no methods, implemented here by BoundingBoxShape.
 */
package o;

public interface Measurable
{
}
