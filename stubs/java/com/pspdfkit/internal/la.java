/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a page render request as o/ThumbnailGridAdapter builds it
 * (la.b): document, page, priority, view settings, bitmap size, background colour, annotation types, annotations
 * and whether forms are drawn.
 */
package com.pspdfkit.internal;

import java.util.List;

public final class la {
    public final ld document;
    public final int page;
    public final int width;
    public final int height;
    public final Integer backgroundColor;
    public final List<?> annotationTypes;
    public final List<?> annotations;
    public final boolean renderForms;

    la(b builder) {
        this.document = builder.document;
        this.page = builder.page;
        this.width = builder.width;
        this.height = builder.height;
        this.backgroundColor = builder.backgroundColor;
        this.annotationTypes = builder.annotationTypes;
        this.annotations = builder.annotations;
        this.renderForms = builder.renderForms;
    }

    public static final class b {
        final ld document;
        final int page;
        int priority;
        ViewConfig viewConfig;
        int width;
        int height;
        Integer backgroundColor;
        List<?> annotationTypes;
        List<?> annotations;
        boolean renderForms;

        public b(ld document, int page) {
            this.document = document;
            this.page = page;
        }

        public b c(int priority) { this.priority = priority; return this; }

        public b b(ViewConfig viewConfig) { this.viewConfig = viewConfig; return this; }

        public b b(int width) { this.width = width; return this; }

        public b a(int height) { this.height = height; return this; }

        public b a(Integer backgroundColor) { this.backgroundColor = backgroundColor; return this; }

        /** The first list given is the annotation types to draw, the next the extra annotations. */
        public b a(List<?> list) {
            if (annotationTypes == null) annotationTypes = list; else annotations = list;
            return this;
        }

        public b a(boolean renderForms) { this.renderForms = renderForms; return this; }

        public la b() { return new la(this); }
    }
}
