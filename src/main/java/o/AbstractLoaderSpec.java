/*
 * An abstract subclass of LoaderSpec with no members of its own, marked with SpecLevel level 0.
 */
package o;

@SpecLevel(level = 0)
public abstract class AbstractLoaderSpec extends LoaderSpec
{
}
