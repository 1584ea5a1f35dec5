package o

import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** Works out a session row of the older types from its templates. */
open class LegacySessionRenderer : BaseRowInflater() {
    override fun createBaseRowInfo(): BaseRowInfo = BaseSessionRowInfo()
}
