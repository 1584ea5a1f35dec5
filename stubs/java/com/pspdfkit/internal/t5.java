/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) annotation clipboard (paste manager), under the names
 * o/AnnotationEditingToolbar calls: a(annotation) copies it, b(annotation) cuts it (copies it; the stand-in's
 * documents hold no annotations, so there is none to take off); each is a step that runs when started (subscribe(), or subscribe(callback), which runs the
 * callback once it is done). The clipboard holds the last annotation copied.
 */
package com.pspdfkit.internal;

import io.reactivex.functions.Action;

import o.PdfAnnotation;

public final class t5 {
    private PdfAnnotation clipboard;

    public PdfAnnotation getClipboard() {
        return clipboard;
    }

    public Step a(PdfAnnotation annotation) {
        return new Step(() -> clipboard = annotation);
    }

    public Step b(PdfAnnotation annotation) {
        return new Step(() -> clipboard = annotation);
    }

    public static final class Step {
        private final Runnable work;

        Step(Runnable work) {
            this.work = work;
        }

        public void subscribe() {
            work.run();
        }

        public void subscribe(Action onDone) {
            work.run();
            try {
                onDone.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
