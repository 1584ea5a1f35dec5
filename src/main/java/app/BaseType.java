/*
 * Abstract base class that declares no fields or methods of its own.
 */
package app;

public abstract class BaseType {}
