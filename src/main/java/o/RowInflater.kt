package o

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.ImageLoader
import common.TemplateRenderer

/**
 * Makes and binds the rows of a document that draws its items as rows: the row type's layout, a
 * holder for its views, and one row's values (title, subtitle, badge, image) bound into them,
 * themed by the nav's theme directives. The row type builds one for each document ([bind]).
 */
open class RowInflater<VH : RowInflater.RowViewHolder, I : BaseRowInfo>(private val flags: Byte = 0) {

    var navDoc: RenderableNavDoc? = null
        @JvmName("navDocOrNull") get
        private set
    var rowRenderType: RowRenderType = RowRenderType.Null
        private set

    /** The nav's theme, set by the adapter before each create and bind. */
    var navThemeDirectives: JsonNode? = null

    private var mustacheTemplates: Map<String, Any?> = emptyMap()

    /** Ties this inflater to its document and row type. */
    open fun bind(doc: RenderableNavDoc, type: RowRenderType) {
        navDoc = doc
        rowRenderType = type
        init(doc, type)
    }

    open fun init(doc: RenderableNavDoc, type: RowRenderType) {
        setMustacheTemplates(doc.mustacheTemplates)
    }

    fun setMustacheTemplates(templates: Map<String, Any?>?) {
        mustacheTemplates = templates ?: emptyMap()
    }

    fun getMustacheTemplates(): Map<String, Any?> = mustacheTemplates

    /** The template under [key] rendered with a row's values; empty without a template. */
    open fun renderString(values: RenderValues, key: String): String =
        TemplateRenderer.render(mustacheTemplates[key] as String?, values)

    /** The row's theme: the document's row theme override, else the nav's theme. */
    open fun rowTheme(): JsonNode? = navDoc?.renderInfo?.rowThemeOverride ?: navThemeDirectives

    open fun inflate(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(rowRenderType.resourceId, parent, false)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(view: View): VH = ViewHolder(view) as VH

    /** Puts the row's texts and image into its views. */
    open fun bind(holder: VH, info: I) {
        setText(holder.title, info.title)
        setText(holder.subtitle, info.subtitle)
        setText(holder.badge, info.badge)
        if (holder.hasImage()) loadImage(info.img, holder.image, info, info.placeHolder)
    }

    /** Themes the bound row. */
    open fun bindDetails(holder: VH, info: I) {
        applyTheme(holder, info)
    }

    open fun applyTheme(holder: VH, info: I) {
        val theme = rowTheme() ?: return
        Themer.applyView(holder.itemView, theme, null)
        holder.title?.let { Themer.applyText("title", it, theme, null) }
        holder.subtitle?.let { Themer.applyText("subtitle", it, theme, null) }
        holder.badge?.let { Themer.applyText("badge", it, theme, null) }
    }

    /** Loads the row's image; without a URL the view is cleared. */
    open fun loadImage(url: String?, view: ImageView?, info: BaseRowInfo?, fallback: String?) {
        view ?: return
        val source = if (TextUtils.isEmpty(url)) fallback else url
        if (TextUtils.isEmpty(source)) {
            view.setImageBitmap(null)
            return
        }
        view.visibility = View.VISIBLE
        ImageLoader.load(source, view, null)
    }

    /**
     * The row info of a row that is itself the document (a nav list's row), worked out by the row
     * type's calculator from its templates, with no item values; [nav] is the list's theme.
     */
    fun inflate(nav: JsonNode): BaseRowInfo? {
        navThemeDirectives = nav
        val doc = navDoc ?: return null
        return rowRenderType.getRowInfoCalculator<BaseRowInfo>(doc)?.preCalculateRow(RenderValues())
    }

    /** Binds [data] (one item's values) into a row [view] made by [inflate]: the row type's calculator works the row out. */
    @Suppress("UNCHECKED_CAST")
    fun bind(data: JsonNode, view: ViewGroup) {
        val doc = navDoc ?: return
        val holder = view.tag as? VH ?: createViewHolder(view).also { view.tag = it }
        val values = RenderValues(ObjectMapperFactory.getObjectMapper().convertValue(data, Map::class.java) as Map<String, Any?>)
        val info = rowRenderType.getRowInfoCalculator<BaseRowInfo>(doc)?.preCalculateRow(values) as I? ?: return
        bind(holder, info)
        bindDetails(holder, info)
        view.setOnClickListener(RowClickListener(this, values, view.context))
    }

    private fun setText(view: TextView?, text: String?) {
        view ?: return
        view.text = text
        view.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * A tap on a row: its document's tap events run, with the row's values, on the screen the
         * nav host shows (as a list screen runs a row's events).
         */
        @JvmStatic
        fun onRowClick(binder: RowInflater<*, *>, values: RenderValues, context: Context) {
            val activity = context as? FragmentActivity ?: return
            val host = activity.supportFragmentManager.findFragmentById(com.reckitt.eventapp.R.id.nav_host_fragment) ?: return
            val screen = host.childFragmentManager.primaryNavigationFragment as? CoreFragment ?: return
            screen.executeEvents(binder.navDoc?.navEventSpecs, NavEvent.NavEventType.Tap, values)
        }

        /** A new row view of [inflater]'s row type, bound with [data]. */
        @JvmStatic
        fun inflate(inflater: RowInflater<*, *>, data: JsonNode, parent: ViewGroup?): ViewGroup {
            val context = parent?.context ?: AppContextHolder.appContext
            val view = LayoutInflater.from(context).inflate(inflater.rowRenderType.resourceId, parent, false) as ViewGroup
            inflater.bind(data, view)
            return view
        }
    }

    /** A row's views: those the row layouts share. */
    open class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField var title: TextView? = view.findViewById(com.reckitt.eventapp.R.id.title)
        @JvmField var subtitle: TextView? = view.findViewById(com.reckitt.eventapp.R.id.subtitle)
        @JvmField var badge: TextView? = view.findViewById(com.reckitt.eventapp.R.id.badge)
        lateinit var image: ImageView

        init {
            view.findViewById<ImageView>(com.reckitt.eventapp.R.id.image)?.let { image = it }
        }

        fun hasImage(): Boolean = this::image.isInitialized
    }

    /** A row with a leading and a trailing text beside its title. */
    open class ViewHolder(view: View) : RowViewHolder(view) {
        @JvmField var storyLeadingView: TextView? = null
        @JvmField var storyTrailingView: TextView? = null
        /** The sender's picture, which a sponsor row hides when its doc's "hide_img" template says so (app.SponsorRowInflater). */
        @JvmField var senderImage: ImageView? = null
    }
}
