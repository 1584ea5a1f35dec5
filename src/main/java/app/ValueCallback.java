/*
 * Callback interface with one method that receives a single string value.
 */
package app;

public interface ValueCallback {
    void onValue(String str);
}
