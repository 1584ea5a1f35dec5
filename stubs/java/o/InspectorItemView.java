/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) item view of its property inspector, under the name
 * o/InspectorLayout gives it (each of its children is one); no member of it is called there.
 */
package o;

public interface InspectorItemView {
}
