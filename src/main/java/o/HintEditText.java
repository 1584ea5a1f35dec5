package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The edit field of the edit-text block (block_hint_edit_text): its hint is the block's title. */
public class HintEditText extends AppCompatEditText {
    public HintEditText(Context context) {
        super(context);
    }

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
