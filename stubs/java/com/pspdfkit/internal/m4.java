package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF renderer's image loader (PSPDFKit, not served) under the name o/ImageLoadTask
 * calls: {@code a.a(context, uri)} decodes the image at a content or file URI.
 */
public final class m4 {
    public static final m4 a = new m4();

    private m4() {
    }

    public Bitmap a(Context context, Uri uri) throws IOException {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            if (stream == null) {
                throw new IOException("Cannot open " + uri);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }
}
