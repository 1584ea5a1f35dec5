/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) provider of the page overlay views, under the name
 * app/MultilineAnnotationHinterDrawable hands on to its hinter drawable; no member of it is called.
 */
package app;

public interface OverlayHost {
}
