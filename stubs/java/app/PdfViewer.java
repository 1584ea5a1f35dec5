/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) insets helper, under the name app/ThumbnailBarInsetsListener
 * calls: the thumbnail bar keeps clear of the system bars' bottom inset; the insets are handed on.
 */
package app;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class PdfViewer {
    private PdfViewer() {
    }

    public static WindowInsetsCompat applyInsets(PdfStaticThumbnailBar bar, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop(), bar.getPaddingRight(), bars.bottom);
        return insets;
    }
}
