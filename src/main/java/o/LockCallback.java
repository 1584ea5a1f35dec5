/*
 * Adapts a LockStore callback to a SaveListener. Results are ignored, and completion is reported
 * as onSaved.
 */
package o;

final class LockCallback implements LockStore.Callback {
    private LockPropertiesProvider.SaveListener callback;

    /**
     * The listener is required; onComplete calls it without a null check.
     */
    LockCallback(LockPropertiesProvider.SaveListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
    }

    @Override
    public final void onComplete() {
        this.callback.onSaved();
    }
}
