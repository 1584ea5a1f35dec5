/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a(disposable) disposes a pending task, if there is one.
 */
package com.pspdfkit.internal;

import io.reactivex.disposables.Disposable;

public final class em {
    private em() {
    }

    public static void a(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
