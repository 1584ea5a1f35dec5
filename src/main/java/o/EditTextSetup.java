package o;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Declared nowhere in the first commit: readies o/NumberedEditText once attached, as a field of
 * numbered lines: multi-line text without suggestions, lines from the top.
 */
public final class EditTextSetup {
    private EditTextSetup() {
    }

    public static void apply(Context context, EditText field) {
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        field.setGravity(Gravity.TOP | Gravity.START);
    }
}
