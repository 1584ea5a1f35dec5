/*
 * Hosts a screen described by a NavDoc and ties its lifecycle to app scripts, analytics, reload
 * broadcasts and theme broadcasts. onCreate resolves the document, sets the title, collects
 * analytics events and registers reload triggers. onStart and onStop register and unregister the
 * theme receiver, track or queue navigation events, and run the appear and disappear scripts;
 * onDestroy removes the reload receiver. Subclasses extend the work through the open hooks:
 * onReloadTriggered, themeView, addParamsToNavigationAction and the tracking methods. A companion
 * object rebuilds the document ids and the theme action name at runtime through reflective calls.
 */
package com.prirero.android.fragments.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.actions.NavigationBarAction
import o.NoOpRumMonitor
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.HomeEvent
import com.prirero.android.utils.analytics.events.NavEvent
import com.prirero.android.utils.analytics.events.NewNavEvent
import com.prirero.android.utils.analytics.events.PendingEvent
import kotlinx.coroutines.Job
import shared.ActivityHelper
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import shared.ClassResolver
import common.ErrorLogger
import common.ImageLoader
import shared.DecodeState
import internal.ServiceLocator
import o.AnalyticsManager
import o.EventTimer
import common.TemplateRenderer
import o.RumResourceKind
import shared.AppGraph
import java.io.Serializable
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The document may come from the constructor, but onCreate replaces it with one found in saved
 * state or arguments, with saved state taking priority.
 */
