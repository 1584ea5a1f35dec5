/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation, under the name o/AnnotationNode gives the one it
 * stands for: its id.
 */
package o;

public class PdfAnnotation {
    public final int id;

    public PdfAnnotation(int id) {
        this.id = id;
    }
}
