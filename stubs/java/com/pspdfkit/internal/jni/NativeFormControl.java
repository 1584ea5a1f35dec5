/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native form control. Of a button group (check boxes,
 * radio buttons), as o/SelectableButton drives it: which of its buttons (by widget id) are selected; a change
 * tells whether it changed anything. Of an editable combo box, as o/EditableComboBoxField drives it: the custom
 * value it is given. Of a choice field, as o/ChoiceFormElement drives it: the indexes of its selected options.
 * o/FormFieldWrapper makes a field's control once (create).
 */
package com.pspdfkit.internal.jni;

import java.util.HashSet;
import java.util.Set;

public class NativeFormControl {
    private final Set<Integer> selected = new HashSet<>();
    private String customValue;
    private NativeFormField field;

    public NativeFormControl() {
    }

    /** The control of a field: a text field's control shows the text being edited in it (o/SearchResultHandler). */
    public NativeFormControl(NativeFormField field) {
        this.field = field;
    }

    public String getText() {
        return field == null ? null : field.getEditingContents();
    }
    private java.util.ArrayList<Integer> selectedIndexes = new java.util.ArrayList<>();

    public static NativeFormControl create(NativeFormField field) {
        return field.getNativeFormControl();
    }

    public java.util.ArrayList<Integer> getSelectedIndexes() {
        return new java.util.ArrayList<>(selectedIndexes);
    }

    public void setSelectedIndexes(java.util.ArrayList<Integer> indexes) {
        selectedIndexes = new java.util.ArrayList<>(indexes);
    }

    public boolean selectButton(int widgetId) {
        return selected.add(widgetId);
    }

    public boolean deselectButton(int widgetId) {
        return selected.remove(widgetId);
    }

    public boolean isButtonSelected(int widgetId) {
        return selected.contains(widgetId);
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String value) {
        customValue = value;
    }
}
