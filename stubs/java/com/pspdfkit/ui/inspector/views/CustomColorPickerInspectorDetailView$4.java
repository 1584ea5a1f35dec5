/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) compiled inner listener of the custom colour
 * detail view, under the name o/ColorPickerSelectionListener gives it: it holds its outer view.
 */
package com.pspdfkit.ui.inspector.views;

public class CustomColorPickerInspectorDetailView$4 {
    public final CustomColorPickerInspectorDetailView this$0;

    public CustomColorPickerInspectorDetailView$4(CustomColorPickerInspectorDetailView outer) {
        this.this$0 = outer;
    }
}
