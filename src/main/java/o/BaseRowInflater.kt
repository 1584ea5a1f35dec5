package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/**
 * The plain row: an inflater that is also its own row calculator. A row's title, subtitle, badge,
 * image and placeholder are the document's templates of those names rendered with the item's values.
 */
open class BaseRowInflater : RowInflater<RowInflater.ViewHolder, BaseRowInfo>(), RowRenderer<RowInfo> {

    override fun init(doc: RenderableNavDoc, type: RowRenderType) {
        super<RowInflater>.init(doc, type)
    }

    override fun preCalculateRow(values: RenderValues): RowInfo = buildRow(values)

    open fun preCalculateBaseRow(values: RenderValues): BaseRowInfo = buildRow(values)

    open fun inflateRowInfo(values: RenderValues): BaseRowInfo = buildRow(values)

    open fun inflateRow(values: RenderValues): BaseRowInfo = buildRow(values)

    open fun createInfoObject(): RowInfo = createBaseRowInfo()

    open fun createBaseRowInfo(): BaseRowInfo = newRowInfo()

    open fun newRowInfo(): BaseRowInfo = BaseRowInfo()

    private fun buildRow(values: RenderValues): BaseRowInfo {
        val info = createInfoObject() as BaseRowInfo
        info.rawData = values
        info.title = renderString(values, "title")
        info.subtitle = renderString(values, "subtitle")
        info.badge = renderString(values, "badge")
        info.img = renderString(values, "image")
        info.placeHolder = renderString(values, "placeholder")
        info.backgroundImage = renderString(values, "background_image")
        return info
    }
}
