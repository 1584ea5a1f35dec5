package o

import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** A person's row or cell ("person_row", "personrow_nav"): name, position, photo. */
open class PersonRowInflater : BaseRowInflater() {
    override fun createBaseRowInfo(): BaseRowInfo = PersonRowInfo()
}
