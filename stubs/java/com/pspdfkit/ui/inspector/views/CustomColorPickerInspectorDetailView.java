/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) custom colour detail view of the property
 * inspector: the accessors o/ColorPickerSelectionListener calls. It keeps
 * the picked colour and its two swatch grids (custom colours and recent colours); nothing is drawn.
 */
package com.pspdfkit.ui.inspector.views;

import com.pspdfkit.internal.views.picker.a;

public class CustomColorPickerInspectorDetailView {
    private int selectedColor;
    private int customColor;
    private a customColorsGrid;
    private a recentColorsGrid;

    /** Sets the selected colour. */
    public static void setSelectedColor(CustomColorPickerInspectorDetailView view, int color) {
        view.selectedColor = color;
    }

    /** Sets the colour shown as the custom one. */
    public static void setCustomColor(CustomColorPickerInspectorDetailView view, int color) {
        view.customColor = color;
    }

    /** The custom colours' grid, or null before it is laid out. */
    public static a getCustomColorsGrid(CustomColorPickerInspectorDetailView view) {
        return view.customColorsGrid;
    }

    /** The recent colours' grid, or null before it is laid out. */
    public static a getRecentColorsGrid(CustomColorPickerInspectorDetailView view) {
        return view.recentColorsGrid;
    }
}
