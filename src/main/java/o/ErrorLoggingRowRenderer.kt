package o

import android.view.View
import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.ErrorLogger

/**
 * A row renderer which logs an error when rows do not work so we can see them in logs
 */
class ErrorLoggingRowRenderer : SilentOrphanRowRenderer() {

    override fun inflateRow(layoutId: Int, parent: ViewGroup): View? {

        // Logging happens before delegating, so the row is still inflated as the silent renderer
        // would.
        ErrorLogger.logError("Unable to inflation the row, layout id: : $layoutId")

        return super.inflateRow(layoutId, parent)
    }

    override fun setupRow(holder: BaseRowRenderer.RowHolder, info: BaseRowInfo) {

        // The nav document is read twice here and again by the parent's setupRow.
        ErrorLogger.logError("Unable to setup the row for navDoc: ${getNavDoc()}, Unknown row type${getNavDoc().rowRenderType}")

        super.setupRow(holder, info)
    }
}
