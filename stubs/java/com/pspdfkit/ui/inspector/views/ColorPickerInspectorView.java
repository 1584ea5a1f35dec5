/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) colour picker of the property inspector:
 * only the two nested types that app/ColorPickerScrollView and o/PayloadDecoration name: the
 * inspector view's contract and the listener told of a picked colour.
 */
package com.pspdfkit.ui.inspector.views;

import android.os.Parcelable;
import android.view.View;

import o.InspectorController;

public class ColorPickerInspectorView {
    private ColorPickerInspectorView() {
    }

    /** A view that the property inspector shows (its state saved by getState()). */
    public interface ColorPickerView {
        View getView();

        void bindController(InspectorController controller);

        void unbindController();

        void onShown();

        void onHidden();

        Parcelable getState();

        void setState(Parcelable state);

        boolean isViewStateRestorationEnabled();

        int getPropertyInspectorMinHeight();

        int getPropertyInspectorMaxHeight();

        int getSuggestedHeight();

        int getMinimumHeight();

        void setOnColorPickedListener(OnColorPickedListener listener);
    }

    /** Told the colour picked in an inspector view. */
    public interface OnColorPickedListener {
        void onColorPicked(ColorPickerView view, int color);
    }
}
