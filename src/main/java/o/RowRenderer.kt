package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/** Works out what one row shows from the values of one loaded item, before the row is bound. */
interface RowRenderer<I : RowInfo> {
    /** Ties the renderer to the document and row type whose rows it works out; a renderer that needs neither ignores them. */
    fun init(doc: RenderableNavDoc, type: RowRenderType) {
    }

    fun preCalculateRow(values: RenderValues): I
}
