package o

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/**
 * A row inflater under the renderers' names: [setupRow] puts a row's texts and image into its
 * views, [applyStyle] themes them by the row's theme; as a row calculator it works out the plain row.
 */
open class BaseRowRenderer<VH : BaseRowRenderer.RowHolder?, I : BaseRowInfo?> :
    RowInflater<RowInflater.RowViewHolder, BaseRowInfo>(), RowRenderer<RowInfo> {

    private val calculator by lazy { createCalculator() }

    /** The row calculator of this row type (PersonRowRenderer's works out a person's position too). */
    protected open fun createCalculator(): BaseRowInflater = BaseRowInflater()

    override fun init(doc: RenderableNavDoc, type: RowRenderType) {
        super<RowInflater>.init(doc, type)
        calculator.bind(doc, type)
    }

    override fun preCalculateRow(values: RenderValues): RowInfo = calculator.preCalculateRow(values)

    fun getNavDoc(): RenderableNavDoc = navDoc!!

    fun getListDoc(): RenderableNavDoc = navDoc!!

    open fun getRowType(): RowRenderType = rowRenderType

    /** The nav's theme, which a row's type entry is looked up in (SessionRowRenderer.getRowTheme); empty without one. */
    open fun getRowStyle(): JsonNode = navThemeDirectives ?: NullNode.instance

    /** The row's theme for its type: the document's row theme override, else the nav's theme. */
    open fun getRowTheme(): JsonNode? = rowTheme()

    fun getDirectives(): JsonNode? = getRowTheme()

    open fun inflateRow(layoutId: Int, parent: ViewGroup): View? =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    override fun inflate(parent: ViewGroup): View = inflateRow(rowRenderType.resourceId, parent)!!

    override fun createViewHolder(view: View): RowInflater.RowViewHolder = RowViewHolder(view)

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: RowInflater.RowViewHolder, info: BaseRowInfo) = setupRow(holder as VH, info as I)

    @Suppress("UNCHECKED_CAST")
    override fun bindDetails(holder: RowInflater.RowViewHolder, info: BaseRowInfo) = applyStyle(holder as VH, info as I)

    /** The list adapters theme a row by this name; a renderer themes it in [applyStyle]. */
    @Suppress("UNCHECKED_CAST")
    override fun applyTheme(holder: RowInflater.RowViewHolder, info: BaseRowInfo) = applyStyle(holder as VH, info as I)

    open fun setupRow(holder: VH, info: I) {
        holder ?: return
        info ?: return
        if (holder is RowViewHolder) {
            bindText(holder, info)
        } else {
            setText(holder.titleText, info.title)
            setText(holder.subtitleText, info.subtitle)
            setText(holder.badgeText, info.badge)
        }
        loadImage(info.img, if (holder.hasImage()) holder.image else null, info, info.placeHolder)
    }

    open fun bindText(holder: RowViewHolder, info: BaseRowInfo) {
        setText(holder.title, info.title)
        setText(holder.subtitle, info.subtitle)
        setText(holder.badge, info.badge)
    }

    open fun applyStyle(holder: VH, info: I) {
        holder ?: return
        info ?: return
        if (holder is RowViewHolder) {
            bindViewHolder(holder, info)
            return
        }
        val theme = getRowTheme() ?: return
        Themer.applyView(holder.itemView, theme, null)
        holder.titleText?.let { Themer.applyText("title", it, theme, null) }
        holder.subtitleText?.let { Themer.applyText("subtitle", it, theme, null) }
    }

    open fun bindViewHolder(holder: RowViewHolder, info: BaseRowInfo) {
        val theme = getRowTheme() ?: return
        Themer.applyView(holder.itemView, theme, null)
        holder.title?.let { Themer.applyText("title", it, theme, null) }
        holder.subtitle?.let { Themer.applyText("subtitle", it, theme, null) }
    }

    private fun setText(view: TextView?, text: String?) {
        view ?: return
        view.text = text
        view.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    /** A row's views under the renderers' names. */
    open class RowHolder(view: View?) : RowInflater.ViewHolder(view!!) {
        var titleText: TextView? = null
        var subtitleText: TextView? = null
        var badgeText: TextView? = null
    }

    /** The row holder the Java renderers fill by field. */
    open class RowViewHolder(view: View) : RowHolder(view)
}
