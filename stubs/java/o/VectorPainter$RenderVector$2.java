/*
 * Thin stand-in for o.VectorPainter$RenderVector$2, the obfuscated name of a library layout that
 * roots the person and sponsor cells and holds the e-mail form's fields (its id there,
 * linearLayout6, names a linear layout): hands on to appcompat's LinearLayoutCompat.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

public class VectorPainter$RenderVector$2 extends LinearLayoutCompat {
    public VectorPainter$RenderVector$2(Context context) {
        super(context);
    }

    public VectorPainter$RenderVector$2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
