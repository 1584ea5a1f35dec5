/*
 * Records whether the owning field holds text, playing the animator from getErrorAnimator forward
 * when text first appears and in reverse when the field empties.
 */
package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

final class LabelTextWatcher extends un {

    private FloatingHintEditText editText;

    LabelTextWatcher(FloatingHintEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            if (editText.hasText) {
                editText.hasText = false;
                editText.getErrorAnimator().reverse();
            }
        } else if (!editText.hasText) {
            editText.hasText = true;
            editText.getErrorAnimator().start();
        }
    }
}
