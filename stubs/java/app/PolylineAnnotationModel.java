/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) polyline annotation (its points: PointsAnnotationModel).
 */
package app;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class PolylineAnnotationModel extends PointsAnnotationModel {
    public PolylineAnnotationModel(q1 properties, boolean isCopy) {
        super(properties, isCopy);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.POLYLINE;
    }

    @Override
    AnnotationModel createCopy() {
        return new PolylineAnnotationModel(new q1(properties), true);
    }
}
