/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) resource attached to an annotation, under the name
 * o/WidgetAnnotationWithResource calls: the annotation it belongs to and the resource's name.
 */
package com.pspdfkit.internal;

public class a0 {
    public final Object annotation;
    public final String name;

    public a0(Object annotation, String name) {
        this.annotation = annotation;
        this.name = name;
    }
}
