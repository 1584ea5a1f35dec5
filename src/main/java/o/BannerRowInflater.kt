package o

import android.view.View
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * A banner row ("bannerrow_nav"): its image and title, bound as the plain row, then styled by
 * [BannerOverlayStyler] with the row's theme (overlay transparency, border colour).
 */
open class BannerRowInflater : BaseRowInflater() {

    private val styler = BannerOverlayStyler()

    override fun createViewHolder(view: View): RowInflater.ViewHolder = BannerHolder(view)

    override fun applyTheme(holder: RowInflater.ViewHolder, info: BaseRowInfo) {
        super.applyTheme(holder, info)
        val theme = rowTheme() ?: return
        val views = (holder as BannerHolder).views
        styler.setMetadata(theme)
        styler.bindImage(views, info)
        styler.bindOverlay(views, info)
    }
}
