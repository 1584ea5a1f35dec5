/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a contextual toolbar as o/ToolbarHandleConsumer stores it (a ControllerToolbar).
 */
package o;

public interface ToolbarHandle {
}
