/*
 * Selects, deselects or queries a button through the field's native form control, passing it the
 * integer read from the widget's properties.
 */
package o;

public abstract class SelectableButton extends FormControlElement {
    SelectableButton(ButtonField buttonField, Widget widget) {
        // The cast picks the BaseField overload, so this call does not recurse into itself.
        this((BaseField) buttonField, widget);
    }

    SelectableButton(BaseField baseField, Widget widget) {
        super(baseField, widget);
    }

    public final boolean select() {
        return field.internal.getNativeFormControl().selectButton(widget.properties.a(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean deselect() {
        return field.internal.getNativeFormControl().deselectButton(widget.properties.a(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean isSelected() {
        return field.internal.getNativeFormControl().isButtonSelected(widget.properties.a(0, Integer.MIN_VALUE).intValue());
    }
}
