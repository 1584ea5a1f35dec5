package o

import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import java.util.Collections

class TextRowInflater : BaseRowInflater() {
    class Task private constructor() : Runnable {
        @JvmField
        var source: TaskSource.Handle? = null
        @JvmField
        var tag: String? = null

        constructor(source: TaskSource.Handle?, tag: String?) : this() {
            this.source = source
            this.tag = tag
        }

        override fun run() {
            Collections.emptyList<Any>()
        }
    }

    override fun createInfoObject(): RowInfo {
        // The body starts empty and is filled from the "body" template during pre-calculation.
        return TextRowInfo("")
    }

    override fun preCalculateRow(renderValues: RenderValues): RowInfo {
        // The cast requires the base pre-calculation to return a TextRowInfo; any other info type
        // throws ClassCastException.
        return (super.preCalculateBaseRow(renderValues) as TextRowInfo).apply {
            this.body = renderString(renderValues, "body")
        }
    }

    override fun preCalculateBaseRow(renderValues: RenderValues): BaseRowInfo {
        // Same body rendering as preCalculateRow, so both entry points yield identical row info.
        return (super.preCalculateBaseRow(renderValues) as TextRowInfo).apply {
            this.body = renderString(renderValues, "body")
        }
    }

    override fun createBaseRowInfo(): BaseRowInfo {
        return TextRowInfo("")
    }
}
