/*
 * Builds and drives a screen that shows a nav document's blocks in a staggered-grid RecyclerView,
 * inside a collapsing app bar with a parallax header image, pull to refresh, an optional bottom
 * "write a post" bar and an empty-state placeholder. The init block sets the column count from the
 * orientation, the list padding, the refresh behaviour, the header image and the landscape
 * padding. The fragment then calls setAdapter, bindNavigation and applyTheme, and later the state
 * methods such as showContent, search, resetState and showEmptyState. Every view is reached
 * through the Holder, which onDestroyView sets to null, so no method that uses holder!! may run
 * after it. The companion object decodes strings that bindNavigation compares with the nav
 * document id.
 */
package o

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.reckitt.eventapp.R
import com.prirero.android.adapters.decoration.CardMarginDecoration
import com.prirero.android.adapters.decoration.DividerDecoration
import com.prirero.android.adapters.decoration.PaddingDecoration
import com.prirero.android.adapters.decoration.StickyHeaderDecoration
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.math.max
import kotlin.math.min
import common.App
import shared.AppGraph
import common.BitmapUtils
import common.ImageLoader
import core.PrireRoApp
import internal.ServiceLocator
import common.ErrorReporter

/**
 * Takes the fragment, its nav document and the inflated root view, which the base class exposes as
 * fragment, navDoc and rootView().
 */
