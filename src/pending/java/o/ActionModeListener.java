/*
 * Listens for support action modes starting and finishing, and can supply one for a callback.
 */
package o;

public interface ActionModeListener {
    void onSupportActionModeFinished(onSaveInstanceState mode);
    void onSupportActionModeStarted(onSaveInstanceState mode);
    onSaveInstanceState onWindowStartingSupportActionMode(onSaveInstanceState.read callback);
}
