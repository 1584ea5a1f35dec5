/*
 * Inflates text rows. It creates TextRowInfo objects, adds the rendered "body" value on top of the
 * base row calculation, and builds a BodyHolder that looks up the body TextView. It then themes
 * and binds that view, showing the leading, trailing and body views only when they have text. The
 * nested Task only holds a source handle and a tag.
 */
package o

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import java.util.Collections

class TextRowInflater : BaseRowInflater() {
    /**
     * Can be built only through the two-argument constructor, which first runs the private
     * no-argument one.
     */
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
        return TextRowInfo("")
    }

    override fun preCalculateRow(renderValues: RenderValues): RowInfo {
        // The cast throws unless the parent's base calculation returns a TextRowInfo; the rendered
        // "body" value is then stored on it.
        return (super.preCalculateBaseRow(renderValues) as TextRowInfo).apply {
            this.body = renderString(renderValues, "body")
        }
    }

    override fun preCalculateBaseRow(renderValues: RenderValues): BaseRowInfo {
        // Fills the body the same way preCalculateRow does, so either entry point yields a
        // TextRowInfo with its body set.
        return (super.preCalculateBaseRow(renderValues) as TextRowInfo).apply {
            this.body = renderString(renderValues, "body")
        }
    }

    override fun createBaseRowInfo(): BaseRowInfo {
        return TextRowInfo("")
    }

    override fun createViewHolder(rowView: View): RowInflater.ViewHolder =
            BodyHolder(rowView).apply {
                bodyView = rowView.findViewById(R.id.body)
            }

    override fun applyTheme(holder: RowInflater.ViewHolder, rowInfo: BaseRowInfo) {
        val bodyHolder = holder as BodyHolder
        val textRowInfo = rowInfo as TextRowInfo

        super.applyTheme(bodyHolder, textRowInfo)

        // Without a row theme the body view keeps whatever the parent theming left on it.
        val theme = rowTheme() ?: return
        bodyHolder.run {
            bodyView?.let {
                // Applies the title style and then the subtitle style to the same body view, each
                // with the TextRow contrast colour for that key.
                Themer.applyText("title", it, theme,
                        RowContrastColors.colorsFor(RowRenderType.TextRow)["title"])

                Themer.applyText("subtitle", it, theme,
                        RowContrastColors.colorsFor(RowRenderType.TextRow)["subtitle"])
            }
        }
    }

    override fun bind(holder: RowInflater.ViewHolder, rowInfo: BaseRowInfo) {
        val bodyHolder = holder as BodyHolder
        val textRowInfo = rowInfo as TextRowInfo

        super.bind(bodyHolder, textRowInfo)

        bodyHolder.run {
            // A null body gives empty text here, and the check below then hides the body view.
            bodyView?.text = textRowInfo.body

            // Each text view is shown only when it has text
            storyLeadingView?.let { ViewUtils.setVisible(it, !TextUtils.isEmpty(textRowInfo.leadingText)) }
            storyTrailingView?.let { ViewUtils.setVisible(it, !TextUtils.isEmpty(textRowInfo.trailingText)) }
            bodyView?.let { ViewUtils.setVisible(it, !TextUtils.isEmpty(textRowInfo.body)) }
        }
    }

    class BodyHolder(rowView: View) : RowInflater.ViewHolder(rowView) {
        /**
         * Null when the row layout has no R.id.body view, so every use goes through a safe call.
         */
        var bodyView: TextView? = null
    }
}
