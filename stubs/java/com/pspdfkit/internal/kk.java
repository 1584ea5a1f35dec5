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

    /** The title string of each annotation tool, by its index (o/AnnotationInspectorController); the stand-in's tools take fixed titles. */
    public static final java.util.List<Integer> a_3 = java.util.Collections.emptyList();

    public static int a(int toolIndex) {
        return a_3.get(toolIndex);
    }

    /** Whether the annotation is edited in the note editor (o/AnnotationEditingToolbar): one that is a note is. */
    public static boolean n(o.PdfAnnotation annotation) {
        return annotation.getType() == AnnotationType.NOTE;
    }

    /** The annotation's colour (property 4104; black when it has none), for o/AnnotationEditingToolbar's picker. */
    public static int a(o.PdfAnnotation annotation) {
        return annotation.properties.a(4104, android.graphics.Color.BLACK);
    }
}
