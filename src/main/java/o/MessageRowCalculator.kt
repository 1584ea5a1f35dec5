package o

import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** Works out a message row ("mailmessagerow_nav", "conversationmessage_row") from its templates. */
open class MessageRowCalculator : BaseRowInflater() {
    override fun createBaseRowInfo(): BaseRowInfo = MessageRowInfo()
}
