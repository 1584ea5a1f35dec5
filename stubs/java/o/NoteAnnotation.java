/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's annotation of a note, as
 * o/AnnotationEditingToolbar casts the selected annotation to it.
 */
package o;

import com.pspdfkit.internal.q1;

public class NoteAnnotation extends PdfAnnotation {
    public NoteAnnotation(q1 properties) {
        super(properties);
    }
}
