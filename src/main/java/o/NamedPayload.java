/*
 * Contract for a payload exposing its raw bytes and a name.
 */
package o;

public interface NamedPayload {
    byte[] bytes();

    String name();
}
