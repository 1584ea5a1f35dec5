/*
 * Declares one operation, load, which is handed a LoadCallback.
 */
package o;

public interface CallbackLoader {
    void load(LoadCallback loadCallback);
}
