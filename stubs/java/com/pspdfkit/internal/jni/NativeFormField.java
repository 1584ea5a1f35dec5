/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native form field, as the form field copies take it
 * (o/Credentials$Companion, o/ListFormField, o/FormFieldList, o/EditableComboBoxField, o/HostsSanitizer): the text being
 * edited in it, its choice flags (none until it is given some: no native document exists here) and its
 * control; as o/FormFieldWrapper and o/FormElement read it: its type, names, flags and its widgets' names (no
 * native document: an undefined field with empty names and no flags, until it is given some); the options of a
 * choice field (o/SearchResultHandler: none until it is given some).
 */
package com.pspdfkit.internal.jni;

import java.util.EnumSet;

public class NativeFormField {
    private String editingContents;
    private final EnumSet<NativeFormChoiceFlags> choiceFlags = EnumSet.noneOf(NativeFormChoiceFlags.class);
    private final NativeFormControl control = new NativeFormControl(this);
    private final java.util.ArrayList<NativeFormOption> options = new java.util.ArrayList<>();
    private EnumSet<NativeFormFlags> flags = EnumSet.noneOf(NativeFormFlags.class);
    private EnumSet<NativeFormTextFlags> textFlags = EnumSet.noneOf(NativeFormTextFlags.class);

    public NativeFormField(String editingContents) {
        this.editingContents = editingContents;
    }

    public String getEditingContents() {
        return editingContents;
    }

    public EnumSet<NativeFormChoiceFlags> getChoiceFlags() {
        return choiceFlags;
    }

    public NativeFormControl getNativeFormControl() {
        return control;
    }

    /** The ink and stamp signatures drawn over a widget (o/HostsSanitizer): the stand-in's documents hold none. */
    public java.util.ArrayList<Integer> getOverlappingInkAndStampSignatureIds(int widgetId) {
        return new java.util.ArrayList<>();
    }

    public NativeFormType getType() {
        return NativeFormType.UNDEFINED;
    }

    public String getName() {
        return "";
    }

    public String getFqn() {
        return "";
    }

    public String getAlternateFieldName() {
        return "";
    }

    public String getMappingName() {
        return "";
    }

    public EnumSet<NativeFormFlags> getFlags() {
        return EnumSet.copyOf(flags);
    }

    public void setFlags(EnumSet<NativeFormFlags> flags) {
        this.flags = EnumSet.copyOf(flags);
    }

    public EnumSet<NativeFormTextFlags> getTextFlags() {
        return EnumSet.copyOf(textFlags);
    }

    public void setTextFlags(EnumSet<NativeFormTextFlags> flags) {
        this.textFlags = EnumSet.copyOf(flags);
    }

    public void setChoiceFlags(EnumSet<NativeFormChoiceFlags> flags) {
        choiceFlags.clear();
        choiceFlags.addAll(flags);
    }

    /** The name of the widget with this id, within the field: the field's own name here. */
    public String getNameForAnnotationWidgetId(int widgetId) {
        return getName();
    }

    /** The qualified name of the widget with this id: the field's own here. */
    public String getFQNForAnnotationWidgetId(int widgetId) {
        return getFqn();
    }

    public java.util.ArrayList<NativeFormOption> getOptions() {
        return options;
    }
}
