/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) single-result observer under the name the
 * sharing listeners (o/ShareErrorListener, o/ShareFinishListener, o/SharingStatusListener) extend:
 * a task ends once, with a value or an error.
 */
package com.pspdfkit.internal;

public abstract class tn {
    public abstract void onSuccess(Object value);

    public abstract void onError(Throwable e);
}
