package app

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/** Works out one row from an item's values through the row calculator of the document's row type. */
class RowInfoMapper<T : BaseRowInfo>(private val doc: RenderableNavDoc) {
    @Suppress("UNCHECKED_CAST")
    fun map(item: Map<String, Any?>): T? =
        doc.rowRenderType.getRowInfoCalculator<BaseRowInfo>(doc)?.preCalculateRow(RenderValues(item)) as T?
}