open class NavFrg<T : NavDoc>(
        @LayoutRes layoutRes: Int = 0,
        protected var _navDoc: T? = null,
        protected val broadcastManager: LocalBroadcastManager = ServiceLocator.getBroadcastManager(),
        private val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.getAppScriptsExecutor()
) : CoreFragment(layoutRes) {
    /**
     * Cancelled and cleared by stopSourceLoaderJob, which onDestroyView always calls and onStop
     * calls only when the activity is not changing configuration.
     */
    internal var sourceLoaderJob: Job? = null

    /**
     * When true at onDestroy, a "before_start_executed" local broadcast is sent; nothing shown
     * here sets it.
     */
    protected var isBeforeStart: Boolean = false

    /**
     * Holds the receiver registered in onCreate so that onDestroy can unregister that same
     * instance.
     */
    protected var updateReceiver: BaseAppReloadReceiver? = null

    /**
     * Throws if no document was supplied, so every lifecycle method below requires onCreate to
     * have found one.
     */
    val navDoc: T
        get() = _navDoc!!

    /**
     * Navigation events tracked for this fragment
     */
    protected val analyticsNavEvents: MutableSet<Event> = LinkedHashSet()

    /**
     * Registered in onStart and unregistered in onStop, so theme changes reach themeView only
     * while the fragment is started.
     */
    protected open var themeUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            themeView()
        }
    }

    val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe casts turn a missing or non-NavDoc entry into null, which keeps the constructor
        // value instead of failing.
        val NavDocInBundle = savedInstanceState?.get("nav_doc") as? NavDoc ?: arguments?.get("nav_doc") as? NavDoc

        NavDocInBundle ?. let {
            @Suppress("UNCHECKED_CAST")
            _navDoc = it as T
        }

        // The title template is rendered with empty RenderValues and the result is then
        // translated.
        title = trHelper.translate(TemplateRenderer.render(navDoc.title, RenderValues()))

        initAnalyticsTracking()
        registerReloadTriggers()
        runAppScriptIfAny(navDoc.lifecycleAppScripts.onLoad)

        // Decided once at creation, so changes to the document's actions or toolbar afterwards do
        // not toggle the options menu.
        setHasOptionsMenu(providesOptionsMenu())
    }

    /**
     * The theme receiver is registered on the activity's LocalBroadcastManager instance rather
     * than the injected broadcastManager, and onStop unregisters it from that same instance.
     */
    override fun onStart() {
        super.onStart()

        // the theme action is stored encoded
        LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(themeUpdateReceiver, IntentFilter(decodeString(59, 60, '\u0000').intern()))
        trackNavigationEventOnStart()

        runAppScriptIfAny(navDoc.lifecycleAppScripts.onAppear)
    }

    override val viewName: String
        get() {
        val dataSource = navDoc.dataSource
        // Picks the identifier by source type, for example a JavaScript source gives jsPath. An
        // Enum source whose source is null gives the text "null", because toString is called on a
        // nullable value. A null result from any branch becomes "".
        return when (dataSource?.sourceType) {
            DataSource.Type.JavaScript -> navDoc.dataSource?.jsPath
            DataSource.Type.Enum -> navDoc.dataSource?.source.toString()
            DataSource.Type.URL -> navDoc.dataSource?.sourceUrl
            else -> javaClass.name
        } ?: ""
    }

    override fun onPause() {
        // Notifies ActivityHelper before the superclass pauses.
        ActivityHelper.onActivityPaused(requireActivity())
        super.onPause()
    }

    override fun onStop() {
        trackNavigationEventOnStop()

        // Unregistering here balances the registration in onStart, so a receiver is never
        // registered twice across restarts.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(themeUpdateReceiver)

        runAppScriptIfAny(navDoc.lifecycleAppScripts.onDisappear)

        // During a configuration change the loader job survives onStop; onDestroyView still
        // cancels it.
        activity?.let {
            if (! it.isChangingConfigurations) {
                stopSourceLoaderJob()
            }
        }

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cast throws ClassCastException if the document type is not Serializable.
        outState.putSerializable("nav_doc", navDoc as Serializable)
    }

    override fun onDestroy() {
        unRegisterReloadTriggers()

        // The broadcast uses requireActivity, so it depends on the fragment still being attached
        // at onDestroy.
        if (isBeforeStart) {
            val intent = Intent("before_start_executed")
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        stopSourceLoaderJob()
    }

    private fun stopSourceLoaderJob() {
        sourceLoaderJob ?. let { it.cancel() }
        sourceLoaderJob = null
    }

    /**
     * Add analytics tracking for this item
     */
    protected open fun initAnalyticsTracking() {
        // The set always gets a NavEvent; the LinkedHashSet keeps insertion order and drops an
        // event equal to one already present.
        analyticsNavEvents.add(NavEvent(this))

        // Both document_id and document_type must be Strings; if either is missing or of another
        // type, no NewNavEvent is added.
        val id = navDoc.analyticParams?.get("document_id") as? String ?: return
        val docType = navDoc.analyticParams?.get("document_type") as? String ?: return
        val doNotTrack = navDoc.analyticParams?.get("do_not_track") as? Boolean

        // A missing or non-Boolean do_not_track counts as false.
        analyticsNavEvents.add(NewNavEvent("view", id, docType, null, doNotTrack ?: false))
    }

    override fun createFirebaseAnalyticsBundle(): Bundle? {
        return when {
            // Bottom navigation fragments get no bundle, which matches their exclusion from
            // tracking below.
            isBottomNavigationFragment() -> null
            else ->
                Bundle().apply {
                    putString("screen_class", javaClass.simpleName)
                    putString("screen_name", navDoc.id)
                }
        }
    }

    open fun trackNavigationEventOnStop() {
        // nothing is tracked without a current tracking session
        AppGraph.eventSession().activeEvent ?: return

        // do not track spotmen with tabs and fragments in the bottom nav;
        if (isSpotManFragment() || isBottomNavigationFragment()) return

        // Unlike onStart, home fragments also get their events tracked here, and each event is
        // checked for validity on its own.
        analyticsNavEvents.forEach { event ->
            val data = AnalyticsManager.getInstance()
            if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
                data.trackEvent(event)
            }
        }

        // with an empty back stack the home event becomes the pending event
        val atHomePage = activityFragmentManager!!.backStackEntryCount == 0

        // An empty back stack means this screen is being left while it is the root, so a HomeEvent
        // is queued for the next screen. activityFragmentManager must not be null here.
        if (atHomePage) {
            val data = AnalyticsManager.getInstance()
            val event: PendingEvent = HomeEvent()

            // An existing pending event is never replaced, so the first queued HomeEvent and its
            // timer win.
            if (AnalyticsManager.isValid(event) && ! AnalyticsManager.isDoNotTrack() && data.pendingEvent == null) {
                data.pendingEvent = event
                // The timer key is the event's hash code as text, so the code that stops it must
                // use the same HomeEvent instance.
                EventTimer.start(event.hashCode().toString())
            }
        }
    }

    open fun trackNavigationEventOnStart() {
        // nothing is tracked without a current tracking session
        AppGraph.eventSession().activeEvent ?: return

        // do not track spotmen nor bottom nav fragments in the nav list
        if (isSpotManFragment() || isBottomNavigationFragment()) return

        // add an event when the home page is opened
        if (isHomeFragment()) {
            val data = AnalyticsManager.getInstance()
            val event: PendingEvent = HomeEvent()

            // The same guard as in onStop applies: the HomeEvent is queued only when nothing is
            // pending.
            if (AnalyticsManager.isValid(event) && ! AnalyticsManager.isDoNotTrack() && data.pendingEvent == null) {
                data.pendingEvent = event
                EventTimer.start(event.hashCode().toString())
            }
            // Home fragments return here without tracking analyticsNavEvents on start.
            return
        }

        // add view document events other than the home fragment
        analyticsNavEvents.forEach { event ->
            val data = AnalyticsManager.getInstance()
            if (AnalyticsManager.isValid(event) && ! AnalyticsManager.isDoNotTrack()) {
                data.trackEvent(event)
            }
        }
    }

    /**
     * True when the document has navigation bar actions or toolbar entries; onCreate passes this
     * to setHasOptionsMenu.
     */
    open fun providesOptionsMenu(): Boolean = navDoc.navigationBarActions.isNotEmpty() || navDoc.toolbar.isNotEmpty()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        setNavMenu()

        // The toolbar is rendered into a throwaway FrameLayout with empty render values, after
        // setNavMenu has added the action items.
        RumResourceKind.renderToolbar(navDoc, RenderValues(), FrameLayout(requireContext()), this)
    }

    protected open fun setNavMenu() {
        val toolbar = toolbar ?: return
        val menu = toolbar.menu
        val actions = navDoc.navigationBarActions
        if (actions.isEmpty()) return

        // Any non-default contrast appearance overrides the theme. Otherwise the navigation bar
        // title font_color is used, with -1 (opaque white as an ARGB int) as the fallback when it
        // is missing or unparsable.
        val navColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
            contrastModeHelper.resolveColor(ContrastModeColor.Primary)
        else
            themeHelper.colorOrDefault(getNavThemeDirectives().path("navigation_bar").path("title").path("font_color").asText(), - 1)

        // One tint list serves every icon action, so all icons share the title color.
        val iconColorStateList = ColorStateList.valueOf(navColor)
        // Converts 24 dp to pixels with the system density, for example a density of 2.0 gives 48
        // px for both width and height.
        val drawableSize = (24 * Resources.getSystem().displayMetrics.density).toInt()

        actions.forEachIndexed { index, action ->
            val method = action.iconUrl

            // Actions without an icon URL become text items right away, using their list index as
            // the menu order.
            if (TextUtils.isEmpty(method)) {
                val item = menu.add(Menu.NONE, Menu.NONE, index, action.title)

                item.setOnMenuItemClickListener(NoOpRumMonitor(this@NavFrg, action))
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            } else {
                // Icon actions are added once ImageLoader delivers the image to NavFrgMenuTarget,
                // which receives the same index, action and tint.
                ImageLoader.load(method, requireContext(), drawableSize, drawableSize, NavFrgMenuTarget(menu, index, action, iconColorStateList, this))
            }
        }

        Themer.tintNavigationIcon(toolbar)
    }

    open fun handleNavigationAction(action: NavigationBarAction) {
        // Actions with an empty path are ignored before any parameters are added or scripts run.
        if (TextUtils.isEmpty(action.path)) return

        try {
            if (! TextUtils.isEmpty(action.actionKey)) {
                @Suppress("UNCHECKED_CAST")
                addParamsToNavigationAction(action.actionKey, action.params as Map<String, Any>?)
            }

            // Uses the ServiceLocator executor, not the one passed to the constructor. Any
            // exception from adding parameters or from execution is logged and not rethrown.
            ServiceLocator.getAppScriptsExecutor().executeAppScript(action)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun getNavThemeDirectives(): JsonNode = ThemeHelper.getInstance().currentTheme.getNav(navDoc)

    protected open fun registerReloadTriggers() {
        val receiver = getAppReloadReceiver()
        broadcastManager.registerReceiver(receiver, AppReloadFilter(getReloadTriggers()))
        updateReceiver = receiver
    }

    protected open fun getReloadTriggers(): ReloadTriggers {
        // A failure while reading the data source's triggers is logged and treated like no
        // triggers, so registration in onCreate still goes ahead with an empty ReloadTriggers.
        val reloadTriggers: ReloadTriggers = try {
            navDoc.dataSource?.getReloadTriggers()
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        } ?: ReloadTriggers()

        // The home and spot-man checks add triggers on top of whatever the data source declared; a
        // document can match both.
        if (isHomeFragment()) {
            reloadTriggers.addDocId(navDoc.id)
        }

        if (isSpotManFragment()) {
            reloadTriggers.addTimerOrInAppNotice("activatedperson_updated")
        }

        return reloadTriggers
    }

    /**
     * Forwards to the fragment's open onReloadTriggered, so subclasses override that instead of
     * this receiver.
     */
    protected open fun getAppReloadReceiver(): BaseAppReloadReceiver = object : SimpleAppReloadReceiver() {
        override fun onReloadTriggered() {
            this@NavFrg.onReloadTriggered()
        }
    }

    protected open fun unRegisterReloadTriggers() {
        // Clearing the field afterwards makes a second call a no-op.
        updateReceiver ?. let {
            broadcastManager.unregisterReceiver(it)
        }

        updateReceiver = null
    }

    private fun runAppScriptIfAny(scriptToExecute: AppScriptInfo?) {
        if (scriptToExecute != null) {
            appScriptsExecutor.executeAppScript(scriptToExecute)
        }
    }

    override fun setTitle() {
        if (isSpotManFragment()) return
        if (isBottomNavigationFragment() || ! hasToolbar) return
        // Falls back to a single space when the title is null; spot-man, bottom navigation and
        // toolbar-less fragments skip setting it.
        setTitle(title ?: " ")
    }

    // the document ids below are stored encoded
    protected open fun isHomeFragment(): Boolean {
        val id = navDoc.id
        // Matches navDoc.id case-insensitively against three ids, and any one match makes this the
        // home fragment.
        return decodeString(18, 8, '\uA805').intern().equals(id, ignoreCase = true) ||
                decodeString(26, 9, '\u0000').intern().equals(navDoc.id, ignoreCase = true) ||
                decodeString(35, 13, '\u6418').intern().equals(navDoc.id, ignoreCase = true)
    }

    protected open fun isSpotManFragment(): Boolean =
            decodeString(48, 11, '\u0000').intern().equals(navDoc.id, ignoreCase = true)

    protected open fun isBottomNavigationFragment(): Boolean =
            decodeString(0, 18, '\uEF45').intern().equals(navDoc.id, ignoreCase = true)

    open fun addParamsToNavigationAction(actionKey: String?, params: Map<String, Any>?) {
    }

    /**
     * Called when one of the reload triggers fires.
     **/
    open fun onReloadTriggered() {
    }

    open fun themeView() {
    }

    companion object {
        /**
         * decodeString reads its characters from here by offset and length, so each call's offset
         * plus length must stay within this array.
         */
        private val ENCODED_CHARS = charArrayOf()
        private const val STRING_KEY = 1550119244943999236L
        private val NAME_BYTES = byteArrayOf()

        /**
         * Decodes [length] characters of [ENCODED_CHARS] starting at [offset].
         */
        private fun decodeString(offset: Int, length: Int, key: Char): String {
            val position = DecodeState()
            val values = LongArray(length)
            position.index = 0
            // The loop does not increment the index itself; it ends only because advance updates
            // position.index.
            while (position.index < length) {
                val index = position.index
                val encoded = ENCODED_CHARS[offset + position.index]
                val mixed = invokeStatic(
                        ClassResolver.resolve(544, 32, '\u0000') as Class<*>,
                        methodName(0, 0, 1),
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                        encoded.code
                ) as Long
                // Each value combines the mixed character with its index, STRING_KEY and the
                // per-call key character, so the same encoded character decodes differently at
                // different positions.
                values[index] = invokeStatic(
                        ClassResolver.resolve(733, 3, '\uAE18') as Class<*>,
                        methodName(0, 0, 0),
                        arrayOf<Class<*>>(
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Int::class.javaPrimitiveType!!
                        ),
                        mixed, position.index.toLong(), STRING_KEY, key.code
                ) as Long
                advance(position)
            }
            val chars = CharArray(length)
            position.index = 0
            while (position.index < length) {
                // toInt().toChar() keeps only the low 16 bits of each computed long.
                chars[position.index] = values[position.index].toInt().toChar()
                advance(position)
            }
            return String(chars)
        }

        // moves the holder to the next index
        private fun advance(position: DecodeState) {
            // The holder is passed as both arguments to a reflectively resolved static method, and
            // the decode loops rely on it to change the index.
            invokeStatic(
                    ClassResolver.resolve(1345, 31, '\u0000') as Class<*>,
                    "",
                    arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    position, position
            )
        }

        private fun methodName(seed: Int, lengthSeed: Int, start: Int): String {
            // With lengthSeed 0 the length is 1, so the loop returns after writing a single byte
            // and never reads NAME_BYTES.
            val length = 1 - lengthSeed * 4
            var position = seed * 2 + 4
            var value = 114 - start * 4
            val bytes = ByteArray(length)
            val last = length - 1
            var i = 0
            while (true) {
                bytes[i] = value.toByte()
                // The bytes are read as ISO-8859-1, so each byte maps to exactly one character.
                if (i == last) return String(bytes, Charsets.ISO_8859_1)
                i++
                value += -NAME_BYTES[position]
                position++
            }
        }

        // rethrows the cause of a failed reflective call
        private fun invokeStatic(type: Class<*>, name: String, parameterTypes: Array<Class<*>>, vararg args: Any?): Any? =
                try {
                    // The method must be public and static, because it is found with getMethod and
                    // invoked with a null receiver.
                    type.getMethod(name, *parameterTypes).invoke(null, *args)
                } catch (e: Throwable) {
                    // For an InvocationTargetException this rethrows the target's own exception. A
                    // failure without a cause, such as NoSuchMethodException, is rethrown as it
                    // is.
                    throw e.cause ?: e
                }
    }
}
