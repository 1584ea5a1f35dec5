/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) annotation sharer, under the names o/AnnotationEditingToolbar
 * calls: a(fragment, annotation) makes one, b() shares the annotation's text through the system's share sheet, a()
 * lets it go. The renderer's export of images, sounds and files is not rebuilt: only the text is shared.
 */
package com.pspdfkit.internal;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import o.PdfAnnotation;

public final class d2 {
    private Fragment fragment;
    private final PdfAnnotation annotation;

    private d2(Fragment fragment, PdfAnnotation annotation) {
        this.fragment = fragment;
        this.annotation = annotation;
    }

    public static d2 a(Fragment fragment, PdfAnnotation annotation) {
        return new d2(fragment, annotation);
    }

    public void b() {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, annotation.getContents());
        fragment.startActivity(Intent.createChooser(send, null));
    }

    public void a() {
        fragment = null;
    }
}
