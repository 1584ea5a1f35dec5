/*
 * Receives a Payload through one method, so a lambda can implement it.
 */
package o;

public interface PayloadListener {
    void onPayload(Payload payload);
}
