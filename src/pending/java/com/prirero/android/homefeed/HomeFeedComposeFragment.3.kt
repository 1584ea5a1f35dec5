package com.prirero.android.homefeed

import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.AnimatedFloatHolder
import shared.AnimationRunner
import o.ClickGesture
import o.ClickSemantics
import shared.ClickableScope
import shared.ComposableLambdaImpl
import shared.Composer
import shared.Dimens
import shared.EffectLauncher
import shared.FeedItem
import shared.FeedState
import o.FloatUtils
import shared.InspectorInfo
import shared.LayoutMaterializer
import shared.LayoutPolicy
import shared.LazyColumnLayout
import shared.Locals
import shared.MediaPart
import shared.NestedScrolling
import shared.NodeApplier
import shared.NodeUpdater
import shared.PaddingFactory
import shared.PostTracking
import shared.PostTrackingEffect
import shared.RectVectorConverter
import shared.ScreenDensity
import shared.ScrollConnection
import shared.SelectionRepository
import shared.StateFactory
import shared.TextPart
import shared.UiAlignment
import shared.UiModifier
import shared.UiNode
import shared.UiViewConfiguration
import shared.UpdaterScope
import o.ValueProvider

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    companion object {
        // Key used by the string decoder.
        private var stringKey: Char = '\u0000'

        // Control-flow counters that are updated throughout the class.
        @JvmField
        internal var flowState: Int = 0

        @JvmField
        internal var flowSeed: Int = 0
    }

    fun HomeFeedContent(state: FeedState, holder: BlocksListStateHolder, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(-2018476072)
        val toolbarHeight = FloatUtils.dp(56.0f)
        val toolbarHeightPx = composer.consume(Locals.density()).toPx(toolbarHeight)
        composer.startReplaceableGroup(-492369756)
        var offsetValue = composer.rememberedValue()
        if (offsetValue == Composer.empty()) {
            offsetValue = StateFactory.mutableState(0.0f, null)
            composer.updateRememberedValue(offsetValue)
        }
        composer.endReplaceableGroup()
        val toolbarOffsetState = offsetValue as AnimatedFloatHolder<Float>

        // Nav doc ids that get a collapsing toolbar.
        val parallaxIds = arrayOfNulls<String>(2)
        val firstLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 13
        val firstKey = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 6).toByte()
        val firstChars = charArrayOf()
        val firstResult = arrayOfNulls<Any>(1)
        decodeString(firstLength, firstKey, firstChars, firstResult)
        parallaxIds[0] = (firstResult[0] as String).intern()
        val secondLength = 7 - TextUtils.indexOf("", '0', 0)
        val secondKey = (12 - (android.os.Process.myTid() shr 22)).toByte()
        val secondChars = charArrayOf()
        val secondResult = arrayOfNulls<Any>(1)
        decodeString(secondLength, secondKey, secondChars, secondResult)
        parallaxIds[1] = (secondResult[0] as String).intern()

        val connection: ScrollConnection?
        if (listOf(*parallaxIds).contains(navDoc.id)) {
            val step = flowSeed + 63
            flowState = step % 128
            composer.startReplaceableGroup(-2018475426)
            val toolbarConnection = collapsingToolbarConnection(toolbarOffsetState, toolbarHeightPx, composer, 518)
            composer.endReplaceableGroup()
            connection = toolbarConnection
        } else {
            composer.startReplaceableGroup(-2018475329)
            composer.endReplaceableGroup()
            connection = null
        }
        val listState: ClickGesture = ClickSemantics.rememberListState(composer)
        val fillModifier = RectVectorConverter.fillMaxSize(UiModifier.EMPTY)
        var scrollModifier: UiModifier?
        if (connection != null) {
            scrollModifier = NestedScrolling.nestedScroll(UiModifier.EMPTY, connection, null)
        } else {
            scrollModifier = null
        }
        if (scrollModifier == null) {
            val step = flowSeed + 61
            flowState = step % 128
            scrollModifier = UiModifier.EMPTY
        }
        val boxModifier = fillModifier.then(scrollModifier)
        composer.startReplaceableGroup(733328855)
        val measurePolicy: LayoutPolicy = AnimationRunner.rememberBoxPolicy(UiAlignment.topStart(), false, composer)
        composer.startReplaceableGroup(-1323940314)
        val density: ScreenDensity = composer.consume(Locals.density())
        val layoutDirection: LayoutDirection = composer.consume(Locals.layoutDirection())
        val viewConfiguration: UiViewConfiguration = composer.consume(Locals.viewConfiguration())
        val factory = UiNode.factory()
        val materialized = LayoutMaterializer.materializerOf(boxModifier)
        if (composer.applier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        if (composer.inserting()) {
            composer.createNode(factory)
            val step = flowSeed + 117
            flowState = step % 128
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        NodeUpdater.set(composer, measurePolicy, UiNode.measurePolicySetter())
        NodeUpdater.set(composer, density, UiNode.densitySetter())
        NodeUpdater.set(composer, layoutDirection, UiNode.layoutDirectionSetter())
        NodeUpdater.set(composer, viewConfiguration, UiNode.viewConfigurationSetter())
        composer.enableReusing()
        materialized.invoke(UpdaterScope<UiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-2137368960)
        val blocks = state.blocks ?: emptyList()
        composer.startReplaceableGroup(745316550)
        composer.startReplaceableGroup(-492369756)
        var selectedValue = composer.rememberedValue()
        if (selectedValue == Composer.empty()) {
            val created = StateFactory.mutableState(null, null)
            composer.updateRememberedValue(created)
            selectedValue = created
        }
        composer.endReplaceableGroup()
        val selectedPostState = selectedValue as AnimatedFloatHolder<String?>
        if (PostTracking.shouldReset()) {
            selectedPostState.setValue(null)
        }

        // Only items with a non-empty text or media part are tracked.
        val visibleItems = ArrayList<FeedItem>()
        for (item in blocks) {
            var matches = false
            for (part in item.parts()) {
                val textPart: TextPart?
                if (part is TextPart) {
                    val step = flowSeed + 25
                    flowState = step % 128
                    textPart = part
                    if (step % 2 != 0) {
                        (null as HomeFeedComposeFragment?)!!.superHashCode()
                    }
                } else {
                    textPart = null
                }
                val text: CharSequence? = textPart?.text
                val hasContent: Boolean
                if (text == null || text.length == 0) {
                    val step = flowState + 31
                    flowSeed = step % 128
                    val mediaPart: MediaPart? = if (part is MediaPart) part else null
                    val source: CharSequence? = mediaPart?.source
                    hasContent = !(source == null || source.length == 0)
                } else {
                    hasContent = true
                }
                if (!hasContent) {
                    continue
                }
                val matchStep = flowSeed + 107
                flowState = matchStep % 128
                matches = true
                break
            }
            if (matches) {
                val step = flowState + 11
                flowSeed = step % 128
                visibleItems.add(item)
                val afterStep = flowState + 85
                flowSeed = afterStep % 128
            }
        }
        val visibleIds = visibleItems.map { it.id() }
        EffectLauncher.launchedEffect(listState, blocks,
            PostTrackingEffect(listState, selectedPostState, visibleIds, null), composer)
        composer.endReplaceableGroup()
        val selectedPostId: ValueProvider<String?> = selectedPostState

        // Without a selected post, the stored selection is cleared unless it is locked.
        if (selectedPostId.value == null) {
            val repository = SelectionRepository.instance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            val store = repository.store
            val step = flowSeed + 5
            flowState = step % 128
            val locked: Boolean
            if (step % 2 != 0) {
                val storeLocked = store.locked
                val trap = 69 / 0
                locked = storeLocked
            } else {
                locked = store.locked
            }
            if (!locked) {
                val currentRepository = SelectionRepository.instance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                val clearStep = flowState + 105
                flowSeed = clearStep % 128
                val currentStore = currentRepository.store
                currentStore.current = null
                currentStore.publish()
            }
        }

        val listContent: (ClickableScope) -> Unit = { scope ->
            parallaxHeaderImage(scope, state)
            writeAPostBlock(scope, holder, state)
            val items = state.blocks
            if (items != null) {
                val keySelector: (FeedItem) -> Any = { item -> item.id() }
                val contentTypeSelector: (FeedItem) -> Any? = { null }
                val size = items.size
                val keyAt: (Int) -> Any = { index -> keySelector(items[index]) }
                val contentTypeAt: (Int) -> Any? = { index -> contentTypeSelector(items[index]) }
                val itemContent = ComposableLambdaImpl(-632812321, true)
                itemContent.update { itemScope: Any, index: Int, itemComposer: Composer, itemChanged: Int ->
                    FeedBlock(items[index], selectedPostId, itemComposer, 0)
                }
                scope.items(size, keyAt, contentTypeAt, itemContent)
            }
            if (state.isLoading) {
                loadingIndicator(scope)
            }
        }
        LazyColumnLayout.lazyColumn(null, listState,
            PaddingFactory.paddingValues(0.0f, toolbarHeight, 0.0f, Dimens.listBottomPadding(), 5),
            false, null, null, null, false, listContent, composer, 384, 249)
        CollapsingToolbar_Kz89ssw(toolbarHeight, toolbarOffsetState, holder, viewModel, composer, 37430)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        val scopeUpdate: InspectorInfo? = composer.endRestartGroup()
        if (scopeUpdate != null) {
            scopeUpdate.updateScope { nextComposer: Composer, _: Int ->
                HomeFeedContent(state, holder, nextComposer, changed or 1)
            }
        }
    }
}
