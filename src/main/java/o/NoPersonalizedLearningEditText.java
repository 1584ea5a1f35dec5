/*
 * EditText that adjusts the editor flags sent to the keyboard while leaving the input connection
 * itself as the base class built it.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

@Deprecated
public class NoPersonalizedLearningEditText extends EditText {

    public NoPersonalizedLearningEditText(Context context) {
        super(context);
    }

    public NoPersonalizedLearningEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPersonalizedLearningEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The base call fills outAttrs first, so the flag changes below are applied on top of its
        // values instead of being overwritten by them.
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        // Let the IME show its enter action
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        // Ask the IME not to learn from what is typed
        outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING;
        return conn;
    }
}
