/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation under the name o/BoundingBoxShape extends:
 * a new one on a page (property key 0) or one over given properties; a change of its bounds is checked by the
 * subclass; the smallest size it may be resized to (a value of ours: no file gives one).
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.q1;
import com.pspdfkit.utils.Size;

public abstract class AnnotationModel {
    public static final Size MINIMUM_SIZE = new Size(16f, 16f);

    protected final q1 properties;

    protected AnnotationModel(int pageIndex) {
        this(new q1(), false);
        properties.a(0, (Object) Integer.valueOf(pageIndex));
    }

    protected AnnotationModel(q1 properties, boolean attached) {
        this.properties = properties;
    }

    public abstract void onBoundingBoxChanged(RectF newBoundingBox, RectF oldBoundingBox);

    public Size getMinimumSize() {
        return MINIMUM_SIZE;
    }
}
