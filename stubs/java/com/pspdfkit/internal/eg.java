/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) mapper from native enums to its public ones, under the name
 * the project's copies call: a native value maps to the public value of the same name.
 */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.jni.NativeAnnotationType;

public final class eg {
    private eg() {
    }

    public static AnnotationType a(NativeAnnotationType type) {
        return AnnotationType.valueOf(type.name());
    }
}
