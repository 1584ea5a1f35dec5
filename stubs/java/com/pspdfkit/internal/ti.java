/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served, and the stand-in draws no page content): a(request) renders a
 * page as a blank page of the requested size in the request's background colour (white when none is given).
 */
package com.pspdfkit.internal;

import android.graphics.Bitmap;
import android.graphics.Color;

import io.reactivex.Single;

public final class ti {
    private ti() {
    }

    public static Single<Bitmap> a(la request) {
        return Single.fromCallable(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, request.width), Math.max(1, request.height), Bitmap.Config.ARGB_8888);
            Integer color = request.backgroundColor;
            bitmap.eraseColor(color != null && color != 0 ? color : Color.WHITE);
            return bitmap;
        });
    }
}
