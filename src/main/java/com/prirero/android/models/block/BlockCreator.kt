package com.prirero.android.models.block

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.reckitt.eventapp.R
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.DoNotRenderValues
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues

import java.util.Arrays
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import core.PrireRoApp
import shared.BlockColorDefaults
import shared.IntegrityReport
import common.App
import shared.ReportKind
import shared.RuntimeClasses
import common.TemplateRenderer

/**
 * Base block creator primarily creates the view for the block and populates it with data
 * that is obtained from the backend when [loadLazyBlockData] is called.
 */
@Suppress("LongParameterList", "TooManyFunctions")
abstract class BlockCreator<C : BlockContent, A, H : BlockCreator.BlockViewHolder> {

    /**
     * Guards lazy loading. It is null until the first loadLazyBlockData call, and getLazyBlockData
     * throws while it is null. A count of 1 means a load is in flight, and 0 means that load has
     * ended.
     */
    private var lazyDataLoadingLatch: CountDownLatch? = null
    /**
     * Set only by initBlockData, when the data source's flow emits a first value. It stays null if
     * the loader is missing, fails or emits nothing.
     */
    private var lazyblockData: BlockData<C, A>? = null
    /**
     * Most methods dereference this with !!, so initInfo, withUpdatedBlockInfo or
     * setBlockInfoForUnitTest must run before any view or data call.
     */
    private var blockInfo: BlockInfo<C, A>? = null
    /**
     * Holds the one receiver registered by registerReloadTriggers, so unregisterFromChanges can
     * remove it.
     */
    private var updateReceiver: BaseAppReloadReceiver? = null
    /**
     * Passed into the theme lookup in blockDirectives, together with the block's own theme
     * overrides.
     */
    @JvmField
    protected var navThemeDirectives: JsonNode? = null
    /**
     * Chosen in createNewBlockView and handed to the view holder factory; subclasses can read it
     * afterwards.
     */
    @JvmField
    protected var elevated: Boolean = false

    /**
     * Set by createNewBlockView or withViewHolder. Any view method called before either one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: H

    companion object {
        /**
         * Used as the latch's initial count. The guard in loadLazyBlockData compares the count
         * with the literal 1L, so a different value here would stop that guard from matching a new
         * latch.
         */
        private const val MAX_SIMULTANEOUS_DATA_LOADING = 1
        protected const val TAG = "BlockCreator"
        /**
         * Shared by every creator, because it lives in the companion object.
         */
        protected val themeHelper = ThemeHelper.getInstance()

