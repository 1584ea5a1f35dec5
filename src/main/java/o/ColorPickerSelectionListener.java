/*
 * Applies a color chosen in the custom color picker to the inspector view reached through the
 * wrapped listener's this$0. The chosen value is stored both as the selected and as the custom
 * color. The selection indicator is then moved to the custom colors grid and taken off the recent
 * colors grid.
 */
package o;

import com.pspdfkit.internal.x5;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$4;

public final class ColorPickerSelectionListener implements x5.d {
    private CustomColorPickerInspectorDetailView$4 listener;

    @Override public final void a(
            final int n) {
        CustomColorPickerInspectorDetailView.setSelectedColor(this.listener.this$0, n);
        CustomColorPickerInspectorDetailView.setCustomColor(this.listener.this$0, n);
        // Each grid is checked for null separately, so a missing grid is skipped without affecting
        // the other.
        if (CustomColorPickerInspectorDetailView.getCustomColorsGrid(this.listener.this$0) != null) {
            CustomColorPickerInspectorDetailView.getCustomColorsGrid(this.listener.this$0).setShowSelectionIndicator(true);
        }
        if (CustomColorPickerInspectorDetailView.getRecentColorsGrid(this.listener.this$0) != null) {
            CustomColorPickerInspectorDetailView.getRecentColorsGrid(this.listener.this$0).setShowSelectionIndicator(false);
        }
    }
    
    public ColorPickerSelectionListener(final CustomColorPickerInspectorDetailView$4 listener) {
        this.listener = listener;
    }
}
