package o

import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/** Works out what one row shows from the values of one loaded item, before the row is bound. */
interface RowRenderer<I : RowInfo> {
    fun preCalculateRow(values: RenderValues): I
}
