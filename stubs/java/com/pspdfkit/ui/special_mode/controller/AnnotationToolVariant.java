/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a variant of an annotation tool (o/AnnotationInspectorController
 * asks for the active one; o/AnnotationCreationToolbar compares them and falls back to the default, write()); only its
 * name, by which variants are equal.
 */
package com.pspdfkit.ui.special_mode.controller;

public final class AnnotationToolVariant {
    private static final AnnotationToolVariant DEFAULT = new AnnotationToolVariant("default");

    public final String name;

    public AnnotationToolVariant(String name) {
        this.name = name;
    }

    /** The default variant of a tool. */
    public static AnnotationToolVariant write() {
        return DEFAULT;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnnotationToolVariant && name.equals(((AnnotationToolVariant) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
