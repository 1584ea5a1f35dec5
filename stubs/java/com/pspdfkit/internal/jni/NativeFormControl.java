/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native form control. Of a button group (check boxes,
 * radio buttons), as o/SelectableButton drives it: which of its buttons (by widget id) are selected; a change
 * tells whether it changed anything. Of an editable combo box, as o/EditableComboBoxField drives it: the custom
 * value it is given.
 */
package com.pspdfkit.internal.jni;

import java.util.HashSet;
import java.util.Set;

public class NativeFormControl {
    private final Set<Integer> selected = new HashSet<>();
    private String customValue;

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
