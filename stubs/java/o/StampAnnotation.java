/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's annotation of a stamp: hasImage() whether it carries an image (property 4100), as
 * o/AnnotationEditingToolbar casts the selected annotation to it.
 */
package o;

import com.pspdfkit.internal.q1;

public class StampAnnotation extends PdfAnnotation {
    public StampAnnotation(q1 properties) {
        super(properties);
    }

    public boolean hasImage() {
        return properties.a(4100, android.graphics.Bitmap.class) != null;
    }
}
