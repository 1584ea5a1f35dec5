package o

import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** A session row (regular, master, track: the "*session2row_nav" types). */
open class SessionInflater : BaseRowInflater() {
    override fun createBaseRowInfo(): BaseRowInfo = BaseSessionRowInfo()
}
