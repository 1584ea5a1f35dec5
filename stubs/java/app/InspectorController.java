/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the inspector controller an app.InspectorItemView is bound to;
 * app/OverlayTextPreviewView uses none of its members.
 */
package app;

public interface InspectorController {
}
