/*
 * Marker interface extending Capability.Defaults that declares no members of its own.
 */
package o;

public interface ResizeCapableDefault extends Capability.Defaults {
}
