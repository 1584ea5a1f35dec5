/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a view of the property inspector as app/OverlayTextPreviewView
 * implements it (apart from o.InspectorItemView, the type other copies name): the members it overrides.
 */
package app;

import android.view.View;

public interface InspectorItemView {
    View getView();

    boolean isViewStateRestorationEnabled();

    void onHidden();

    void onShown();

    int getPropertyInspectorMinHeight();

    int getPropertyInspectorMaxHeight();

    int getSuggestedHeight();

    void bindController(InspectorController controller);

    void unbindController();
}
