/*
 * Image-load listener that replaces a failed image with an avatar background derived from the row
 * title. It does nothing when the view or the row info is null.
 */
package o

import android.widget.ImageView
import common.ImageLoader
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo

internal class ImageLoadCallback(private val renderer: MessageRowRenderer, private val view: ImageView?, private val info: MessageRowInfo?) : ImageLoader.Listener() {

    override fun onLoadingFailed(e: Exception?) {
        // The superclass failure handling runs before the fallback background is applied.
        super.onLoadingFailed(e)
        if (view != null && info != null) {
            view.setBackground(BackgroundFactory.instance.create(AvatarHelper.drawableFor(info.title)))
        }
    }
}
