/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation as o/AnnotationEditorController edits it: its
 * type and its property map.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class EditableAnnotation {
    public final q1 properties;
    private final AnnotationType type;

    public EditableAnnotation(AnnotationType type, q1 properties) {
        this.type = type;
        this.properties = properties;
    }

    public AnnotationType getType() {
        return type;
    }
}
