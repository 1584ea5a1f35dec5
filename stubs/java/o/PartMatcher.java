/*
 * Stand-in: CameraX's device quirk check (CameraX is not served) under the name o/ExtendedConfig
 * implements: whether a quirk applies to a part of the configuration.
 */
package o;

public interface PartMatcher extends Quirk {
    boolean matches(ConfigPart part);
}
