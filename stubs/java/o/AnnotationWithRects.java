/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation over text rectangles, under the name
 * o/TextRectsBase extends: its property map (key 1: its page) and the document that renders its text
 * once it is on one. The stand-in puts no annotation on a document.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.q1;

import java.util.List;

public abstract class AnnotationWithRects {
    protected final q1 properties;
    protected ld textProvider;

    protected AnnotationWithRects(int pageIndex) {
        this.properties = new q1();
        properties.a(1, (Object) pageIndex);
    }

    protected AnnotationWithRects(q1 properties, boolean flag) {
        this.properties = properties;
    }

    public abstract void onBoundingBoxChanged(RectF newBoundingBox, RectF oldBoundingBox);

    public abstract List<RectF> getRects();

    public boolean hasRenderer() {
        return textProvider != null;
    }
}
