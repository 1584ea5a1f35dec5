package o

import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** Works out a sponsor's row or cell ("sponsor_row") from its templates. */
open class SponsorRowRenderer : BaseRowInflater() {
    override fun createBaseRowInfo(): BaseRowInfo = SponsorRowInfo()
}
