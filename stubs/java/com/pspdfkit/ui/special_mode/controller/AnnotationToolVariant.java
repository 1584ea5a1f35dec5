/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a variant of an annotation tool (o/AnnotationInspectorController asks
 * for the active one); only its name.
 */
package com.pspdfkit.ui.special_mode.controller;

public final class AnnotationToolVariant {
    public final String name;

    public AnnotationToolVariant(String name) {
        this.name = name;
    }
}
