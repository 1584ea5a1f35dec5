/*
 * Stand-in: the configuration part that o/ExtendedConfig matches (CameraX, not served); only the
 * value it names.
 */
package o;

public enum ConfigPart {
    EXTENDED
}
