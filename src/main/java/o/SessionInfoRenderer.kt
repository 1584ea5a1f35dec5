package o

import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** Works out a session row ("*session2row_nav") from its templates. */
open class SessionInfoRenderer : BaseRowInflater() {
    override fun createBaseRowInfo(): BaseRowInfo = BaseSessionRowInfo()
}
