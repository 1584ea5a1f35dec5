/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the layout that shows the property inspectors, under the name
 * o/AnnotationInspectorController hands its base controller; it uses none of its members.
 */
package o;

public interface InspectorCoordinator {
}
