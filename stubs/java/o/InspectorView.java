/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a view the property inspector shows, under the name
 * o/AnnotationInspectorController gives it.
 */
package o;

public interface InspectorView {
}
