/*
 * Abstract base giving subclasses a public, mutable name field with no accessors.
 */
package app;

public abstract class NamedBase {
	public String name;
}
