/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): an annotation as o/NoteIconDrawable reads it,
 * under the name that copy gives it: its property map (whether it has comments) and its note text.
 */
package o;

import com.pspdfkit.internal.q1;

public class AnnotationWrapper {
    public final q1 annotation;
    private final String text;

    public AnnotationWrapper(q1 annotation, String text) {
        this.annotation = annotation;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
