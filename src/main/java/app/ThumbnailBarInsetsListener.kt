package app

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener as ApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar

/**
 * Hands the window insets dispatched to a view on to the given [PdfStaticThumbnailBar].
 */
class ThumbnailBarInsetsListener constructor(private val thumbnailBar: PdfStaticThumbnailBar) : ApplyWindowInsetsListener {

    /**
     * Insets are applied to the thumbnail bar, not to the passed view; the returned state comes
     * from applyInsets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return PdfViewer.applyInsets(thumbnailBar, insets)
    }

}
