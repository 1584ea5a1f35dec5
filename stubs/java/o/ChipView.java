/*
 * Thin stand-in for o.ChipView, the obfuscated name of Material's Chip (the agenda's applied
 * filters chip): hands on to the served com.google.android.material.chip.Chip. Its layout gives it a
 * MaterialComponents theme, which Chip requires.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

public class ChipView extends Chip {
    public ChipView(Context context) {
        super(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
