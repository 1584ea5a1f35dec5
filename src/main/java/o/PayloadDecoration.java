/*
 * Adapts the internal color picker's callback to the public OnColorPickedListener, so a picked
 * color is reported against a ColorPickerView fixed at construction.
 */
package o;

import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class PayloadDecoration implements a.a_2 {
    private ColorPickerInspectorView.ColorPickerView target;
    private ColorPickerInspectorView.OnColorPickedListener listener;

    @Override // com.pspdfkit.internal.views.picker.a.a_2
    public final void a(a picker, int color) {
        // The picker argument goes unused, and each color is reported against the stored target,
        // so one instance serves one view.
        ColorPickerInspectorView.ColorPickerView targetValue = target;
        listener.onColorPicked(targetValue, color);
    }

    public PayloadDecoration(ColorPickerInspectorView.ColorPickerView targetValue, ColorPickerInspectorView.OnColorPickedListener listenerValue) {
        target = targetValue;
        this.listener = listenerValue;
    }
}
