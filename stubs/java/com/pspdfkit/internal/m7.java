/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) document opener under the name o/DocumentLoader calls: a
 * source whose file can't be read fails with an IOException; the renderer does not parse the file, so the
 * document it gives has no pages.
 */
package com.pspdfkit.internal;

import android.content.Context;

import java.io.IOException;

import o.PdfSource;

public final class m7 {
    private m7() {
    }

    public static ld a(Context context, PdfSource source) throws IOException {
        if (source.file == null || !source.file.canRead()) {
            throw new IOException("Can't read the document source " + source.file);
        }
        return new ld();
    }
}
