/*
 * Thin stand-in for o.GuidelineView, the obfuscated name of ConstraintLayout's Guideline (the
 * scanner overlay's start/end guidelines): hands on to the served
 * androidx.constraintlayout.widget.Guideline.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Guideline;

public class GuidelineView extends Guideline {
    public GuidelineView(Context context) {
        super(context);
    }

    public GuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
