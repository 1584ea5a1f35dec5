/*
 * Thin stand-in for o.isLayoutRTL, the obfuscated name of a library check box (a live session's
 * "ask anonymously" box): hands on to appcompat's AppCompatCheckBox.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class isLayoutRTL extends AppCompatCheckBox {
    public isLayoutRTL(Context context) {
        super(context);
    }

    public isLayoutRTL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
