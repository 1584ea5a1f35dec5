/*
 * Hosts the bottom tab bar. onCreate reads a bottom navigation document from the registry, gives
 * its source loader to a fragment-scoped view model and starts fetching. The view model's LiveData
 * then clears the menu, adds tab items with remotely loaded icons, sets the checked tab and shows
 * or removes badges. Taps on a tab go back to the view model, and a tap on the active tab pops the
 * back stack to that tab. Theming stores badge colors in fields that showBadge reads when it runs.
 * onDestroyView removes the listeners and receivers that onCreateView and onViewCreated register.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.reckitt.eventapp.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BottomNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import common.ErrorReporter as ActivityHost
import o.BaseNavView
import o.DocumentReloadReceiver
import shared.EncryptedClasses
import core.IdlingResource as EspressoIdlingResource
import core.PrireRoApp
import common.App
import common.NavDocRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import common.ImageLoader
import internal.ServiceLocator as Injection
import shared.StringDecodeState
import shared.doOnApplyWindowInsets

open class BottomNavigationNavFragment : NavFragment<BottomNavDoc, BaseNavView<*, *>>() {

    companion object {
        const val TAPPED_ON_ALREADY_ACTIVE_ITEM = ""

        const val NAV_EVENT = ""

        /**
         * Converted to pixels in showBadge with the system display density; at density 2.0 the
         * offset is 12 px.
         */
        const val BADGE_VERTICAL_OFFSET_DP = 6

        const val BOTTOM_NAV_INDEX_ITEM_UNDEFINED = -1

        private val encodedChars = charArrayOf()

        /**
         * Passed unchanged as the third argument of the per-character decoding call in
         * decodeString.
         */
        private const val stringKey = 8172368549925942031L

        private val methodNameTable = byteArrayOf()

        // Builds a reflective method name from the method name table
        private fun decodeMethodName(count: Int, offset: Int, seed: Int): String {
            val table = methodNameTable
            // Each output character is the low byte of this running value, and every step after
            // the first subtracts the next table byte from it.
            var value = seed * 4 + 110
            // The offset moves the table start back three bytes per unit: offset 0 starts reading
            // at index 4, offset 1 at index 1.
            var position = 4 - offset * 3
            // The name length grows by three per count: count 0 gives one character, count 2 gives
            // seven. With count 0 the loop returns before any table byte is read.
            val length = count * 3 + 1
            val chars = CharArray(length)
            var index = 0
            while (true) {
                // The 0xFF mask keeps the character in 0..255, even when the subtractions have
                // made the value negative.
                chars[index++] = (value and 0xFF).toChar()
                if (index == length) {
                    return String(chars)
                }
                // Table bytes are signed, so a negative entry raises the value instead of lowering
                // it.
                value -= table[position++]
            }
        }

        // Decodes an obfuscated string from the encoded character table
        private fun decodeString(offset: Int, length: Int, key: Char): String {
            // The loop below never advances state.position itself. It ends only if the reflective
            // call in its body moves the position forward.
            val state = StringDecodeState()
            val values = LongArray(length)
            state.position = 0
            while (state.position < length) {
                // The index is captured before the reflective calls, because they may change
                // state.position.
                val index = state.position
                val encoded = encodedChars[offset + state.position]
                // The first call maps each character code to a long. The second call combines that
                // long with the position, stringKey and the caller's key.
                val mixed = try {
                    (EncryptedClasses.load(544, 32, 0.toChar()) as Class<*>)
                        .getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Rethrows the underlying cause of a failed reflective invocation, or the
                    // exception itself when there is no cause.
                    throw e.cause ?: e
                }
                val decoded = try {
                    (EncryptedClasses.load(733, 3, 44568.toChar()) as Class<*>)
                        .getMethod(
                            decodeMethodName(0, 0, 1),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, mixed, state.position.toLong(), stringKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = decoded
                try {
                    (EncryptedClasses.load(1345, 31, 0.toChar()) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass: each decoded long is narrowed to an Int and then to a Char, so only its
            // low 16 bits survive.
            val chars = CharArray(length)
            // The position is reset so the same position-advancing call can drive the second loop.
            state.position = 0
            while (state.position < length) {
                chars[state.position] = values[state.position].toInt().toChar()
                try {
                    (EncryptedClasses.load(1345, 31, 0.toChar()) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }
    }

    private val viewModel: BottomNavigationViewModel by viewModels()

    private val contrastModeHelper: ContrastModeHelper = Injection.getContrastModeHelper()

    /**
     * Decremented once per icon load in addBottomBarItem, whether the load succeeds or fails.
     */
    private val espressoIdlingResource: EspressoIdlingResource = PrireRoApp.espressoIdlingResource()

    /**
     * Assigned in onCreateView. Reading it earlier throws, which is why the destination listener
     * checks isInitialized before using it.
     */
    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Both colors stay 0 until theming calls the badge color setters, and showBadge reads whatever
     * value is stored when it runs.
     */
    private var badgeBackgroundColor: Int = 0
    private var badgeTextColor: Int = 0

    /**
     * Set in onCreateView. displaySnackbar dereferences it with !!, so it fails if called before
     * the view exists.
     */
    private var snackbarContainer: CoordinatorLayout? = null

    /**
     * Holds only the most recent snackbar, so dismissSnackbar can close it when a navigation event
     * arrives.
     */
    private var snackbar: Snackbar? = null

    /**
     * Reaching the home destination records home as the current tab in the view model's shared
     * state and checks its item. Any destination whose arguments carry a NavDoc under "nav_doc"
     * re-checks the stored current tab.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, arguments ->
            if (R.id.fragment_home == destination.id) {
                BottomNavigationViewModel.currentTabId = R.id.fragment_home
                setCheckedItem(R.id.fragment_home)
            }

            (arguments?.getSerializable("nav_doc") as? NavDoc)?.let { doc ->
                if (::bottomNavigationView.isInitialized) {
                    setCheckedItem(BottomNavigationViewModel.currentTabId)
                }
            }
        }

    private fun setupNavDoc() {
        // The raw entry is looked up by a decoded key, then converted into a BottomNavDoc through
        // the shared Jackson ObjectMapper.
        val navigationData = NavDocRegistry.instance.getNavDocs()[decodeString(0, 18, 18207.toChar())]
        val bottomNavDoc: BottomNavDoc = ObjectMapperFactory.getObjectMapper()
            .convertValue(navigationData, BottomNavDoc::class.java)
        setNavDoc(bottomNavDoc)
        setArgumentsNavDoc(bottomNavDoc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the document is stored as navDoc and in the arguments
        // before the base class runs and before the next lines read navDoc.
        setupNavDoc()

        super.onCreate(savedInstanceState)

        // Throws if the document has no source loader.
        viewModel.loader = navDoc.sourceLoader!!

        // The fetch runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch { viewModel.fetchSource() }

        // Registered through the view model's broadcast manager once for each fragment creation.
        viewModel.broadcastManager.registerReceiver(
            viewModel.receiver,
            IntentFilter("event_data_replicated_and_calculated")
        )
    }

    /**
     * Closes a visible snackbar whenever a NAV_EVENT broadcast arrives. Each view creation
     * registers it and each view destruction unregisters it.
     */
    private val navEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissSnackbar()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        hasToolbar = false
        val view = inflater.inflate(R.layout.fragment_bottom_nav, container, false)
        bottomNavigationView = view.findViewById(R.id.bottom_navigation)
        snackbarContainer = view.findViewById(R.id.snackbarContainer)

        // Pairs with the unregisterReceiver call in onDestroyView, so each view registers this
        // receiver exactly once.
        LocalBroadcastManager.getInstance(App.instance())
            .registerReceiver(navEventReceiver, IntentFilter(NAV_EVENT))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribe()
        themeViews()

        // The new bottom padding adds the system inset to the padding captured at first layout.
        // With 8 px initial padding and a 48 px bar it becomes 56 px, and it does not grow on
        // later inset passes.
        bottomNavigationView.doOnApplyWindowInsets { insetView, insets, initialPadding ->
            insetView.updatePadding(bottom = initialPadding.bottom + insets.systemWindowInsetBottom)
        }

        (activity as? PrireRoActivity)?.navController?.addOnDestinationChangedListener(
            destinationChangedListener
        )
    }

    private fun subscribe() = with(viewModel) {
        // The event's position is mapped through tabIds to a menu item id. The !! throws if no id
        // is stored for that position.
        badgeEvents.observe(viewLifecycleOwner) { event ->
            if (event.event == BottomNavigationViewModel.BadgeEvent.Event.Show) {
                showBadge(BottomNavigationViewModel.tabIds[event.position]!!, event.value)
            } else {
                removeBadge(BottomNavigationViewModel.tabIds[event.position]!!)
            }
        }

        // Any sanitizer emission empties the menu, so a following bottomNavItems emission starts
        // from an empty bar.
        sanitizer.observe(
            viewLifecycleOwner
        ) {
            clearBottomBarMenu()
        }

        // Items are appended without clearing the menu first, so clearing depends on the sanitizer
        // or the reload handlers. Listeners are installed only after the items exist, and then the
        // tab at selectedIndex is checked.
        bottomNavItems.observe(
            viewLifecycleOwner
        ) { nodes ->

            nodes.forEach {
                addBottomBarItem(it)
            }

            initListeners()

            setCheckedItem(BottomNavigationViewModel.tabIds[viewModel.selectedIndex])
        }
    }

    private fun setCheckedItem(@IdRes navId: Int?) {
        val menu = bottomNavigationView.menu
        // A null id becomes -1, and when no item matches, nothing is checked.
        val menuItem = menu.findItem(navId ?: -1)
        if (menuItem != null) {
            menuItem.isChecked = true
        }
    }

    private fun initListeners() {
        bottomNavigationView.setOnNavigationItemSelectedListener {
            handleItemSelected(item = it)
        }

        bottomNavigationView.setOnNavigationItemReselectedListener {
            handleItemReselected(item = it)
        }
    }

    /**
     * The return value tells BottomNavigationView whether to mark the tapped item as checked.
     */
    private fun handleItemSelected(item: MenuItem): Boolean = with(viewModel) {
        val title = item.title.toString()

        // With a null or empty item list the tap is refused, and the previously checked item stays
        // checked.
        bottomNavItems.value.takeIf { it.isNullOrEmpty() }?.run { return false }

        // Items are matched by title text, so if two items share a title the first one wins. The
        // match records tab parameters and stores its position as the new selected index.
        bottomNavItems.value?.firstOrNull { it.title == title }?.let {
            BottomNavigationViewModel.addTabIdParams(it, this@BottomNavigationNavFragment)
            viewModel.selectedIndex = it.position
            return true
        }

        return false
    }

    private fun handleItemReselected(item: MenuItem) {
        try {
            // Pops back to the tab's own destination and keeps it, which clears any screens opened
            // on top of it within the tab.
            findNavController().popBackStack(item.itemId, false)
            // The tab's scrollable screen (ScrollableNavFragment) scrolls back to its top.
            LocalBroadcastManager.getInstance(App.instance())
                .sendBroadcast(Intent("BottomNavigationNavFragment#TappedOnAlreadyActiveItem"))
        } catch (ex: Exception) {
            // Failures, including a missing destination in the back stack, are reported instead of
            // crashing the tap.
            ActivityHost.report(ex)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (activity as? PrireRoActivity)?.navController
            ?.removeOnDestinationChangedListener(destinationChangedListener)

        // Removes the item listeners so taps are not handled while the view is torn down.
        unregisterListeners()

        LocalBroadcastManager.getInstance(App.instance())
            .unregisterReceiver(navEventReceiver)
    }

    private fun unregisterListeners() {
        bottomNavigationView.setOnNavigationItemSelectedListener(null)
        bottomNavigationView.setOnNavigationItemReselectedListener(null)
    }

    /**
     * Both reload notifications are forwarded to the fragment methods of the same name, which
     * behave identically.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver = object : DocumentReloadReceiver() {

        override fun onNotify() {
            this@BottomNavigationNavFragment.onNotify()
        }

        override fun onDocumentChanged(changedDocs: HashMap<String, Any>) {
            this@BottomNavigationNavFragment.onDocumentChanged(changedDocs)
        }
    }

    protected fun onDocumentChanged(changedDocs: HashMap<String, Any>) {
        // The menu and the view model's items are cleared before reloading, so the items emitted
        // after the reload are not added on top of the old ones.
        clearBottomBarMenu()
        viewModel.unregisterItems()
        viewModel.loader.reload(false)
    }

    protected fun onNotify() {
        clearBottomBarMenu()
        viewModel.unregisterItems()
        viewModel.loader.reload(false)
    }

    override fun getReloadTriggers(): ReloadTriggers {
        val triggers = super.getReloadTriggers()

        // Adds this fragment's own document id, so changes to the bottom navigation document reach
        // the reload receiver.
        navDoc?.let { doc ->
            triggers.addDocId(doc.id)
        }

        return triggers
    }

    override fun onReloadTriggered() {
        // No-op; document changes are handled in onDocumentChanged.
    }

    fun displaySnackbar(
        message: String?,
        duration: Int,
        callback: BaseTransientBottomBar.BaseCallback<Snackbar>?
    ) {

        // Both message and container are dereferenced with !!, so a null value throws. The
        // optional callback is attached before show().
        snackbar = Snackbar.make(snackbarContainer!!, message!!, duration).apply {
            callback?.let { addCallback(it) }
            show()
        }
    }

    private fun dismissSnackbar() {
        // Dismisses only a snackbar that is currently shown.
        snackbar
            ?.takeIf { it.isShown }
            ?.let { snackbar!!.dismiss() }
    }

    private fun clearBottomBarMenu() {
        try {
            // Failures are reported rather than propagated.
            bottomNavigationView.menu.clear()
        } catch (ex: Exception) {
            ActivityHost.report(ex)
        }
    }

    private fun addBottomBarItem(item: BottomNavItem) {
        val numberOfBottomItems = bottomNavigationView.menu.size()
        // Items beyond the view's limit are dropped silently. When the limit is 5 and five items
        // exist, a sixth is ignored.
        if (numberOfBottomItems >= bottomNavigationView.maxItemCount) return

        val itemId = BottomNavigationViewModel.tabIds[item.position]!!
        // The item's position serves both as its menu order and as the key into tabIds for its id.
        val menuItem = bottomNavigationView.menu
            .add(Menu.NONE, itemId, item.position, item.title)

        val context = requireContext()

        ImageLoader.load(item.imgUrl, context, object : ImageLoader.Listener() {
            override fun onLoadingComplete(resource: Drawable?) {
                super.onLoadingComplete(resource)
                // The icon is applied on the UI thread, because the loader's callback may arrive
                // on another thread.
                activity?.runOnUiThread {
                    menuItem.icon = resource
                    espressoIdlingResource.decrementIfBusy()
                }
            }

            override fun onLoadingFailed(e: Exception?) {
                super.onLoadingFailed(e)
                // On failure the item keeps no icon, but the idling counter is still released.
                espressoIdlingResource.decrementIfBusy()
            }
        })
    }

    fun themeViews() {
        // Any appearance other than Default selects the contrast palette.
        val contrastMode =
            contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        if (contrastMode) {
            themeViewsForContrastMode()
        } else {
            themeViewsForDefaultMode()
        }
    }

    private fun themeViewsForContrastMode() = contrastModeHelper.run {
        // The Background3 color is shared by the bar, the system navigation bar and the badge
        // background.
        resolveColor(ContrastModeColor.Background3)
            .let {
                setBottomBarBackgroundColor(it)
                (activity as? PrireRoActivity)?.setNavigationBarColor(it)
                setBadgeBackgroundColor(it)
            }
        setBadgeTextColor(resolveColor(ContrastModeColor.Foreground1))
        val active = resolveColor(ContrastModeColor.Primary)
        val inactive = resolveColor(ContrastModeColor.Foreground2)
        // Primary colors the checked tab and Foreground2 the others.
        setBottomBarColor(active, inactive)
    }

    private fun themeViewsForDefaultMode() = ThemeHelper.getInstance().run {
        // Each color key is optional. A missing key leaves the current color untouched, while an
        // unparsable value becomes null and the setters fall back to their defaults.
        val menuToolbar = currentTheme.default.path("navigation_tab_bar") ?: return
        menuToolbar.let {
            if (it.has("background_color")) {
                parseColorOrNull(it.path("background_color").asText())
                    .also { color ->
                        setBottomBarBackgroundColor(color)
                        (activity as? PrireRoActivity)?.setNavigationBarColor(color)
                    }
            }
            if (it.has("badge_background")) {
                parseColorOrNull(it.path("badge_background").asText())
                    .also { color ->
                        setBadgeBackgroundColor(color)
                    }
            }
            if (it.has("badge_text")) {
                parseColorOrNull(it.path("badge_text").asText())
                    .also { color ->
                        setBadgeTextColor(color)
                    }
            }
            // Item tint changes only when both the active and inactive colors are present.
            if (it.has("item_active") && it.has("item_inactive")) {
                setBottomBarColor(
                    parseColorOrNull(it.path("item_active").asText()),
                    parseColorOrNull(it.path("item_inactive").asText())
                )
            }
        }
    }

    fun showBadge(
        menuItemId: Int,
        value: Int
    ) {
        // Reuses an existing badge for the item, or creates one.
        val badgeDrawable = bottomNavigationView.getOrCreateBadge(menuItemId)
        badgeDrawable.verticalOffset =
            (Resources.getSystem().displayMetrics.density * BADGE_VERTICAL_OFFSET_DP).toInt()
        badgeDrawable.backgroundColor = badgeBackgroundColor
        badgeDrawable.badgeTextColor = badgeTextColor
        // A value of 0 or less leaves any earlier number in place, and a new badge that has no
        // number is drawn as a plain dot.
        if (value > 0) {
            badgeDrawable.number = value
        }
    }

    fun removeBadge(
        menuItemId: Int
    ) {
        bottomNavigationView.removeBadge(menuItemId)
    }

    fun setBottomBarBackgroundColor(@ColorInt color: Int?) {
        color?.let {
            bottomNavigationView.setBackgroundColor(it)
        } ?: run {
            // A null color falls back to white.
            bottomNavigationView.setBackgroundColor(Color.WHITE)
        }
    }

    fun setBadgeBackgroundColor(@ColorInt color: Int?) {
        // A null color falls back to red.
        badgeBackgroundColor = color ?: Color.RED
    }

    fun setBadgeTextColor(@ColorInt color: Int?) {
        // A null color falls back to white.
        badgeTextColor = color ?: Color.WHITE
    }

    fun setBottomBarColor(@ColorInt active: Int?, @ColorInt inactive: Int?) {
        // The tint needs both colors, so if either is missing the current tint is kept.
        if (active == null || inactive == null) {
            return
        }
        // ColorStateList takes the first state set that matches. The checked state comes first,
        // and the negated attribute matches every unchecked item.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(active, inactive)

        val colorStateList = ColorStateList(states, colors)

        // The same list tints both icons and labels, so they always share their checked and
        // unchecked colors.
        bottomNavigationView.itemIconTintList = colorStateList
        bottomNavigationView.itemTextColor = colorStateList
    }

    override fun providesOptionsMenu(): Boolean {
        // The bar fragment contributes no options menu.
        return false
    }
}
