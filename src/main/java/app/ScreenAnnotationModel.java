/*
 * Media annotation model that reports type SCREEN and passes its properties, copy flag and value
 * unchanged to MediaAnnotationModel.
 */
package app;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class ScreenAnnotationModel extends MediaAnnotationModel {
    @Override
    public final AnnotationType getType() {
        return AnnotationType.SCREEN;
    }

    public ScreenAnnotationModel(q1 properties, boolean isCopy, String value) {
        super(properties, isCopy, value);
    }
}