class BlocksListNavView(fragment: BlocksListNavFragment, nav: BlocksListNavDoc, view: View) :
    BaseNavView<BlocksListNavDoc, BlocksListNavFragment>(fragment, nav, view) {
    /**
     * Its appearance decides, in bindNavigation and applyTheme, whether contrast-mode colours
     * replace the theme's colours.
     */
    private val contrastHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()
    /**
     * Replaced by updateLayoutPositions with a fresh array holding one entry per span of the grid.
     */
    private var tmpArray = IntArray(1)

    /**
     * Kept so that onDestroyView can remove this same listener from the app bar.
     */
    private var appBarListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * The scroll listener in setAdapter reads its span count to find the last visible item in each
     * column, and setupLayout changes that span count in place.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Created once from the root view. It is set to null in onDestroyView, after which every
     * holder!! access throws.
     */
    private var holder: Holder? = Holder(rootView())

    init {

        // Portrait, square and undefined orientations all use the portrait column count.
        val columnCount = when (fragment.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> navDoc.landscapeColumnCount
            else -> navDoc.portraitColumnCount
        }

        layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        holder!!.list!!.layoutManager = layoutManager

        // The nav document gives list padding in dp. The padding is converted to pixels here and
        // truncated with toInt when the decoration is built.
        val paddingH = DeviceInfo.dpToPx(navDoc.listPadding.horizontal)
        val paddingV = DeviceInfo.dpToPx(navDoc.listPadding.vertical)

        holder!!.list!!.addItemDecoration(PaddingDecoration(paddingH.toInt(), paddingV.toInt()))

        holder!!.list!!.run {
            // With a zero change duration, items updated through notifyItemChanged are redrawn at
            // once, without the default cross-fade.
            itemAnimator!!.changeDuration = 0L
        }

        if (navDoc.isPullToRefreshEnabled) {
            holder!!.refresh!!.setOnRefreshListener {
                // When offline, the spinner is stopped at once because no refresh will follow.
                // When online, resetState is the method that stops it after the load.
                if (PrireRoApp.prireRoRepository().isOnline()) {
                    fragment.refreshPage()
                } else {
                    holder!!.refresh!!.setRefreshing(false)
                }
            }
        } else {
            // With pull to refresh off in the document, the gesture is disabled; clearSearch
            // restores this same setting.
            holder!!.refresh!!.isEnabled = false
        }
        // Themer.primaryColor() must not be null here, or construction throws.
        holder!!.refresh!!.setColorSchemeColors(Themer.primaryColor()!!)

        setupParallaxHeader()

        // Runs after the holder and list are set up, because it reads holder.list and pads it.
        setupLandscapePadding()
    }

    /**
     * Gives the base class the same Holder as viewHolder(), which is null after onDestroyView.
     */
    override fun getViewHolder(): BaseNavView.ViewHolder? {
        return viewHolder()
    }

    fun refreshLayout(): SwipeRefreshLayout? {
        return holder!!.refresh
    }

    fun viewHolder(): Holder? {
        return holder
    }

    /**
     * Loads an image only when the document has a parallax header with a non-empty image URL. Once
     * the image has loaded, the header's maximum height is set from the image's aspect ratio.
     */
    private fun setupParallaxHeader() {
        // set header
        val h = navDoc.parallaxHeader
        if (h != null) {
            val parallaxHeader = navDoc.parallaxHeader!!
            if (!TextUtils.isEmpty(parallaxHeader.imageUrl)) {
                ImageLoader.load(parallaxHeader.imageUrl, holder!!.header, object : ImageLoader.Listener() {
                    override fun onLoadingComplete(drawable: Drawable?) {
                        super.onLoadingComplete(drawable)
                        if (drawable != null) {
                            val source: Bitmap? = BitmapUtils.toBitmap(drawable.mutate())
                            if (source != null) {
                                // The width is read when loading completes. If the header has not
                                // been laid out yet, the width is 0, the min term becomes 0 and
                                // the header keeps its current height.
                                val w = holder!!.header.width.toFloat()
                                // For example, a header 1080 px wide and 300 px tall showing a
                                // 1000x800 image: the scaled height is 864, capped at 1080 / 2.15
                                // ≈ 502.3, and the larger of that and 300 gives a max height of
                                // 502. A header already taller than the cap keeps its height.
                                val maxH = max(holder!!.header.height.toFloat(), min(source.height.toFloat() / source.width * w, w / 2.15f))
                                holder!!.header.maxHeight = maxH.toInt()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Sets the header's scroll behaviour, then shows or hides the compose-post bar. When the bar
     * is shown, it colours the button, loads the avatar, sets the translated label and wires both
     * clicks to the same action.
     */
    fun bindNavigation() {
        // header scrolling stays on only for the two encoded page ids
        val decoded = arrayOfNulls<Any>(1)
        // decodeInto writes its result into element 0 of the one-slot array. The cast to String
        // below throws if nothing was written. The offset argument is computed from platform calls
        // at run time.
        decodeInto(byteArrayOf(), null, null, 127 - TextUtils.getOffsetAfter("", 0), decoded)
        if ((decoded[0] as String).intern() != navDoc.id) {
            val decodedAgain = arrayOfNulls<Any>(1)
            decodeInto(byteArrayOf(), null, null, 127 - (ViewConfiguration.getDoubleTapTimeout() shr 16), decodedAgain)
            // The scroll flags are cleared to 0 only when the nav id matches neither decoded
            // string, so the collapsing toolbar stops scrolling away with the list. A match on
            // either string keeps the flags from the layout.
            if ((decodedAgain[0] as String).intern() != navDoc.id) {
                (holder!!.collapsing.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            }
        }

        var action: NavigationBarAction? = null
        // The loop keeps the last action whose path is "actions/compose-post" and ignores every
        // other action.
        for (candidate in navDoc.navigationBarActions) {
            if ("actions/compose-post" == candidate.path) {
                action = candidate
            }
        }
        // The bar and the button share one visibility test, so they are always shown or hidden
        // together.
        holder!!.bottomBar.visibility = if (action != null) View.VISIBLE else View.GONE
        holder!!.button!!.visibility = if (action != null) View.VISIBLE else View.GONE
        if (action == null) {
            (holder!!.header.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            // With no compose action, the header's bottom margin is removed and the method returns
            // before any colour, avatar or click setup.
            return
        }
        // In contrast mode the bottom bar background set here stays, while the button's tint is
        // set again below.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            val bg = contrastHelper.resolveColor(ContrastModeColor.Background3, Color.WHITE)
            holder!!.bottomBar.setBackgroundColor(bg)
            holder!!.button!!.backgroundTintList = ColorStateList.valueOf(bg)
        } else {
            holder!!.button!!.backgroundTintList = ColorStateList.valueOf(contrastHelper.resolveColor(ContrastModeColor.Primary, Color.WHITE))
        }
        val mode: ContrastModeHelper.Appearance = contrastHelper.appearance
        // Jackson's path() returns a missing node rather than null, so absent theme keys don't
        // throw here.
        val theme: JsonNode = ThemeHelper.getInstance().currentTheme.default.path("navigation_bar")
        // In default appearance the button uses the theme's navigation bar background colour; in
        // contrast modes it uses the Primary contrast colour.
        val bg = if (mode != ContrastModeHelper.Appearance.Default) {
            contrastHelper.resolveColor(ContrastModeColor.Primary, Color.WHITE)
        } else {
            ThemeHelper.getInstance().colorOrDefault(theme.path("background_color").asText(), Color.WHITE)
        }
        holder!!.button!!.backgroundTintList = ColorStateList.valueOf(bg)
        // The icon tint is Foreground1 in contrast modes; otherwise it is the navigation bar
        // title's font colour from the theme.
        val tintColor = if (mode != ContrastModeHelper.Appearance.Default) {
            contrastHelper.resolveColor(ContrastModeColor.Foreground1, Color.BLACK)
        } else {
            ThemeHelper.getInstance().colorOrDefault(theme.path("title").path("font_color").asText(), Color.WHITE)
        }
        holder!!.button!!.imageTintList = ColorStateList.valueOf(tintColor)

        // load avatar
        val url: String? = profilePhotoPath()
        if (url != null) {
            // A path containing "icon.nophoto/file.png" counts as having no photo, so the initials
            // are drawn instead of loading it.
            if (url.contains("icon.nophoto/file.png")) {
                showInitialsAvatar()
            } else {
                ImageLoader.load(url, holder!!.avatar, object : ImageLoader.Listener() {
                    override fun onLoadingFailed(failReason: Exception?) {
                        super.onLoadingFailed(failReason)
                        // fall back to the initials avatar
                        showInitialsAvatar()
                    }
                })
            }
        } else {
            showInitialsAvatar()
        }

        // The label comes from the translation key "feed.write_a_post".
        holder!!.text!!.text = ServiceLocator.getTrHelper().translate("feed.write_a_post")

        // The text button and the FAB run the same action, and onDestroyView clears both
        // listeners.
        holder!!.text!!.setOnClickListener(NavigationBarActionClickListener(action))
        holder!!.button!!.setOnClickListener(NavigationBarActionClickListener(action))
    }

    /**
     * Sets the avatar's background, not its image drawable. With no active event, the initials are
     * null and the avatar keeps whatever it showed before.
     */
    private fun showInitialsAvatar() {
        userInitials()?.let {
            holder!!.avatar.background = InitialsDrawable.create(it)
        }
    }

    private fun profilePhotoPath(): String? {
        AppGraph.eventSession().activeEvent?.let {
            // For example, a pid of 42 gives the path "42-photo/photo".
            return "${it.pid}-photo/photo"
        }
        return null
    }

    private fun userInitials(): String? {
        val event: PrireRoEvent = AppGraph.eventSession().activeEvent ?: return null
        // The first and last names are joined with one space before the initials are taken.
        return NameFormatter.initials("${event.userFirstName} ${event.userLastName}")
    }

    fun setHeaderExpanded(expanded: Boolean) {
        // The sheet is null after onDestroyView, so this throws if called then.
        holder!!.sheet!!.setExpanded(expanded)
    }

    fun addAppBarListener(scrollListener: AppBarLayout.OnOffsetChangedListener?) {
        holder!!.sheet!!.addOnOffsetChangedListener(scrollListener)
        // Only the latest listener is remembered. If this is called twice, onDestroyView removes
        // only the second listener.
        appBarListener = scrollListener
    }

    /**
     * Each call adds another scroll listener and another set of decorations, so the counts grow
     * with every call.
     */
    fun setAdapter(adapter: BlocksListRecyclerAdapter) {
        holder!!.list!!.adapter = adapter

        holder!!.list!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While the fragment reports itself busy, no page is requested, so scroll events
                // during a load don't start further loadMore calls.
                if (fragment.isBusy()) {
                    return
                }

                try {
                    val items = adapter.list
                    // findLastVisibleItemPositions fills one entry per span. For example, with 3
                    // columns, 20 items and positions [17, 19, 18], only 19 equals itemCount - 1,
                    // so loadMore gets item 19's nextPage if it is set.
                    val size = layoutManager!!.spanCount
                    val positions = IntArray(size)
                    layoutManager!!.findLastVisibleItemPositions(positions)
                    for (i in 0 until size) {
                        val position = positions[i]
                        if (position == adapter.itemCount - 1) {
                            val lastItem: BlockInfo<*, *> = items[position]
                            if (lastItem.nextPage != null) {
                                fragment.loadMore(lastItem.nextPage)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }

            }

        })

        // Decorations apply in the order they are added: padding (from init), sticky header, card
        // margins, then a divider only when the document defines one.
        holder!!.list!!.addItemDecoration(StickyHeaderDecoration(adapter))

        // margin decoration
        holder!!.list!!.addItemDecoration(CardMarginDecoration(adapter))

        val listDivider = navDoc.listDivider
        if (listDivider != null) {
            holder!!.list!!.addItemDecoration(DividerDecoration(adapter, listDivider))
        }
    }

    fun updateLayoutPositions() {
        if (layoutManager == null) return
        // Passing null lets the layout manager allocate a new array sized to the span count.
        tmpArray = layoutManager!!.findFirstVisibleItemPositions(null)
    }

    override fun onDestroyView() {
        // Detaches the adapter, layout manager and every listener before dropping the view
        // references, so the list, refresh layout and app bar keep no callbacks into this object.
        // Afterwards holder is null, and any method using holder!! throws.
        super.onDestroyView()
        holder!!.list!!.adapter = null
        holder!!.list!!.layoutManager = null
        holder!!.list!!.clearOnScrollListeners()
        holder!!.refresh!!.setOnRefreshListener(null)
        run {
            val listener = appBarListener
            // The stored listener may be null when addAppBarListener was never called.
            holder!!.sheet!!.removeOnOffsetChangedListener(listener)
        }
        holder!!.text!!.setOnClickListener(null)
        holder!!.button!!.setOnClickListener(null)
        holder!!.emptyButton.setOnClickListener(null)
        holder!!.list = null
        holder!!.refresh = null
        holder!!.sheet = null
        holder!!.text = null
        holder!!.button = null
        holder = null
        appBarListener = null
    }

    override fun applyTheme() {
        super.applyTheme()
        val app = App.instance()
        holder!!.newBlocksButton.run {
            // The drawable is mutated before the filter is applied, so the tint doesn't change the
            // drawable state shared with other views loaded from the same resource.
            val drawable = background.mutate()
            drawable.setColorFilter(Themer.primaryColor()!!, PorterDuff.Mode.SRC_ATOP)
            background = drawable
        }

        holder!!.newBlocksButton.setTextColor(app.resources.getColor(android.R.color.white))

        // The coordinator is styled from the nav's theme entry, with Background4 as the contrast
        // colour.
        Themer.applyView("view", holder!!.coordinator, ThemeHelper.getInstance().currentTheme.getNav(navDoc), ContrastModeColor.Background4)
        val mode = contrastHelper.appearance
        holder!!.run {

            // Contrast modes colour the empty container, title and subtitle; the default
            // appearance sets only the container background here.
            if (mode != ContrastModeHelper.Appearance.Default) {
                emptyContainer.setBackgroundColor(contrastHelper.resolveColor(ContrastModeColor.Background4, Color.WHITE))
                title.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE))
                subtitle.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground2, Color.WHITE))
            } else {
                ThemeHelper.getInstance().colorOrDefault("", Color.WHITE).run {
                    emptyContainer.setBackgroundColor(this)
                }
            }
        }

        // Buttons
        holder!!.emptyButton.setBackgroundTintList(ColorStateList.valueOf(ThemeHelper.getInstance().colorOrDefault(ThemeHelper.getInstance().currentTheme.default.path("navigation_bar").path("background_color").asText(), Color.WHITE)))
        // The empty-state button follows the navigation bar: its background matches the bar's
        // background colour and its text matches the title colour.
        holder!!.emptyButton.setTextColor(ThemeHelper.getInstance().getNavigationTitleColor())

    }

    /** Lays the list out for the current orientation: its column count and landscape padding. */
    fun setupLayout() {
        // The span count changes on the existing manager, so the adapter and decorations stay
        // attached. The landscape padding is then worked out again.
        layoutManager?.spanCount = when (fragment.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> navDoc.landscapeColumnCount
            else -> navDoc.portraitColumnCount
        }
        setupLandscapePadding()
    }

    /** Shows the list in place of the empty state. */
    fun showContent() {
        hideEmptyState()
        holder!!.list?.visibility = View.VISIBLE
    }

    /** After a load: the pull to refresh stops and the decorations are worked out again. */
    fun resetState() {
        holder!!.refresh?.isRefreshing = false
        // The decorations built from the adapter are measured again, so their offsets follow the
        // newly loaded items.
        invalidateDecorations()
    }

    /** While a search runs the header is collapsed and pull to refresh is off. */
    fun search() {
        setHeaderExpanded(false)
        // The header collapses and refreshing is blocked for the duration of the search.
        holder!!.refresh?.isEnabled = false
    }

    fun clearSearch() {
        // Refresh returns to the document's setting rather than being switched on unconditionally.
        holder!!.refresh?.isEnabled = navDoc.isPullToRefreshEnabled
        setHeaderExpanded(true)
    }

    /** Themes one view of the empty state by the nav's theme. */
    private fun styleView(view: View) {
        // If the theme has no entry for this nav, the view keeps its current style. Button extends
        // TextView, so the empty-state button gets text styling, and the image gets view styling.
        val nav = ThemeHelper.getInstance().currentTheme.getNav(navDoc) ?: return
        if (view is TextView) {
            Themer.applyText("text", view, nav, null)
        } else {
            Themer.applyView(view, nav, null)
        }
    }

    fun invalidateDecorations() {
        if (holder!!.list == null) return
        holder!!.list!!.invalidateItemDecorations()
    }

    fun hideEmptyState() {
        holder!!.emptyContainer.visibility = View.GONE
    }

    /**
     * The image, title and subtitle are always set, even to null. The button gets a new title and
     * action only when both buttonTitle and buttonAction are given; otherwise it keeps any earlier
     * title and listener.
     */
    fun showEmptyState(image: Drawable?, title: String?, subtitle: String?, buttonTitle: String?, buttonAction: AppScriptInfo?) {
        holder!!.emptyContainer.visibility = View.VISIBLE

        holder!!.emptyImage.setImageDrawable(image)
        styleView(holder!!.emptyImage)

        holder!!.title.text = title
        styleView(holder!!.title)

        holder!!.subtitle.text = subtitle
        styleView(holder!!.subtitle)

        if (buttonTitle != null && buttonAction != null) {
            holder!!.emptyButton.text = buttonTitle
            // Each tap runs the given app script through the executor.
            holder!!.emptyButton.setOnClickListener { ServiceLocator.getAppScriptsExecutor().executeAppScript(buttonAction) }
            styleView(holder!!.emptyButton)
        }
    }

    /**
     * When the document asks for a thin landscape column, this waits for the list's size to change
     * and then pads both sides. The remaining width equals the list width divided by the screen's
     * aspect ratio.
     */
    private fun setupLandscapePadding() {
        val root: View = holder!!.list!!
        if (!navDoc.isLandscapeColumnThin) {
            root.setPadding(0, 0, 0, 0)
            return
        }
        val initialWidth = root.width
        val initialHeight = root.height
        root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Layouts at the size captured when the listener was added are ignored.
                        // The first change removes the listener, so the padding is computed once.
                        if (root.width == initialWidth && root.height == initialHeight) {
                            return
                        }
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The fragment must still be attached to its activity when the layout
                        // fires, or activity!! throws.
                        val display: Display = fragment.activity!!.windowManager.defaultDisplay
                        val size = Point()
                        display.getSize(size)
                        val screenWidth = size.x
                        val screenHeight = size.y

                        if (screenWidth > screenHeight) {
                            // Landscape
                            val screenRatio: Double = screenWidth.toDouble() / screenHeight
                            val rootHeight = (root.width / screenRatio).toInt()
                            // For example, on a 2400x1080 screen the ratio is about 2.222. A list
                            // 2400 px wide gives 2400 / 2.222 = 1080 and a padding of (2400 -
                            // 1080) / 2 = 660 on each side.
                            val pad = (root.width - rootHeight) / 2
                            root.setPadding(pad, 0, pad, 0)
                            return
                        }

                        // A portrait or square screen clears the padding.
                        root.setPadding(0, 0, 0, 0)
                    }
                })
    }

    /**
     * The fields declared var are set to null in onDestroyView; the val fields stay bound to the
     * root view until the holder itself is dropped.
     */
    inner class Holder(view: View) : BaseNavView.ViewHolder(view) {
        internal val coordinator: ViewGroup = view.findViewById(R.id.blocks_coordinator_layout)
        internal var sheet: AppBarLayout? = view.findViewById(R.id.appbar)
        internal val header: ImageView = view.findViewById(R.id.header_image)
        internal var refresh: SwipeRefreshLayout? = view.findViewById(R.id.swipeRefreshLayout)
        internal val collapsing: CollapsingToolbarLayout = view.findViewById(R.id.collapsing_layout)
        var list: RecyclerView? = view.findViewById(R.id.rvBlocks)
        val newBlocksButton: TextView = view.findViewById(R.id.btnNewBlocks)
        internal var bottomBar: ViewGroup = view.findViewById(R.id.write_a_post_container)
        internal var button: FloatingActionButton? = view.findViewById(R.id.write_a_post_fab)
        internal var text: MaterialButton? = view.findViewById(R.id.postButton)
        internal var avatar: ImageView = view.findViewById(R.id.profile_picture)
        internal val emptyImage: ImageView = view.findViewById(R.id.noDataImg)
        internal val title: TextView = view.findViewById(R.id.no_data_title)
        internal val subtitle: TextView = view.findViewById(R.id.no_data_description)
        internal val emptyButton: Button = view.findViewById(R.id.no_data_button)

        // for placeholder control
        internal val emptyContainer: ViewGroup = view.findViewById(R.id.noDataCL)
    }

    private companion object {
        val EMPTY_BYTES = byteArrayOf()
        /**
         * When this is not null, decodeInto first passes every char through a reflectively found
         * method and uses the results as its lookup table.
         */
        var encodedChars: CharArray? = charArrayOf()
        /**
         * These flags choose which key array decodeInto reads: byte keys first, then char keys,
         * then int keys.
         */
        val isCompatVectorFromResourcesEnabled = true
        val useCharKeys = true
        /**
         * Passed to the reflectively found method whose Int result becomes the seed that
         * decodeInto subtracts from every char.
         */
        var soundEffectsEnabled = 1708280540

        @JvmStatic
        private fun decodeBytesToString(seed: Byte, key: Short, bias: Byte): String {
            val table: ByteArray? = EMPTY_BYTES
            var value = key + 67
            var index = seed * 4 + 4
            val size = 1 - bias * 4
            val result = ByteArray(size)
            var position = -1
            val last = size - 1
            if (table == null) {
                val next = index + 1
                value = index + value
                index = next
            }
            // The table is read only between chars, so a result of n chars reads n - 1 table
            // entries.
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                val step = table!![index]
                index++
                value += step
            }
        }

        /**
         * Gets a seed through reflection, then builds the result by reading the chosen key array
         * from its last element to its first. Each key entry, offset by lb, indexes the char
         * table, and the seed is subtracted from that char's code. The result is written to
         * dest[0].
         */
        private fun decodeInto(key: ByteArray?, ek: IntArray?, data: CharArray?, lb: Int, dest: Array<Any?>) {
            val state = DecodeCursor()
            var table: CharArray? = encodedChars
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                for (j in 0 until length) {
                    val c = table[j]
                    val value = try {
                        val bits = 700 - ImageFormat.getBitsPerPixel(0)
                        val elapsed = SystemClock.elapsedRealtime()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        // The class to call is chosen by ClassTable.get from values derived from
                        // platform calls at run time.
                        val type = ClassTable.get(
                                bits,
                                (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 31,
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        type.getMethod(decodeBytesToString(first, second.toShort(), second), Int::class.javaPrimitiveType)
                                .invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Rethrowing the cause makes an exception thrown inside the invoked method
                        // surface itself, instead of the InvocationTargetException that wraps it.
                        throw e.cause ?: e
                    }
                    decoded[j] = value
                }
                table = decoded
            }

            val seed = try {
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0) + 1177
                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                val type = ClassTable.get(
                        measureSpec,
                        (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 4,
                        TextUtils.getCapsMode("", 0, 0).toChar()
                ) as Class<*>
                val first: Byte = 0
                val second = (first + 1).toByte()
                type.getMethod(decodeBytesToString(first, second.toShort(), (second - 1).toByte()), Int::class.javaPrimitiveType)
                        .invoke(null, soundEffectsEnabled) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            if (isCompatVectorFromResourcesEnabled) {
                state.length = key!!.size
                val ds = CharArray(state.length)
                state.position = 0
                while (state.position < state.length) {
                    // This loop has no increment of its own: the cursor's position is moved by the
                    // reflectively invoked method that receives the cursor.
                    ds[state.position] = (table!![key[state.length - 1 - state.position] + lb].code - seed).toChar()
                    try {
                        val first = 52 - TextUtils.indexOf("", '0', 0, 0)
                        val second = ExpandableListView.getPackedPositionGroup(0L) + 19
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        (ClassTable.get(first, second,
                                ((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 46725).toChar()) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                dest[0] = String(ds)
                return
            }
            if (useCharKeys) {
                state.length = data!!.size
                val ds = CharArray(state.length)
                state.position = 0
                while (true) {
                    if (state.position >= state.length) {
                        dest[0] = String(ds)
                        return
                    }
                    // In the char branch, the key char's code minus lb is the table index.
                    ds[state.position] = (table!![data[state.length - 1 - state.position].code - lb].code - seed).toChar()
                    try {
                        val minVolume = AudioTrack.getMinVolume()
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        (ClassTable.get(
                                53 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                20 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                                (46725 - KeyEvent.normalizeMetaState(0)).toChar()
                        ) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            state.length = ek!!.size
            val ds = CharArray(state.length)
            state.position = 0
            while (state.position < state.length) {
                // The int branch advances the cursor itself, without a reflective call.
                ds[state.position] = (table!![ek[state.length - 1 - state.position] - lb].code - seed).toChar()
                state.position++
            }
            dest[0] = String(ds)
        }
    }

}
