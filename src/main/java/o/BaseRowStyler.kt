package o

import android.text.TextUtils
import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * Declared nowhere in the first commit (written from o.BannerOverlayStyler): styles a banner row's
 * image and the overlay over it, by the row's metadata (the row theme the banner row inflater hands
 * in). The plain styler shows the image when the row has an image or a placeholder, and the overlay
 * only over an image.
 */
open class BaseRowStyler {

    private var metadata: JsonNode = JsonNodeFactory.instance.objectNode()

    fun metadata(): JsonNode = metadata

    fun setMetadata(metadata: JsonNode?) {
        this.metadata = metadata ?: JsonNodeFactory.instance.objectNode()
    }

    open fun bindImage(views: BannerHolder.Views, rowInfo: BaseRowInfo) {
        views.imageView.visibility =
            if (TextUtils.isEmpty(rowInfo.img) && TextUtils.isEmpty(rowInfo.placeHolder)) View.GONE else View.VISIBLE
    }

    open fun bindOverlay(views: BannerHolder.Views, rowInfo: BaseRowInfo) {
        views.overlayView.visibility = if (TextUtils.isEmpty(rowInfo.img)) View.GONE else View.VISIBLE
    }
}
