package o

import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** A session row of the older types ("regularsessionrow_nav", …). */
open class LegacySessionInflater : BaseRowInflater() {
    override fun createBaseRowInfo(): BaseRowInfo = BaseSessionRowInfo()
}
