/*
 * Sends each font chosen in a picker back to the FontPickerInspectorView given at construction, so
 * that view marks it as selected.
 */
package o;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontSelectionListener implements FontPickerInspectorView.OnFontSelectedListener {
    /**
     * This is set only by the constructor, and a null picker makes onFontSelected throw.
     */
    private FontPickerInspectorView picker;

    @Override // com.pspdfkit.ui.inspector.views.FontPickerInspectorView.OnFontSelectedListener
    public final void onFontSelected(FontInfo font) {
        picker.setSelectedFont(font, true);
    }

    public FontSelectionListener(FontPickerInspectorView pickerValue) {
        picker = pickerValue;
    }
}
