package views;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The e-mail field of the e-mail activation screen (layout fragment_email_activation).
 */
public class EmailEditTextView extends TextInputEditText {
    public EmailEditTextView(Context context) {
        super(context);
    }

    public EmailEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
