package app

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.reckitt.eventapp.R
import com.prirero.android.adapters.decoration.StickyHeaderAdapter
import com.prirero.android.adapters.decoration.StickyHeaderDecoration
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.NoDataPlaceholder
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import o.DividerDecoration
import shared.AppContext
import o.BaseNavView
import o.FilterableNavView
import o.FastScrollerView
import o.PlaceholderClickListener
import o.WorkDatabase_Impl
import internal.ServiceLocator
import java.util.LinkedList

class ListNavView(
    fragment: ListNavFragment,
    doc: DecoratedNavDoc,
    view: View
) : FilterableNavView<DecoratedNavDoc, ListNavFragment>(fragment, doc, view) {
    class Holder(view: View) : BaseNavView.ViewHolder(view) {
        val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        val recycler: RecyclerView = view.findViewById(R.id.list)
        internal val fastScroller: FastScrollerView = view.findViewById(R.id.fast_scroller)
        internal val image: ImageView = view.findViewById(R.id.noDataImg)
        internal val title: TextView = view.findViewById(R.id.no_data_title)
        internal val description: TextView = view.findViewById(R.id.no_data_description)
        internal val button: Button = view.findViewById(R.id.no_data_button)
        internal val root: ViewGroup = view.findViewById(R.id.noDataCL)
    }

    private var adapter: FilterableListRecyclerAdapter<BaseRowInfo>? = null
    private var clickListener: View.OnClickListener? = null
    private var decoration: StickyHeaderDecoration? = null
    private val searchHandler = SearchHandler()
    private var navDoc: DecoratedNavDoc = doc
    private val holder: Holder = Holder(view)

    init {
        adaptToDensity()
    }

    // Runs the delayed search posted by filterHeaders
    internal inner class SearchHandler : Handler() {
        override fun handleMessage(msg: Message) {
            adapter()!!.search(msg.obj as String?)
            decoration?.headerCache?.clear()
        }
    }

    override fun getViewHolder(): BaseNavView.ViewHolder = holder()

    private fun adaptToDensity() {
        val ctx: Context = fragment.requireContext()

        if (navDoc.useGridLayout()) {
            val spanCount = if (AppContext.instance.isTablet()) 3 else 2
            val manager = GridLayoutManager(ctx, spanCount, RecyclerView.VERTICAL, false)
            holder.recycler.layoutManager = manager
            navDoc.decorationType = NavFragment.DecorationType.PlainDecoration
        } else {
            val manager = LinearLayoutManager(ctx)
            holder.recycler.layoutManager = manager
            val dividerItemDecoration = DividerDecoration(
                ctx,
                manager.orientation
            )
            holder.recycler.addItemDecoration(dividerItemDecoration)
        }
    }

    fun refreshStyle() {
        applyTheme()
    }

    private fun bindNothingFoundPlaceholder() {
        var title = translate("list_nav.nocontents.title")
        var subtitle = translate("list_nav.nocontents.subtitle")
        var button = translate("list_nav.nocontents.button")
        val noDataPlaceholder: NoDataPlaceholder? = navDoc.nothingFoundPlaceholder
        if (noDataPlaceholder != null && noDataPlaceholder.title != null) {
            title = noDataPlaceholder.title!!
        }
        holder.title.text = title
        if (noDataPlaceholder != null && noDataPlaceholder.description != null) {
            subtitle = noDataPlaceholder.description!!
        }
        holder.description.text = subtitle
        if (noDataPlaceholder != null && noDataPlaceholder.buttonCaption != null) {
            button = noDataPlaceholder.buttonCaption!!
        }
        holder.button.text = button

        if (noDataPlaceholder != null && noDataPlaceholder.navEventSpecs.isNotEmpty()) {
            holder.button.setOnClickListener(PlaceholderClickListener(this, noDataPlaceholder))
        }
    }

    private fun bindNothingMatchPlaceholder() {
        var title: String = translate("list_nav.noresults.title")
        var subtitle: String = translate("list_nav.noresults.subtitle")
        var button: String = translate("list_nav.noresults.button")
        navDoc.nothingMatchPlaceholder?.let { noDataPlaceholder ->
            if (noDataPlaceholder.title != null) {
                title = noDataPlaceholder.title!!
            }
            if (noDataPlaceholder.description != null) {
                subtitle = noDataPlaceholder.description!!
            }
            if (noDataPlaceholder.buttonCaption != null) {
                button = noDataPlaceholder.buttonCaption!!
            }
        }
        holder.title.text = title
        holder.description.text = subtitle
        holder.button.text = button
        holder.button.setOnClickListener(clickListener)
    }

    // Redraws the rows, so they take the current theme and contrast colours
    private fun refreshAppearance() {
        adapter?.notifyDataSetChanged()
    }

    fun setOnButtonClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun applyTheme() {
        super.applyTheme()
        refreshAppearance()
        val colorHelper = ServiceLocator.getContrastModeHelper()
        val contrastMode = colorHelper.appearance != ContrastModeHelper.Appearance.Default
        if (contrastMode) {
            Themer.applyView(holder.recycler, NullNode.instance, ContrastModeColor.Background4)
            holder.root.setBackgroundColor(
                colorHelper.resolveColor(
                    ContrastModeColor.Background4,
                    -0x1
                )
            )
        } else {
            holder.root.setBackgroundColor(
                ThemeHelper.getInstance().colorOrDefault("", -0x1)
            )
        }

        refreshAppearance()

        if (holder.title != null) {
            val hasCustomColors = colorHelper.appearance != ContrastModeHelper.Appearance.Default

            if (hasCustomColors) {
                holder.title.setTextColor(
                    colorHelper.resolveColor(
                        ContrastModeColor.Foreground1,
                        -0x1
                    )
                )
                holder.description.setTextColor(
                    colorHelper.resolveColor(
                        ContrastModeColor.Foreground2,
                        -0x1
                    )
                )
            }

            val tbColorState = ColorStateList.valueOf(
                ThemeHelper.getInstance().colorOrDefault(
                    ThemeHelper.getInstance().currentTheme.default.path("navigation_bar").path("background_color").asText(),
                    -0x1
                )
            )
            holder.button.backgroundTintList = tbColorState
            holder.button.setTextColor(ThemeHelper.getInstance().getNavigationTitleColor())
        }
    }

    override fun render() {
        super.render()
        applyTheme()
    }

    fun adapter(): FilterableListRecyclerAdapter<BaseRowInfo>? = adapter

    fun setupAdapter(doc: DecoratedNavDoc) {
        when (doc.decorationType) {
            NavFragment.DecorationType.IndexedDecoration -> {
                adapter = GroupedListRecyclerAdapter(doc)
                decoration = StickyHeaderDecoration(adapter as StickyHeaderAdapter)
                holder.recycler.adapter = adapter
                holder.recycler.addItemDecoration(decoration!!)
                holder.fastScroller.setRecyclerView(holder.recycler)
                holder.fastScroller.setHandleColor(Themer.primaryColor()!!)
                holder.fastScroller.visibility = View.VISIBLE
            }
            NavFragment.DecorationType.GroupedDecoration -> {
                adapter = GroupedListRecyclerAdapter(doc)
                decoration = StickyHeaderDecoration(adapter as StickyHeaderAdapter)
                holder.recycler.adapter = adapter
                holder.recycler.addItemDecoration(decoration!!)
                holder.fastScroller.setRecyclerView(holder.recycler)
                holder.fastScroller.visibility = View.GONE
            }
            else -> {
                adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc)
                holder.recycler.adapter = adapter
                holder.fastScroller.setRecyclerView(holder.recycler)
                holder.fastScroller.visibility = View.GONE
            }
        }

        adapter()!!.filteringFinishedListener = fragment
        adapter()!!.setOnItemClickListener { info: BaseRowInfo ->
            fragment.executeEvents(navDoc.navEventSpecs, info.rawData)
        }
    }

    fun holder(): Holder = holder

    fun showList() {
        fadeIn(holder().recycler)
    }

    fun hideList() {
        fadeOut(holder().recycler)
    }

    fun setupHeaderFilters() {
        updateHeaderFiltersVisibility()
        val list = headerFilters()
        if (list.isEmpty()) {
            return
        }
        list.addFirst(translate("filters.all"))
        fragment.addHeaderFilters(list)
    }

    // Section names offered as header filters; empty when they should not be shown
    private fun headerFilters(): LinkedList<String> {
        val list = LinkedList<String>()
        if (navDoc.decorationType != NavFragment.DecorationType.IndexedDecoration
            && navDoc.decorationType != NavFragment.DecorationType.GroupedDecoration
        ) {
            return list
        }
        val sections = (adapter as GroupedListRecyclerAdapter).sections
        if (sections.size <= 1) {
            return list
        }
        if (!fragment.shouldShowHeaderFilters()) {
            return list
        }
        if (!navDoc.useGridLayout()) {
            list.addAll(sections)
        }
        return list
    }

    private fun updateHeaderFiltersVisibility() {
        if (navDoc.decorationType != NavFragment.DecorationType.IndexedDecoration
            && navDoc.decorationType != NavFragment.DecorationType.GroupedDecoration
        ) {
            fragment.hideHeaderFilters()
            return
        }
        if ((adapter as GroupedListRecyclerAdapter).sections.size > 1
            && fragment.shouldShowHeaderFilters()
            && !navDoc.useGridLayout()
        ) {
            fragment.showHeaderFilters()
            return
        }
        fragment.hideHeaderFilters()
    }

    fun filterHeaders(text: String?) {
        searchHandler.apply {
            removeMessages(0)
            sendMessageDelayed(
                obtainMessage(0, text),
                500
            )
        }
    }

    override fun applyFilters(filtersDocument: FiltersDocument) {
        (adapter() ?: return).filter(filtersDocument)
        decoration?.headerCache?.clear()
    }

    fun filterByHeader(header: String) {
        if (header.equals(translate("filters.all"), ignoreCase = true)) {
            (adapter() as GroupedListRecyclerAdapter).resetFilterByHeader()
        } else {
            (adapter() as GroupedListRecyclerAdapter).filterByHeader(header)
        }
    }

    fun showNothingFound() {
        if (viewHolder.progressBar != null) {
            viewHolder.progressBar.visibility = View.GONE
        }
        bindNothingFoundPlaceholder()
        val ctx: Context = fragment.context ?: return
        holder.root.visibility = View.VISIBLE
        val id = navDoc.id
        // Picks the empty-state image by comparing the doc id with encrypted ids
        val imageType = when (id.hashCode()) {
            444959427 -> if (id == decipher(intArrayOf(), (ViewConfiguration.getPressedStateDuration() shr 16) + 13).intern()) 0 else -1
            463027711 -> if (id == decipher(intArrayOf(), 9 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).intern()) 1 else -1
            682939873 -> if (id == decipher(intArrayOf(), 13 - KeyEvent.getDeadChar(0, 0)).intern()) 2 else -1
            else -> -1
        }

        when (imageType) {
            0 -> {
                holder.image.setImageDrawable(ctx.getDrawable(R.drawable.ic_empty_notes))
                fadeIn(holder.image)
            }
            1 -> {
                holder.image.setImageDrawable(ctx.getDrawable(R.drawable.ic_empty_chats))
                fadeIn(holder.image)
            }
            2 -> {
                holder.image.setImageDrawable(ctx.getDrawable(R.drawable.ic_empty_bookmarks))
                fadeIn(holder.image)
            }
            else -> holder.image.visibility = View.GONE
        }

        fadeIn(holder.title)
        fadeIn(holder.description)
        val nothingFoundPlaceholder = navDoc.nothingFoundPlaceholder
        if (nothingFoundPlaceholder != null && nothingFoundPlaceholder.navEventSpecs.isNotEmpty()) {
            fadeIn(holder.button)
            return
        }
        holder.button.visibility = View.INVISIBLE
    }

    fun showNothingMatch() {
        bindNothingMatchPlaceholder()
        holder.root.visibility = View.VISIBLE
        fadeIn(holder.title)
        fadeIn(holder.description)
        fadeIn(holder.button)
    }

    fun hideAll() {
        holder.image.visibility = View.GONE
        holder.root.visibility = View.GONE
        holder.title.visibility = View.GONE
        holder.description.visibility = View.GONE
        holder.button.visibility = View.GONE
    }

    companion object {
        const val keyBase = 116
        @JvmField
        val lookupBytes: ByteArray =
            byteArrayOf()
        private var sectionStateArray: IntArray = intArrayOf()

        // Builds the reflective method name from lookupBytes
        private fun decryptString(index: Byte, length: Int, keyOffset: Byte): String {
            val lookupRef = lookupBytes
            val workingBuffer = ByteArray(1 - length * 4)
            var outputIndex = 72 - keyOffset * 3
            var lookupIndex = index * 2 + 4
            var writePosition = 0

            while (true) {
                workingBuffer[writePosition] = outputIndex.toByte()
                writePosition++
                if (writePosition == workingBuffer.size) break
                outputIndex += lookupRef[lookupIndex]
                lookupIndex++
            }

            // Each byte becomes one char with a zero high byte
            return String(CharArray(workingBuffer.size) { (workingBuffer[it].toInt() and 0xff).toChar() })
        }

        // Block-decrypts an encrypted string in 16 rounds; the round steps are looked up reflectively
        private fun decipher(encrypted: IntArray, length: Int): String {
            val state = BlockState()
            val block = CharArray(4)
            val output = CharArray(encrypted.size shl 1)
            val source = sectionStateArray
            val transformed = IntArray(source.size)
            for (i in source.indices) {
                val minVolume = AudioTrack.getMinVolume()
                transformed[i] = try {
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1292,
                        21 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 25972).toChar()
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, source[i]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val roundKeys = transformed.clone()
            state.index = 0
            while (state.index < encrypted.size) {
                block[0] = (encrypted[state.index] shr 16).toChar()
                block[1] = encrypted[state.index].toChar()
                block[2] = (encrypted[state.index + 1] shr 16).toChar()
                block[3] = encrypted[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockState.prepareKeys(roundKeys)
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockState.mix(state.left)
                    val next = try {
                        (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            Drawable.resolveOpacity(0, 0) + 1376,
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 39,
                            (54388 - KeyEvent.getDeadChar(0, 0)).toChar()
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            .invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockState.prepareKeys(roundKeys)
                output[state.index shl 1] = block[0]
                output[(state.index shl 1) + 1] = block[1]
                output[(state.index shl 1) + 2] = block[2]
                output[(state.index shl 1) + 3] = block[3]
                try {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val stepClass = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        1177 - KeyEvent.normalizeMetaState(0),
                        4 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                        ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar()
                    ) as Class<*>
                    stepClass.getMethod(decryptString(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(output, 0, length)
        }
    }
}
