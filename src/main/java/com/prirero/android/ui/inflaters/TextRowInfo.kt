package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** An API text row ("text_row", o.TextRowInflater): the base row with its body and the texts beside it. */
class TextRowInfo(@JvmField var body: String?) : BaseRowInfo() {
    @JvmField var leadingText: String? = null
    @JvmField var trailingText: String? = null
}
