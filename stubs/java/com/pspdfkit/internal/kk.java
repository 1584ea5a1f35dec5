/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) annotation rules, as o/AnnotationEditorController asks
 * whether an annotation is edited in the note editor (n): one that is a note is.
 */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;

import o.EditableAnnotation;

public final class kk {
    private kk() {
    }

    public static boolean n(EditableAnnotation annotation) {
        return annotation.getType() == AnnotationType.NOTE;
    }
}
