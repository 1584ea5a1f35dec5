/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) widget annotation of a form element, under the name
 * o/HostsSanitizer and o/EditableComboBoxField give it: its property map (key 0: its id, key 1: its page) and
 * the document it is on (none until it is attached to one). It is an annotation (o/SearchResultHandler's
 * o.WidgetAnnotation), of type WIDGET.
 */
package o;

import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.q1;

public class FormWidget extends PdfAnnotation {
    public final Document documentSource = new Document();

    public FormWidget(q1 properties) {
        super(properties);
    }

    @Override
    public com.pspdfkit.annotations.AnnotationType annotationType() {
        return com.pspdfkit.annotations.AnnotationType.WIDGET;
    }

    @Override
    public ld getInternalDocument() {
        return documentSource.getInternalDocument();
    }

    public static final class Document {
        private ld internalDocument;

        public ld getInternalDocument() {
            return internalDocument;
        }
    }
}
