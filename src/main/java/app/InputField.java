package app;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Declared nowhere in the first commit (written from app.SelectOnFocusListener): a text field that
 * keeps the query it was opened with; on focus the listener selects the text up to the query's last
 * occurrence.
 */
public class InputField extends AppCompatEditText {
    public String query = "";

    public InputField(Context context) {
        super(context);
    }

    public InputField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
