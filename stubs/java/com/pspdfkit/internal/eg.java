/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) mapper from native enums to its public ones, under the name
 * the project's copies call: a native value maps to the public value of the same name.
 */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.jni.NativeFormType;

public final class eg {
    private eg() {
    }

    public static AnnotationType a(NativeAnnotationType type) {
        return AnnotationType.valueOf(type.name());
    }

    public static FormType a(NativeFormType type) {
        return FormType.valueOf(type.name());
    }

    /** The search's compare options as the native searcher takes them (o/DocumentSearchSource): the same names. */
    public static java.util.EnumSet<com.pspdfkit.internal.jni.NativeCompareOptionsFlags> a(java.util.EnumSet<com.pspdfkit.document.search.CompareOptions> options) {
        java.util.EnumSet<com.pspdfkit.internal.jni.NativeCompareOptionsFlags> flags = java.util.EnumSet.noneOf(com.pspdfkit.internal.jni.NativeCompareOptionsFlags.class);
        for (com.pspdfkit.document.search.CompareOptions option : options) {
            flags.add(com.pspdfkit.internal.jni.NativeCompareOptionsFlags.valueOf(option.name()));
        }
        return flags;
    }
}
