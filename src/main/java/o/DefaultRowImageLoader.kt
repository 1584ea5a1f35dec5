/*
 * Shows a row's image in an ImageView: when both the URL and the fallback text are empty, or the
 * view has a no_placeholder tag, the bitmap is cleared; otherwise ImageUtils loads the image.
 */
package o

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.reckitt.eventapp.R
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

internal class DefaultRowImageLoader : DefaultRowInflater() {
    override fun loadImage(url: String?, imageView: ImageView?, rowInfo: BaseRowInfo?, fallbackText: String?) {
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(fallbackText)) {
            // This early return leaves the view's visibility unchanged, unlike the branch below,
            // which always makes it visible.
            imageView?.setImageBitmap(null)
            return
        }

        imageView?.run {
            visibility = View.VISIBLE
            // Views tagged with no_placeholder are cleared instead of loaded
            if (getTag(R.id.no_placeholder) != null) {
                setImageBitmap(null)
            } else {
                ImageUtils.loadImage(url, this, null, null, fallbackText.orEmpty())
            }
        }
    }
}
