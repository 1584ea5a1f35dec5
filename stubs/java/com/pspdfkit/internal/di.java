/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation list view, under the name o/AnnotationSetupConsumer
 * gives it: it is given the open document with its configuration, and the listener told when it hides.
 */
package com.pspdfkit.internal;

import com.pspdfkit.configuration.PdfConfiguration;

public class di {
    public interface OnHideListener {
        void onHide(di view);
    }

    public ld document;
    public PdfConfiguration configuration;
    private OnHideListener onHideListener;

    public void a(ld document, PdfConfiguration configuration) {
        this.document = document;
        this.configuration = configuration;
    }

    public void setOnHideListener(OnHideListener listener) {
        this.onHideListener = listener;
    }

    /** Hides the view and tells its listener. */
    public void hide() {
        if (onHideListener != null) {
            onHideListener.onHide(this);
        }
    }
}
