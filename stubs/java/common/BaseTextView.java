/*
 * Thin stand-in for common.BaseTextView, the obfuscated name of appcompat's AppCompatTextView
 * (the tag chips extend it and call only TextView's own members): hands everything on to the
 * served androidx.appcompat.widget.AppCompatTextView.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BaseTextView extends AppCompatTextView {
    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
