/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's annotation of a file attachment: getFile() the embedded file (property 4101), none when it has none, as
 * o/AnnotationEditingToolbar casts the selected annotation to it.
 */
package o;

import com.pspdfkit.internal.q1;

public class FileAnnotation extends PdfAnnotation {
    public FileAnnotation(q1 properties) {
        super(properties);
    }

    public java.io.File getFile() {
        return properties.a(4101, java.io.File.class);
    }
}
