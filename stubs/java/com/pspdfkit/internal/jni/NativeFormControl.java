/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native control of a button group (check boxes, radio
 * buttons), as o/SelectableButton drives it: which of its buttons (by widget id) are selected; a change tells
 * whether it changed anything.
 */
package com.pspdfkit.internal.jni;

import java.util.HashSet;
import java.util.Set;

public class NativeFormControl {
    private final Set<Integer> selected = new HashSet<>();

    public boolean selectButton(int widgetId) {
        return selected.add(widgetId);
    }

    public boolean deselectButton(int widgetId) {
        return selected.remove(widgetId);
    }

    public boolean isButtonSelected(int widgetId) {
        return selected.contains(widgetId);
    }
}
