/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) ink annotation, as app/MultilineAnnotationHinterDrawable reads
 * its lines (property 100).
 */
package app;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.List;

public class InkAnnotationModel extends AnnotationModel {
    public final q1 properties;

    public InkAnnotationModel(q1 properties, boolean isCopy) {
        super(properties, isCopy);
        this.properties = properties;
    }


    @Override
    public AnnotationType getType() {
        return AnnotationType.INK;
    }

    @Override
    public boolean isResizable() {
        return true;
    }

    @Override
    AnnotationModel createCopy() {
        return new InkAnnotationModel(new q1(properties), true);
    }

    @Override
    public void adjustBoundingBox(RectF bounds, RectF previousBounds) {
    }
}
