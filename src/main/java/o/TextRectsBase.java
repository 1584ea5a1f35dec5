/*
 * Annotation base whose text comes from a provider queried with its rectangles; bounding box
 * changes are ignored.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.q1;

import java.util.Collections;
import java.util.List;

public abstract class TextRectsBase extends AnnotationWithRects {
    protected TextRectsBase(int i) {
        super(i);
    }

    @Override
    public final void onBoundingBoxChanged(RectF rectF, RectF rectF2) {

    }

    public final String renderText() {
        String str = "";
        // Without a renderer the result is the empty string.
        if (!hasRenderer()) {
            return str;
        }
        ld provider = textProvider;
        int intValue = properties.a(1, Integer.MIN_VALUE).intValue();
        List<RectF> rects = getRects();
        // When property 1 holds the Integer.MIN_VALUE default or there are no rects, an empty list
        // is passed on instead of querying the provider with the value and rects.
        return provider.a(properties.a(1, Integer.MIN_VALUE).intValue() == Integer.MIN_VALUE || rects.isEmpty() ? Collections.emptyList() : provider.a(intValue, rects, false));
    }

    protected TextRectsBase(q1 q1Var, boolean z) {
        super(q1Var, z);
    }
}