        // Marks the host as clickable for accessibility services
        @JvmField
        protected var accessibilityClickDelegate: AccessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Adding ACTION_CLICK after the default setup lets services offer a click on the
                // host, whatever the default info already holds.
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK
                )
            }
        }
    }

    /**
     * Replaced by newRv on each setupBlockView, so template rendering uses either fresh values or
     * the no-render singleton.
     */
    private var renderValues = RenderValues()

    fun getRenderValues(): RenderValues {
        return renderValues
    }

    /**
     * Loads the data for a block in a lazy manner.
     * Call this before [setupBlockView] to obtain the underlying data.
     *
     * The data is obtained
     * 1) if data is embedded -> properly mapped embeddedBlockData property is used
     * 2) datasource is present -> it is loaded in a coroutine through the block's source loader
     */
    fun loadLazyBlockData(blockDataLoadedListener: BlockDataLoadedListener) {
        // Limit number of simultaneous data loads
        if (lazyDataLoadingLatch?.count == 1L) {
            // While a load is in flight, the new call returns and its listener is never called.
            // The caller gets no signal that the request was dropped.
            return
        }

        // A new latch is made on every accepted call. The embedded branch never counts it down, so
        // after that branch the count stays at 1 and any later call returns at the guard above.
        lazyDataLoadingLatch = CountDownLatch(MAX_SIMULTANEOUS_DATA_LOADING)
        when {
            // Already has embedded data => move on, no lazy loading needed
            blockInfo!!.embeddedBlockData != null -> {
                blockDataLoadedListener.onBlockDataLoaded()
            }
            // No embedded data -> lazy block loading is performed
            else -> {
                // Loading runs on the application scope, so it outlives this creator and keeps
                // going even if the view is gone.
                PrireRoApp.composition.appScope().launch {
                    // With no source loader the coroutine ends quietly: the latch is released and
                    // the listener is not called.
                    val loader = blockInfo?.dataSource?.let { SourceLoader.forDataSource(it, blockInfo?.id) } ?: run {
                        lazyDataLoadingLatch?.countDown()
                        return@launch
                    }
                    // Both the consumed flag and the idling resource are touched on the loader
                    // before the flow is requested.
                    loader.consumed.set(false)
                    loader.espressoIdlingResource.increment()
                    // If the flow is null, ends empty or fails, the let below is skipped, so the
                    // latch is released below and the listener is not called.
                    loader.load<BlockData<C, A>>()
                        ?.catch {
                            // Errors end the loading without block data
                        }
                        ?.firstOrNull()
                        ?.let { blockData ->
                            lazyDataLoadingLatch!!.countDown()
                            // The value inside let is non-null, so initBlockData's null check
                            // cannot throw here. The latch is released just before the data is
                            // stored.
                            initBlockData(blockData)
                            blockDataLoadedListener.onBlockDataLoaded()
                        } ?: lazyDataLoadingLatch?.countDown()
                }
            }
        }
    }

    /**
     * Simple interface to get called when the lazy loading of block data finishes.
     */
    fun interface BlockDataLoadedListener {
        /**
         * Called at most once per accepted load, and only when block data is available.
         */
        fun onBlockDataLoaded()
    }

    /**
     * Provide basic info about the block e.g. type, uiInfo etc
     */
    fun initInfo(blockInfo: BlockInfo<C, A>?): BlockCreator<C, A, H> {
        // Returns this so calls can be chained. A null value is accepted, but later !! reads of
        // blockInfo will then throw.
        this.blockInfo = blockInfo
        return this
    }

    /**
     * Has no body, so calling it has no effect.
     */
    fun validate() {
    }

    /**
     * Throws if given null, so lazyblockData is only ever replaced by a real value.
     */
    private fun initBlockData(lazyblockData: BlockData<C, A>?): BlockCreator<*, *, *> {
        lazyblockData ?: throw RuntimeException(
            "Null lazy block data for id: ${this.getId()}"
        )
        this.lazyblockData = lazyblockData
        return this
    }

    /**
     * Returns a star-projected creator, so chaining after it loses the C, A and H types.
     */
    fun withNavThemeDirectives(navThemeDirectives: JsonNode?): BlockCreator<*, *, *> {
        this.navThemeDirectives = navThemeDirectives
        return this
    }

    /**
     * Get block data, either embedded or lazily obtained
     */
    open fun getBlockData(): BlockData<C, A> {
        // Embedded data wins over the data source. Otherwise the lazy data must already be loaded:
        // after loading has started but before data arrives, getLazyBlockData returns null and the
        // !! throws NullPointerException.
        return when {
            // If block has embedded content, that overrides data source content and it is returned
            blockInfo!!.embeddedBlockData != null -> {
                blockInfo!!.embeddedBlockData
            }
            else -> getLazyBlockData()!!
        }
    }

    @Suppress("MaxLineLength")
    private fun getLazyBlockData(): BlockData<C, A>? {
        // Tells apart "never loaded" (this exception) from "loading but no data yet" (a null
        // return).
        if (lazyDataLoadingLatch == null) {
            throw RuntimeException(
                "Lazy data loading was never started"
            )
        }
        return lazyblockData
    }

    /**
     * Re-evaluated on every access through getBlockData, so it carries the same preconditions.
     */
    val blockContent: C
        get() = getBlockData().content

    @Suppress("UNCHECKED_CAST")
    fun getBlockInfo(): BlockInfo<*, *>? {
        // A two-element array. Element 0 holds the actual value and element 1 the expected value,
        // each as the first entry of an IntArray.
        val checkResult: Array<Any?>
        // Integrity check; a stored result is reused while it is recent enough
        val storedResultValid = try {
            // Reads a stored timestamp, as a long in a static field of a class resolved at
            // runtime.
            val checkTime = (RuntimeClasses.resolve(
                130 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                TextUtils.getCapsMode("", 0, 0) + 47,
                (18488 - TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).toChar()
            ) as Class<*>).getField("write").getLong(null)
            // -1 marks that nothing has been stored. Otherwise the stored result is reused for
            // 2008 ms of elapsedRealtime after it was written.
            checkTime != -1L && checkTime + 2008L >= (Class.forName("android.os.SystemClock")
                .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure is rethrown as a RuntimeException with no message or cause.
            throw RuntimeException()
        }
        if (storedResultValid) {
            // Within the window, the cached array is read from a static field instead of being
            // computed again.
            checkResult = (RuntimeClasses.resolve(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 130,
                48 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                (TextUtils.getCapsMode("", 0, 0) + 18488).toChar()
            ) as Class<*>).getField("IconCompatParcelizer").get(null) as Array<Any?>
        } else {
            // Gets the application context through ActivityThread by reflection. If it is
            // unavailable, the check is skipped and blockInfo is returned as is.
            val context = (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Context?)?.applicationContext ?: return blockInfo
            // The identity hash of this creator is passed along with the context to the method
            // that computes the result.
            val identityHashCode = System.identityHashCode(this)
            checkResult = try {
                (RuntimeClasses.resolve(
                    Color.argb(0, 0, 0, 0) + 130,
                    48 - SystemClock.elapsedRealtime().compareTo(0L),
                    (18488 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Context::class.java, Int::class.java)
                    .invoke(null, context, identityHashCode) as Array<Any?>
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper, so the caller sees the underlying exception.
                throw e.cause ?: e
            }
            (RuntimeClasses.resolve(
                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 129,
                47 - View.resolveSizeAndState(0, 0, 0),
                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 18488).toChar()
            ) as Class<*>).getField("IconCompatParcelizer").set(null, checkResult)
            // The time is taken after the result is stored, so the reuse window starts when the
            // cache is written, not when the computation began.
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                    .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (RuntimeClasses.resolve(
                TextUtils.indexOf("", "", 0) + 130,
                AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 47,
                (TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 18488)
                    .toChar()
            ) as Class<*>).getField("write").set(null, now)
        }
        val expected = (checkResult[1] as IntArray)[0]
        val actual = (checkResult[0] as IntArray)[0]
        // When the two values match, execution falls through and blockInfo is returned unchanged.
        if (actual != expected) {
            IntegrityReport(actual, expected, ReportKind.BASIC)
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
        return blockInfo
    }

    /**
     * Throws if blockInfo was never set.
     */
    fun getId(): String {
        return blockInfo!!.id
    }

    fun getUiInfo(): BlockInfo.UiInfo? {
        return blockInfo?.uiInfo
    }

    /**
     * Blocks without a data source get an empty ReloadTriggers, so registerReloadTriggers always
     * has a filter to build.
     */
    open fun getReloadTriggers(): ReloadTriggers? {
        return when (blockInfo!!.dataSource == null) {
            true -> ReloadTriggers()
            else -> blockInfo!!.dataSource.reloadTriggers
        }
    }

    private fun getBlockType(): BlockType {
        // The type string comes from blockInfo, so this throws if blockInfo is unset.
        return BlockType.fromTypeString(blockInfo!!.type)
    }

    // Provide each block creator with logic for proper creation of it's block
    // This will create a new view
    @Suppress("LongMethod")
    @JvmOverloads
    fun createNewBlockView(
        blocksContainer: ViewGroup?,
        viewId: Int,
        forceElevate: Boolean? = null
    ): BlockCreator<C, A, H> {
        // Maps to the view type and back through fromViewType, so the holder is built by whichever
        // type owns that view type.
        val blockTypeToGimme = getBlockType().viewType
        // Precedence runs forceElevate, then the "card" flag in the embedded block theme, then the
        // type's default. Example: forceElevate null, theme {"card": false}, default true gives
        // false. If there is no embedded data, the exception is caught and the default is kept.
        elevated = when {
            forceElevate != null -> forceElevate
            else -> {
                var elevated = getBlockType().isDefaultElevation
                elevated = try {
                    if (blockInfo!!.embeddedBlockData.blockTheme.has("card")) {
                        blockInfo!!.embeddedBlockData.blockTheme.get("card")
                            .asBoolean()
                    } else {
                        elevated
                    }
                } catch (e: Exception) {
                    elevated
                }
                elevated
            }
        }
        // An unchecked cast. The factory must return a holder of this creator's H, or later uses
        // of viewHolder throw ClassCastException.
        viewHolder = BlockType.fromViewType(blockTypeToGimme)
            .createBlockViewHolder(
                blocksContainer,
                elevated
            ) as H
        // The caller-supplied id overwrites any id the holder's layout had.
        viewHolder.blockView.id = viewId
        return this
    }

    open fun adjustViewHeight(): BlockCreator<C, A, H> {
        // Throws ClassCastException unless the parent gives the view margin layout params.
        val params = viewHolder.blockView.layoutParams as ViewGroup.MarginLayoutParams
        // Block margin dimension
        val margin = viewHolder.blockView.context.resources.getDimension(2131165289).toInt()
        // Non-banner blocks get full side margins and half vertical margins, so two stacked blocks
        // are a full margin apart. Example: margin 16 gives 16, 8, 16, 8. Banners only get a half
        // bottom margin.
        if (getBlockType() != BlockType.BANNER_IMAGE) {
            val halfMargin = margin / 2
            params.setMargins(margin, halfMargin, margin, halfMargin)
        } else {
            params.bottomMargin = margin / 2
        }
        // Assumes params.height is a fixed pixel size. Each call multiplies it again, so it must
        // run once per view. Example: height 100, margin 16, multiplier 2 gives 200 + 8*2*1 = 216,
        // which covers the two half margins between the spanned rows.
        if (getViewHeight() != BlockInfo.UiInfo.Height.SINGLE) {
            val heightMultiplier = getViewHeight().heightMultiplier
            params.height *= heightMultiplier
            params.height += margin / 2 * 2 * (heightMultiplier - 1)
        }
        return this
    }

    // reSetupBlockView() also relies onto this
    open fun setupBlockView(): BlockCreator<C, A, H> {
        // Render values are reset before the title is rendered, so the title sees the current data
        // source's rendering choice.
        newRv()
        if (viewHolder.titleView != null) {
            // Goes through blockContent, so block data must be available. The title is templated
            // only when optionalRender allows it.
            val renderedString = optionalRender(blockContent!!.titleText)
            viewHolder.titleView!!.text = renderedString
        }
        // Subclass actions are wired after the title, on every setup and re-setup.
        setupActions()
        return this
    }

    open fun themeBlockView(): BlockCreator<C, A, H> {
                // The title and the background are themed from blockDirectives, with per-type
                // default colours as the fallback.
                viewHolder.titleView?.let { titleView ->
            Themer.applyText(
                "title",
                titleView,
                blockDirectives,
                BlockColorDefaults.colorsFor(getBlockType())["title"] as ContrastModeColor?
            )
        }
        Themer.applyView(
            viewHolder.blockView,
            blockDirectives,
            BlockColorDefaults.colorsFor(getBlockType())["background"] as ContrastModeColor?
        )
        return this
    }

    protected fun optionalRender(templateToRenderWithDsResult: String): String {
        // Renders when there is no data source or the data source asks for its response to be
        // rendered. Otherwise the template text is returned untouched.
        return if (blockInfo!!.dataSource == null || blockInfo!!.dataSource.shouldRenderResponse()) {
            obligatoryRender(templateToRenderWithDsResult)
        } else {
            templateToRenderWithDsResult
        }
    }

    private fun obligatoryRender(templateToRenderWithDsResult: String): String {
        // Uses the renderValues that newRv last set, so it should run after setupBlockView has
        // called newRv.
        return TemplateRenderer.render(
            templateToRenderWithDsResult,
            renderValues
        )
    }

    fun reSetupBlockView(): BlockCreator<C, A, H> {
        // Delegates to setupBlockView, so subclass overrides of setup also apply to re-setup.
        return setupBlockView()
    }

    open fun reThemeBlockView(): BlockCreator<C, A, H> {
        themeBlockView()
        return this
    }

    // Sets up the actions of the block
    protected abstract fun setupActions(): BlockCreator<*, *, *>

    fun getActions(): A {
        // Needs block data, with the same preconditions as getBlockData.
        return getBlockData().actions
    }

    // Gets user entered value from the block
    fun getBlockInputValue(): Any? {
        // Whatever the holder exposes. The base holder always returns null.
        return viewHolder.inputValue
    }

    fun getBlockInputKey(): String? {
        return blockInfo!!.blockInputKey
    }

    fun registerReloadTriggers(): BlockCreator<C, A, H> {
        // Call once for each unregisterFromChanges. A second call replaces the stored receiver,
        // and only the stored one is unregistered later.
        updateReceiver = getBlockReloadReceiver()

        LocalBroadcastManager.getInstance(App.instance())
            .registerReceiver(updateReceiver!!, AppReloadFilter(getReloadTriggers() ?: ReloadTriggers()))
        return this
    }

    protected open fun getBlockReloadReceiver(): BaseAppReloadReceiver {
        // Forwards broadcasts that match the filter to this creator's onReloadTriggered.
        return object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@BlockCreator.onReloadTriggered()
            }
        }
    }

    fun withViewHolder(viewHolder: H): BlockCreator<C, A, H> {
        this.viewHolder = viewHolder
        return this
    }

    open fun onBlockHidden() {
        // Do nothing by default
    }

    open fun onBlockVisible() {
        // Do nothing by default
    }

    open fun removeBlockClickFeedback() {
        // Do nothing by default
    }

    open fun unregisterFromChanges() {
        // Does nothing if registerReloadTriggers never ran.
        if (updateReceiver != null) LocalBroadcastManager.getInstance(App.instance())
            .unregisterReceiver(updateReceiver!!)
    }

    open fun onReloadTriggered() {
        // Reloads the data, then runs the integrity check and refreshes the view. If a load is
        // already in flight, or the loader yields no data, the listener never runs and the view is
        // not refreshed.
        loadLazyBlockData(object : BlockDataLoadedListener {
            @Suppress("UNCHECKED_CAST")
            override fun onBlockDataLoaded() {
                // Uses the same two-element layout as in getBlockInfo: element 0 is the actual
                // value and element 1 the expected one.
                val checkResult: Array<Any?>
                // Integrity check; a stored result is reused while it is recent enough
                val storedResultValid = try {
                    val checkTime = (RuntimeClasses.resolve(
                        177 - View.MeasureSpec.getMode(0),
                        32 - View.combineMeasuredStates(0, 0),
                        (14853 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                    ) as Class<*>).getField("RemoteActionCompatParcelizer").getLong(null)
                    // The stored result is reused for 1931 ms after its timestamp was written. -1
                    // marks that nothing has been stored.
                    checkTime != -1L && checkTime + 1931L >= (Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
                } catch (e: Exception) {
                    // Any reflection failure is rethrown as a RuntimeException with no message or
                    // cause.
                    throw RuntimeException()
                }
                if (storedResultValid) {
                    checkResult = (RuntimeClasses.resolve(
                        177 - (ViewConfiguration.getEdgeSlop() shr 16),
                        CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            .let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 32,
                        (14852 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                    ) as Class<*>).getField("IconCompatParcelizer").get(null) as Array<Any?>
                } else {
                    val context = (Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null) as Context?)?.applicationContext
                    // Without an application context the check is skipped, but the block is still
                    // re-set up and re-themed.
                    if (context == null) {
                        reSetupBlockView()
                        themeBlockView()
                        return
                    }
                    // Here this is the anonymous listener, not the creator, so the hash passed on
                    // is the listener's.
                    val identityHashCode = System.identityHashCode(this)
                    checkResult = try {
                        Class.forName("com.pspdfkit.internal.sk")
                            .getMethod(
                                "AudioAttributesCompatParcelizer",
                                Context::class.java,
                                Int::class.java,
                                Int::class.java
                            )
                            .invoke(null, context, identityHashCode, 4) as Array<Any?>
                    } catch (e: Throwable) {
                        // Unwraps the reflective wrapper, so the caller sees the underlying
                        // exception.
                        throw e.cause ?: e
                    }
                    (RuntimeClasses.resolve(
                        177 - View.resolveSizeAndState(0, 0, 0),
                        TextUtils.lastIndexOf("", '0') + 33,
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 14853).toChar()
                    ) as Class<*>).getField("IconCompatParcelizer").set(null, checkResult)
                    // Taken after the result is stored, so the reuse window starts when the cache
                    // is written.
                    val now = try {
                        Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    (RuntimeClasses.resolve(
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 176,
                        KeyEvent.keyCodeFromString("") + 32,
                        (14853 - TextUtils.indexOf("", "")).toChar()
                    ) as Class<*>).getField("RemoteActionCompatParcelizer").set(null, now)
                }
                val expected = (checkResult[1] as IntArray)[0]
                val actual = (checkResult[0] as IntArray)[0]
                if (actual != expected) {
                    // On a mismatch, two values computed from the check result are collected and
                    // passed to a detailed IntegrityReport.
                    val details = ArrayList<Any?>()
                    val first = try {
                        (RuntimeClasses.resolve(
                            1446 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 25,
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, checkResult)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    details.add(first)
                    val second = try {
                        (RuntimeClasses.resolve(
                            MotionEvent.axisFromString("") + 1448,
                            Color.argb(0, 0, 0, 0) + 25,
                            TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar()
                        ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, checkResult)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    details.add(second)
                    IntegrityReport(actual, expected, ReportKind.DETAILED, details)
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
                }
                // Runs after the check so the view is refreshed with the newly loaded data, then
                // themed again.
                reSetupBlockView()
                themeBlockView()
            }
        })
    }

    /**
     * Recomputed on each access from the current theme, this block's type, the nav directives and
     * the block's own theme.
     */
    protected val blockDirectives: JsonNode
        get() = themeHelper.currentTheme.getBlock(
            getBlockType(), navThemeDirectives, getBlockThemeOverrideDirectives()
        )

    fun getThemeHelper(): ThemeHelper {
        return themeHelper
    }

    /**
     * Blocks can override embeddedBlocks theme with their own theme.
     */
    private fun getBlockThemeOverrideDirectives(): JsonNode {
        // Returns MissingNode when the data has no block theme, so the theme lookup sees an absent
        // override instead of null.
        return if (getBlockData() != null &&
            getBlockData().blockTheme != null
        ) {
            getBlockData().blockTheme
        } else {
            MissingNode.getInstance()
        }
    }

    protected fun getViewHeight(): BlockInfo.UiInfo.Height {
        // Blocks without uiInfo or a height count as single height.
        return blockInfo?.uiInfo?.height ?: BlockInfo.UiInfo.Height.SINGLE
    }

    fun isFromBlockInfo(blockInfo: BlockInfo<*, *>): Boolean {
        // Uses BlockInfo.equals. Callers can use it to find the creator built for a given info.
        return this.blockInfo == blockInfo
    }

    fun withUpdatedBlockInfo(blockInfo: BlockInfo<C, A>?): BlockCreator<C, A, H> {
        // Same as initInfo. It does not rebuild or re-theme the view.
        return initInfo(blockInfo)
    }

    protected open fun isSingleHeightBlock(): Boolean {
        // Compared in whole pixels, as the dimension is laid out. It is true only after layout.
        return viewHolder.blockView.height ==
            viewHolder.blockView.context.resources.getDimensionPixelSize(R.dimen.single_height_item_height)
    }

    /**
     * Compares info, content and actions. Both creators therefore need block data available, or
     * getBlockData throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || javaClass !== other.javaClass) return false

        // View related state is not compared
        val that = other as BlockCreator<*, *, *>
        if (blockInfo != that.blockInfo ||
            blockContent != that.blockContent ||
            getActions() != that.getActions()
        ) return false
        return true
    }

    override fun hashCode(): Int {
        // Built from the same three values as equals, so it has the same need for loaded data.
        return Arrays.hashCode(arrayOf<Any?>(blockInfo, blockContent, getActions()))
    }

    fun setBlockInfoForUnitTest(blockInfo: BlockInfo<C, A>?) {
        // Sets blockInfo directly, the same way initInfo does.
        this.blockInfo = blockInfo
    }

    open class BlockViewHolder(blockView: ViewGroup) : RecyclerView.ViewHolder(blockView) {
        @JvmField
        val titleView: TextView? = blockView.findViewById(blockTitleId)

        /**
         * Overridden by holders whose blocks take user input. It is read through
         * getBlockInputValue.
         */
        open val inputValue: Any? = null

        /**
         * A mutable back-reference; nothing shown here sets it.
         */
        var blockCreator: BlockCreator<*, *, *>? = null

        protected open val blockTitleId: Int
            get() = R.id.block_title

        private fun setBlockViewId(viewId: Int) {
            blockView.id = viewId
        }

        fun onViewRecycled() {
        }

        val blockView: ViewGroup
            get() = itemView as ViewGroup
    }

    /**
     * Returning null means there is no state to save. It pairs with restoreFromBundle.
     */
    open fun getBundleToRestore(): Bundle? = null

    open fun restoreFromBundle(bundle: Bundle) {
        // nothing by default
    }

    fun withNewViewId(viewId: Int): BlockCreator<C, A, H> {
        // Changes only the view id. The holder and the data are kept.
        viewHolder.blockView.id = viewId
        return this
    }

    fun newRv() {
        // Uses the no-render singleton when the data source declines rendering, and fresh values
        // otherwise, matching optionalRender's rule.
        renderValues = if (blockInfo!!.dataSource != null && !blockInfo!!.dataSource.shouldRenderResponse()) {
            DoNotRenderValues.INSTANCE
        } else {
            RenderValues()
        }
    }
}
