/*
 * Abstract annotation base whose minimum size is at least twice the tm.a padding in each
 * dimension. When the bounding box changes, both rectangles are only passed to ik.a checks.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.utils.Size;

public abstract class BoundingBoxShape extends AnnotationModel implements Measurable
{
    BoundingBoxShape(final q1 properties, final boolean flag) {
        super(properties, flag);
    }
    
    BoundingBoxShape(final int index) {
        super(index);
    }
    
    @Override
    public void onBoundingBoxChanged(final RectF newBoundingBox, final RectF oldBoundingBox) {
        ik.a(newBoundingBox, "newBoundingBox");
        ik.a(oldBoundingBox, "oldBoundingBox");
    }
    
    @Override
    public Size getMinimumSize() {
        final float padding = tm.a(this);
        final Size minSize = AnnotationModel.MINIMUM_SIZE;
        final float width = minSize.width;
        // Example: a padding of 20 gives n = 40, so any MINIMUM_SIZE side smaller than 40 is
        // raised to 40.
        final float n = 2.0f * padding;
        return new Size(Math.max(width, n), Math.max(minSize.height, n));
    }
}
