/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) page rendering a provider's drawables are asked for, under
 * the name app/TrackerDecorationProvider gives it; no file reads a member of it.
 */
package app;

public final class RenderParams {
}
