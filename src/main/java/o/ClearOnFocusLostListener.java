/*
 * Clears the owner's input field whenever the watched view loses focus, reaching that field
 * through the target passed in at construction.
 */
package o;

import android.view.View;

public final class ClearOnFocusLostListener implements View.OnFocusChangeListener {
    private ClearOnFocusLostTarget source;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.source.owner.inputField.setText("");
        }
    }

    public ClearOnFocusLostListener(ClearOnFocusLostTarget source) {
        this.source = source;
    }
}
