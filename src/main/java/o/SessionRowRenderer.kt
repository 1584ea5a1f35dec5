/*
 * Base renderer for session rows that fixes how a row's theme is looked up. The lookup combines
 * the row type, the row style and a session-specific override from the list document.
 */
package o

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo

open class SessionRowRenderer<H : SessionRowRenderer.ViewHolder?, I : BaseSessionRowInfo?> : BaseRowRenderer<H, I>() {

    /**
     * Final, so subclasses cannot replace this lookup. The override is chosen by the SessionType
     * mapped from the row type, and a null list document throws.
     */
    final override fun getRowTheme(): JsonNode? {
        return ThemeHelper.getInstance().getTheme().getRow(
                getRowType(),
                getRowStyle(),
                getListDoc()!!.getSessionRowThemeOverride(
                        SessionsNavFragment.SessionType.fromRowRenderType(
                                getRowType()
                        )
                )
        )
    }

    /**
     * Adds nothing beyond RowHolder; it exists to bound the H type parameter.
     */
    open class ViewHolder(view: View?) : BaseRowRenderer.RowHolder(view)
}
