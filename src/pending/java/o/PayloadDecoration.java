package o;

import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class PayloadDecoration implements a.a_2 {
    private ColorTarget target;
    private ColorPickerInspectorView.write listener;

    @Override // com.pspdfkit.internal.views.picker.a.a_2
    public final void a(a picker, int color) {
        ColorTarget targetValue = target;
        listener.onColorPicked(targetValue, color);
    }

    public PayloadDecoration(ColorTarget targetValue, ColorPickerInspectorView.write listenerValue) {
        target = targetValue;
        this.listener = listenerValue;
    }
}
