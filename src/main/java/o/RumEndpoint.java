/*
 * Plain mutable holder pairing a callback with source and token strings.
 */
package o;

public class RumEndpoint {
    public RumCallback callback;
    public String source;
    public String token;
}
