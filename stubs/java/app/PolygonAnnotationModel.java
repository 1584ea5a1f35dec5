/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) polygon annotation (its points: PointsAnnotationModel).
 */
package app;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class PolygonAnnotationModel extends PointsAnnotationModel {
    public PolygonAnnotationModel(q1 properties, boolean isCopy) {
        super(properties, isCopy);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.POLYGON;
    }

    @Override
    AnnotationModel createCopy() {
        return new PolygonAnnotationModel(new q1(properties), true);
    }
}
