package o;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The text field of the branding dialog (layout set_branding_dialog), where a branding code is typed.
 */
public class BrandingInputView extends TextInputEditText {
    public BrandingInputView(Context context) {
        super(context);
    }

    public BrandingInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
