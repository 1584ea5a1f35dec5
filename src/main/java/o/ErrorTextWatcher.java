/*
 * Clears the owning field's error flag on the first edit after an error, redrawing it and
 * notifying its listener once; every edit also requests a redraw.
 */
package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

final class ErrorTextWatcher extends un {

    private FloatingHintEditText editText;

    ErrorTextWatcher(FloatingHintEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (editText.hasError) {
            editText.hasError = false;
            editText.postInvalidate();

            if (editText.pdfEditTextListener != null) {
                editText.pdfEditTextListener.onErrorCleared();
            }
        }

        editText.postInvalidate();
    }
}
