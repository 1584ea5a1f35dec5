/*
 * Hosts the block-based home feed as a Compose view inside a navigation fragment. onCreateView
 * builds a ComposeView that provides the app style and the theme's nav node to the feed content.
 * onStart fills the view model's UI state with header, avatar and pull-to-refresh settings and
 * launches the first source load; onStop and onDestroyView cancel that job. The content is a lazy
 * list of an optional header image, an optional write-a-post row, one item per block and a loading
 * row, drawn under a toolbar that shows either a search field or a title. Each block item starts
 * an effect that asks for the next page once the last block of the feed is composed.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import common.AppStyle
import common.HomeFeedViewModel
import common.LocalAppStyle
import ui.LocalConfigNode
import org.joda.time.DateTime
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.launch
import app.ApiConfig as Backend
import app.HomeFeedUiState
import shared.ImageUrlResolver
import shared.formatUserName
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.viewModelScope
import shared.Dimens
import shared.HomeFeedBlock
import shared.MediaPart
import shared.PostTracking
import shared.PostTrackingEffect
import shared.SelectionRepository
import shared.TextPart
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.NavHostFragment
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.reckitt.eventapp.R
import compose.Toolbar
import kotlin.math.roundToInt
import com.prirero.android.fragments.CoreFragment
import android.content.Context
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.util.TypedValue
import android.view.KeyEvent
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import kotlinx.coroutines.CoroutineScope
import shared.ActionBlock
import shared.ActionBlockViews
import shared.CardBlock
import shared.CardBlockViews
import shared.ClassResolver
import shared.DecodeCursor
import shared.EmptyBlock
import shared.IntegrityMismatch
import shared.ListBlock
import shared.ListBlockViews
import shared.StreamBlock
import shared.StreamBlockViews
import shared.VideoBlock
import shared.VideoBlockViews
import cipher.CipherState
import com.prirero.android.models.actions.NavigationBarAction
import o.WorkDatabase_Impl
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
/**
 * The UI is built entirely in code, with no layout file; navDoc, themeHelper, contrastModeHelper,
 * trHelper and hasNavIcon are read from the NavFrg base and its parents, and the shared state
 * lives in the fragment-scoped view model.
 */
class HomeFeedComposeFragment() : NavFrg<BlocksListNavDoc>() {

    /**
     * The viewModels delegate creates the view model lazily on first access, using the Factory
     * with this fragment and its arguments, and keeps the same instance across configuration
     * changes, so the load jobs stored on it outlive a recreated view.
     */
    internal val viewModel: HomeFeedViewModel by viewModels { HomeFeedViewModel.Factory(this, arguments) }
    /**
     * Holds two avatar memory-cache keys for the write-a-post row: first is the key from the
     * previous view creation, used as the placeholder key, and second is the key of the current
     * one; both start as empty strings until onCreateView shifts them.
     */
    private var cacheKeys: Pair<String, String> = "" to ""

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // view is only built while a context exists.
        val context = requireContext()

        val composeView = ComposeView(context)

        // The previous avatar key moves to first place and a new one is created
        cacheKeys = cacheKeys.copy(first = cacheKeys.second, second = "AVATAR_${DateTime.now()}")

        // Worked example: after the first onCreateView, first is "" and second is "AVATAR_<time
        // 1>"; after the second call, first is "AVATAR_<time 1>" and second is "AVATAR_<time 2>",
        // so the new request can show the avatar cached under the earlier key while it loads under
        // a fresh key.
        composeView.apply {

            // Strategy is a the part of the ComposeView which decides how to handle the underlying composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

            // The composition is created when the view is attached to a window and, with the
            // strategy set above, disposed when it is detached, so remembered state such as the
            // toolbar offset and the selected post starts over on each new view.
            setContent {
                // The nav node is looked up from the current theme on every run of this content
                // lambda, so it follows the theme that ThemeHelper holds at that moment.
                val nav = ThemeHelper.getInstance()
                    .currentTheme
                    .getNav(navDoc)

                // Descendant composables read the app style through LocalAppStyle and the nav node
                // through LocalConfigNode instead of receiving them as parameters.
                CompositionLocalProvider(
                    LocalAppStyle provides AppStyle.current,
                    LocalConfigNode provides nav
                ) {
                    HomeFeedContent(frg = this@HomeFeedComposeFragment, nav = nav)
                }
            }

        }

        // The ComposeView is the whole view hierarchy of the fragment; the container argument is
        // not attached to it here, which the fragment manager does itself.
        return composeView
    }

    /**
     * The first load runs only when the view model's event is initialized and its flag is not set;
     * in every other case the UI state already held by the view model is left untouched.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.state.isEventInitialized()) {
            if (!viewModel.flag.get()) {
                // Fill the header with the nav doc settings and the event user's data
                val current = viewModel.uiState.value
                // navDoc!! throws NullPointerException when the view model carries no nav doc, and
                // every later read in this block assumes the same non-null doc.
                val pullToRefreshEnabled = viewModel.navDoc!!.isPullToRefreshEnabled
                val headerImageUrl = viewModel.navDoc!!.parallaxHeader?.imageUrl
                // The photo path is the event pid followed by "-photo/photo", resolved against the
                // backend base URL with false as the third argument; for a pid "p1" the path is
                // "p1-photo/photo".
                val photoUrl = ImageUrlResolver.resolve(
                    viewModel.state.event.pid + "-photo/photo",
                    Backend.baseUrl(),
                    false
                )
                // formatUserName turns the full name into the initials field, which
                // writeAPostBlock later uses as the content description of the avatar image.
                val fullName = "${viewModel.state.event.userFirstName} ${viewModel.state.event.userLastName}"
                // copy keeps every other field of the current state, such as data and error, and
                // only replaces the header fields listed here.
                viewModel.uiState.value = current.copy(
                    loading = true,
                    swipeEnabled = pullToRefreshEnabled,
                    parallaxHeader = headerImageUrl,
                    avatarUrl = photoUrl,
                    initials = formatUserName(fullName)
                )

                // The loader is built from the nav doc's data source and id and stored on the view
                // model before the load is launched, so loadSource finds it in place.
                val dataSource: DataSource = viewModel.navDoc!!.dataSource
                viewModel.sourceLoader = SourceLoader.forDataSource(dataSource, viewModel.navDoc!!.id)

                // Reset the feed and start loading it
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    data = null,
                    error = null,
                    loading = true,
                    refreshing = false
                )
                // The job is kept on the view model so onStop and onDestroyView can cancel it;
                // viewModelScope is not tied to the view, so the load would otherwise keep running
                // after the view is gone. loadSource(false) is the first load, while
                // LoadMoreEffect pages with loadSource(true).
                viewModel.job = viewModel.viewModelScope.launch {
                    viewModel.loadSource(false)
                }
            }
        }
    }

    /**
     * The job is cancelled only when the activity exists and is not changing configurations;
     * during a rotation onStop leaves it alone.
     */
    override fun onStop() {
        super.onStop()
        val ctx = activity
        when {
            // The when yields null for a configuration change, and a null activity also gives
            // null, so in both cases the let block below is skipped.
            ctx?.isChangingConfigurations == true -> null
            else -> ctx
        }?.let {
            viewModel.job?.cancel()
            viewModel.job = null
        }
    }

    /**
     * Unlike onStop, this cancels the job without checking for configuration changes, so no
     * first-load job stays attached to the view model after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.job?.cancel()
        viewModel.job = null
    }

    // Compiled into a restartable composable by the Compose compiler: its groups, the Box node and
    // the remembered values are those the decompiled body spelled out.
    @Composable
    fun HomeFeedContent(state: HomeFeedUiState, holder: BlocksListStateHolder) {
        // The toolbar height is fixed at 56dp; it is used as the list's top content padding and as
        // the toolbar's own height.
        val toolbarHeight = 56.0f.dp
        // Converted to pixels with the current density for the nested scroll connection; at
        // density 2.0 the 56dp height becomes 112 px.
        val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.toPx() }
        // This offset is shared: the nested scroll connection receives it to write to, and
        // CollapsingToolbar receives it for its offset observer, so list scrolling can move the
        // toolbar.
        val toolbarOffsetState = remember { mutableStateOf(0.0f) }

        // Nav doc ids that get a collapsing toolbar.
        val parallaxIds = arrayOfNulls<String>(2)
        // Each id is produced by decodeString from a length and a key computed at run time,
        // written into slot 0 of a one-element result array and interned before it is stored.
        val firstLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 13
        val firstKey = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 6).toByte()
        val firstChars = charArrayOf()
        val firstResult = arrayOfNulls<Any>(1)
        // decodeString writes its result into firstResult[0]; the cast to String throws
        // ClassCastException if anything else is stored there.
        decodeString(firstLength, firstKey, firstChars, firstResult)
        parallaxIds[0] = (firstResult[0] as String).intern()
        val secondLength = 7 - TextUtils.indexOf("", '0', 0)
        val secondKey = (12 - (android.os.Process.myTid() shr 22)).toByte()
        val secondChars = charArrayOf()
        val secondResult = arrayOfNulls<Any>(1)
        decodeString(secondLength, secondKey, secondChars, secondResult)
        parallaxIds[1] = (secondResult[0] as String).intern()

        // A connection exists only when the nav doc id is one of the two ids above; otherwise the
        // list scrolls without moving the toolbar.
        val connection: NestedScrollConnection?
        if (listOf(*parallaxIds).contains(navDoc.id)) {
            val step = flowSeed + 63
            flowState = step % 128
            // The connection is remembered, so one instance is kept across recompositions for this
            // call site.
            val toolbarConnection = collapsingToolbarConnection(toolbarOffsetState, toolbarHeightPx)
            connection = toolbarConnection
        } else {
            connection = null
        }
        // The same list state is passed to LazyColumn and to PostTrackingEffect, so the tracking
        // effect sees the real scroll position of the list.
        val listState: LazyListState = rememberLazyListState()
        val fillModifier = Modifier.fillMaxSize()
        var scrollModifier: Modifier?
        if (connection != null) {
            scrollModifier = Modifier.nestedScroll(connection, null)
        } else {
            scrollModifier = null
        }
        // Without a connection the bare Modifier is used, so then() below leaves only fillMaxSize
        // in effect.
        if (scrollModifier == null) {
            val step = flowSeed + 61
            flowState = step % 128
            scrollModifier = Modifier
        }
        // nestedScroll sits on the Box that contains both the list and the toolbar, so the list's
        // scroll events pass through the connection before the Box.
        val boxModifier = fillModifier.then(scrollModifier)
        // The list is composed first and the toolbar last, so the toolbar is drawn on top of the
        // list in the same top-start corner.
        Box(boxModifier, Alignment.TopStart, false) {
        // A state with no data yet is treated as an empty feed, which gives an empty visible-id
        // list.
        val blocks = state.data ?: emptyList()
        // The selected post id is remembered per composition and starts as null; it is cleared
        // again on every recomposition in which PostTracking.shouldReset() is true.
        val selectedPostState = remember { mutableStateOf<String?>(null) }
        if (PostTracking.shouldReset()) {
            selectedPostState.value = null
        }

        // Only items with a non-empty text or media part are tracked.
        val visibleItems = ArrayList<HomeFeedBlock>()
        // A block counts as visible as soon as one of its parts is a TextPart with non-empty text
        // or a MediaPart with a non-empty source, and the part loop stops at that part. Example:
        // parts [text "", media with source "x"] make the block visible; parts [media with empty
        // source] leave it out.
        for (item in blocks) {
            var matches = false
            for (part in item.parts()) {
                val textPart: TextPart?
                if (part is TextPart) {
                    val step = flowSeed + 25
                    flowState = step % 128
                    textPart = part
                    if (step % 2 != 0) {
                        (null as HomeFeedComposeFragment?)!!.hashCode()
                    }
                } else {
                    textPart = null
                }
                val text: CharSequence? = textPart?.text
                val hasContent: Boolean
                // A part that is not a TextPart arrives here with a null text, so it is judged by
                // its media source alone.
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
        // The ids keep the feed order, so the tracking effect gets them in the same order as the
        // list items.
        val visibleIds = visibleItems.map { it.id }
        // The effect is keyed on the list state and the block list, so a new block list cancels
        // the running tracker and starts one with fresh visible ids.
        LaunchedEffect(listState, blocks, block = PostTrackingEffect(listState, selectedPostState, visibleIds))
        // The items read this read-only view of the same state, so a change of the selected post
        // is seen by each rendered block.
        val selectedPostId: State<String?> = selectedPostState

        // Without a selected post, the stored selection is cleared unless it is locked.
        if (selectedPostId.value == null) {
            // SelectionRepository.instance() returns null until the repository has been set up,
            // and in that case this throws IllegalStateException with the message shown.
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
            // A locked store keeps its current selection even while no post is selected here.
            if (!locked) {
                val currentRepository = SelectionRepository.instance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                val clearStep = flowState + 105
                flowSeed = clearStep % 128
                val currentStore = currentRepository.store
                // current is set to null before publish, so whatever publish delivers reflects the
                // cleared selection.
                currentStore.current = null
                currentStore.publish()
            }
        }

        // Item order in the list is fixed: header image, write-a-post row, then one item per
        // block, then the loading row, each added only when its data is present.
        val listContent: LazyListScope.() -> Unit = {
            val scope = this
            scope.parallaxHeaderImage(state)
            scope.writeAPostBlock(holder, state)
            val items = state.data
            if (items != null) {
                // The key of each item comes from HomeFeedEventMapper; the !! below throws when it
                // returns null, and LazyColumn requires keys to be unique, so two blocks mapping
                // to the same key make it throw.
                val keySelector: (HomeFeedBlock) -> Any? = HomeFeedEventMapper
                val contentTypeSelector: (Any?) -> Any? = HomeFeedNullMapper
                val size = items.size
                val keyAt: (Int) -> Any = { index -> keySelector(items[index])!! }
                val contentTypeAt: (Int) -> Any? = { index -> contentTypeSelector(items[index]) }
                // Each block is rendered with the selected post id, or an empty string when no
                // post is selected.
                scope.items(size, keyAt, contentTypeAt) { index ->
                    toComposable(items[index], selectedPostId.value.orEmpty(), 0)
                }
            }
            if (state.loading) {
                loadingIndicator(scope)
            }
        }
        // The top padding equals the toolbar height, so the first item starts just below the
        // toolbar that overlays the list; the bottom padding comes from
        // Dimens.listBottomPadding().
        LazyColumn(Modifier, listState,
            PaddingValues(0.0f.dp, toolbarHeight, 0.0f.dp, Dimens.listBottomPadding()),
            content = listContent)
        // The toolbar gets the same offset state as the connection and the view model, which its
        // search field calls when a search is submitted or cleared.
        CollapsingToolbar(toolbarHeight, toolbarOffsetState, holder, viewModel)
        }
    }

    /**
     * remember with no keys keeps the first connection built at this call site; values passed on
     * later recompositions are not given to it.
     */
    @Composable
    private fun collapsingToolbarConnection(
        scrollBehaviour: MutableState<Float>,
        toolbarHeight: Float
    ): CollapsingToolbarConnection {
        return remember {
            CollapsingToolbarConnection(
                scrollBehaviour,
                toolbarHeight
            )
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun CollapsingToolbar(
        toolbarHeight: Dp,
        scrollBehaviour: MutableState<Float>,
        blocksStateHolder: BlocksListStateHolder,
        anrGuard: HomeFeedViewModel
    ) {
        // With search enabled the bar is a search field; otherwise it is the titled toolbar from
        // compose.Toolbar.
        if (blocksStateHolder.hasSearch) {
            // Search field shown in place of the toolbar
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            // Focus is tracked in this state by the onFocusChanged handler on the text field and
            // drives colours, placeholder and back handling.
            val isSearchFocusedState = remember { mutableStateOf(false) }
            val isSearchFocused by isSearchFocusedState
            // Icon, text and cursor colour follow the focus state of the search field
            val elementsColor by derivedStateOf {
                if (isSearchFocused) Color.Black else Color.White
            }

            // The handler is enabled only while the field has focus, so the first back press
            // clears focus and a later one goes back as usual.
            BackHandler(isSearchFocused) {
                focusManager.clearFocus()
            }

            val themeHelper: ThemeHelper = this.themeHelper
            // Modifier order matters: offset moves the whole bar, the themed colour fills its full
            // 56dp, then the 16dp and 8dp padding insets the rounded white field drawn inside it.
            // The bar colour is parsed from the theme's navigation_bar background_color with -1 as
            // the default.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(CollapsingToolbarOffsetObserver(scrollBehaviour))
                    .height(toolbarHeight)
                    .background(
                        Color(
                            themeHelper.colorOrDefault(
                                themeHelper.currentTheme.default.path("navigation_bar").path("background_color").asText(),
                                -1
                            )
                        ),
                        RectangleShape
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(
                        Color.White.copy(alpha = if (isSearchFocused) 1f else 0.4f),
                        RoundedCornerShape(4.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The search icon takes the element colour, so it switches between black and white
                // with focus.
                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp),
                    tint = elementsColor
                )

                // weight(1f) gives the text field all width left over between the search icon and
                // the clear button.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 8.dp, vertical = 0.dp)
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {

                    // The text comes from the state holder's searchText, and the Done key runs
                    // CollapsingToolbarClickHandler with the keyboard controller, view model and
                    // holder; single-line input keeps Enter from adding new lines.
                    BasicTextField(
                        value = blocksStateHolder.searchText.value,
                        onValueChange = CollapsingToolbarTextHandler(blocksStateHolder),
                        modifier = Modifier
                            .fillMaxSize()
                            .heightIn(0.dp, 56.dp)
                            .onFocusChanged(CollapsingToolbarSemanticsHandler(isSearchFocusedState)),
                        textStyle = LocalTextStyle.current.copy(color = elementsColor),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = CollapsingToolbarClickHandler(keyboardController, anrGuard, blocksStateHolder)),
                        singleLine = true,
                        maxLines = 1,
                        cursorBrush = SolidColor(elementsColor)
                    )

                    // The "Search" placeholder sits in the same Box as the field and shows only
                    // while the field is empty and unfocused.
                    if (blocksStateHolder.searchText.value.isEmpty() && !isSearchFocused) {
                        Text(
                            text = "Search",
                            color = elementsColor
                        )
                    }
                }

                // The clear button fades in once there is text and fades out when the text becomes
                // empty.
                AnimatedVisibility(
                    visible = blocksStateHolder.searchText.value.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Clearing sets the text to empty, hides the keyboard and then calls search
                    // with the now-empty text, so results follow the cleared field.
                    IconButton(
                        onClick = {
                            blocksStateHolder.searchText.value = ""
                            keyboardController?.hide()
                            anrGuard.search(blocksStateHolder.searchText.value)
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            tint = elementsColor
                        )
                    }
                }
            }
        } else {
            // Without search, the toolbar shows the nav doc title on the theme's navigation bar
            // colour with the theme's title colour.
            val themeHelper: ThemeHelper = this.themeHelper
            Toolbar(
                navDoc.title,
                Color(
                    themeHelper.colorOrDefault(
                        themeHelper.currentTheme.default.path("navigation_bar").path("background_color").asText(),
                        -1
                    )
                ),
                Color(this.themeHelper.getNavigationTitleColor()),
                if (hasNavIcon) {
                    {
                        // The up action exists only when hasNavIcon is true and navigates up
                        // through this fragment's nav controller; with null no navigation icon
                        // callback is given.
                        NavHostFragment.findNavController(this).navigateUp()
                    }
                } else null
            )
        }
    }

    /**
     * Returns the state's current value; the counter updates around the read do not change it.
     */
    private fun readIsRefreshing(
        isRefreshingState: State<Boolean>,
    ): Boolean {
        val step = guardSeed + 71
        guardCounter = step % 128
        val value = isRefreshingState.value
        val step2 = guardCounter + 53
        guardSeed = step2 % 128
        return value
    }

    // Shows a loading indicator tinted with the theme's navigation bar background colour.
    private fun loadingIndicator(f: LazyListScope) {
        // The row fills the width, is at most 64dp high and centres the indicator within it.
        val content: @Composable LazyItemScope.() -> Unit = {
                val supportedConfig = Modifier.fillMaxWidth()
                val f: Dp = 0.0f.dp
                val f2: Dp = 64.0f.dp
                val create = supportedConfig.heightIn(f, f2)
                val `object` = Alignment.Center
                val fragment: CoreFragment = this@HomeFeedComposeFragment
                // The Box node holds the indicator, centred in a full-width row up to 64dp high.
                Box(create, `object`) {
                // The indicator colour is parsed from the theme's navigation_bar background_color,
                // with -1 as the default.
                val themeHelper: ThemeHelper = fragment.getThemeHelper()
                CircularProgressIndicator(
                        color = Color(themeHelper.colorOrDefault(
                                themeHelper
                                    .currentTheme
                                    .getDefault()
                                    .path("navigation_bar")
                                    .path("background_color")
                                    .asText(), -1
                            ))
                    )
                }
        }
        // Opaque branch guard: advances the counters and may deliberately throw.
        val step = guardCounter + 61
        guardSeed = step % 128
        val parity = step % 2
        // The loading row is added without a key or content type, so LazyColumn places it by its
        // index only.
        f.item(null, null, content)
        if (parity == 0) {
            (null as HomeFeedComposeFragment?)!!.hashCode()
        }
        val step2 = guardSeed + 79
        guardCounter = step2 % 128
        if (step2 % 2 == 0) {
            return
        }
        val trap = 52 / 0
    }

    /**
     * Adds the "write a post" row (avatar, label and button) to the feed
     * when the state holder carries an app script.
     */
    private fun LazyListScope.writeAPostBlock(
        holder: BlocksListStateHolder,
        header: HomeFeedUiState
    ) {
        // The row is added only when the state holder carries an AppScriptInfo, which the holder's
        // secondary constructor takes from the first navigation bar action with path
        // "actions/compose-post".
        val scriptInfo: AppScriptInfo? = holder.writeAPostAction
        if (scriptInfo != null) {
            // Modifier order: the shadow and click area cover the whole item, the 8dp top padding
            // comes before the background, so the background starts below an 8dp gap, and the 16dp
            // by 12dp padding then insets the row content.
            val content: @Composable LazyItemScope.() -> Unit = {
                    val verticalAlignment = Alignment.CenterVertically
                    val cardModifier = Modifier
                            .shadow(8.0f.dp, RoundedCornerShape(8.0f.dp), false)
                            .clickable(onClick = WriteAPostClickLambda(this@HomeFeedComposeFragment, scriptInfo))
                            .padding(top = 8.0f.dp)
                            .fillMaxWidth()
                    val rowModifier = cardModifier
                            .background(Color(contrastModeHelper.resolveColor(ContrastModeColor.Background3)), RectangleShape)
                            .padding(16.0f.dp, 12.0f.dp)

                    // Row layout node
                    Row(rowModifier, Arrangement.Start, verticalAlignment) {
                    // The avatar URL comes from WriteAPostBlockUrl for this header state; lazy is
                    // read immediately, so it is computed on every run of this item.
                    val url = lazy(WriteAPostBlockUrl(header) as () -> String?).value

                    // Avatar image request
                    val context: Context = LocalContext.current
                    // The request shows the image cached under the previous view's key as its
                    // placeholder while it loads under the current key, crossfades to the result
                    // and crops it to a circle.
                    val requestBuilder = ImageRequest.Builder(context)
                    requestBuilder.data(url)
                    requestBuilder.placeholderMemoryCacheKey(cacheKeys.first)
                    requestBuilder.memoryCacheKey(cacheKeys.second)
                    requestBuilder.crossfade(true)
                    requestBuilder.transformations(CircleCropTransformation())
                    // rememberAsyncImagePainter keeps the painter for this item and reloads when
                    // the request changes.
                    val avatarPainter = rememberAsyncImagePainter(requestBuilder.build())

                    val avatarSize = 40.0f.dp
                    val displayName = header.initials
                    // The initials serve as the image's content description, and an empty
                    // description is used when they are null.
                    Image(avatarPainter, displayName ?: "", Modifier.size(avatarSize))

                    // The label is the translation of the "feed.write_a_post" key.
                    val label = trHelper.translate("feed.write_a_post")
                    val fontSize = 14.0f.sp
                    // The fixed colour is only the fallback that the contrast mode resolves
                    // against Foreground2.
                    val labelColor = Color(contrastModeHelper.resolveColor(ContrastModeColor.Foreground2, 4286414978L.toInt()))
                    // weight(1f) pushes the button to the end of the row, and the 8dp start
                    // padding separates the label from the avatar.
                    Text(
                        label,
                        Modifier.weight(1.0f, true).padding(start = 8.0f.dp),
                        labelColor, fontSize
                    )

                    // The button and the whole row both start the same script info, through
                    // WriteAPostClickLambdaTwo and WriteAPostClickLambda.
                    val onWriteClick = WriteAPostClickLambdaTwo(
                        this@HomeFeedComposeFragment,
                        scriptInfo
                    )
                    val buttonShape = RoundedCornerShape(4.0f.dp)
                    val theme: ThemeHelper = themeHelper
                    // The button colour comes from the theme's navigation_bar background_color,
                    // with -1 passed as the parse default.
                    Button(
                        onWriteClick, Modifier, shape = buttonShape,
                        colors = ButtonDefaults.buttonColors(
                            Color(
                                theme.colorOrDefault(
                                    theme.currentTheme.default.path("navigation_bar").path("background_color").asText(),
                                    -1
                                )
                            )
                        )
                    ) {
                        // The label is the "feed.post" translation in the theme's text colour.
                        Text(trHelper.translate("feed.post"), color = Color(theme.getNavigationTitleColor()))
                    }
                    }
            }
            // Like the loading row, this item has no key or content type.
            val itemContent = content
            val next = branchCounter + 89
            branchIndex = next % 128
            if (next % 2 != 0) {
                item(null, null, itemContent)
            } else {
                item(null, null, itemContent)
                (null as Array<Any?>?)!!.size
            }
            val after = branchIndex + 93
            branchCounter = after % 128
            if (after % 2 != 0) {
                (null as HomeFeedComposeFragment?)!!.hashCode()
            }
        }
    }

    /** Adds the header image item when the header carries an image URL. */
    private fun LazyListScope.parallaxHeaderImage(
        header: HomeFeedUiState
    ) {
        // The header URL is set in onStart from the nav doc's parallax header; when it is null no
        // header item is added and the write-a-post row comes first.
        val imageUrl = header.parallaxHeader
        if (imageUrl != null) {
            // ParallaxHeaderImageContent wraps the URL and draws it through its Content
            // composable.
            val imageContent: @Composable LazyItemScope.() -> Unit = { ParallaxHeaderImageContent(imageUrl).Content() }
            val itemContent = imageContent
            val next = branchCounter + 111
            branchIndex = next % 128
            next % 2
            item(null, null, itemContent)
            val after = branchIndex + 39
            branchCounter = after % 128
            after % 2
        }
    }

    // Builds the Compose content for one home feed block, routes block types to
    // their composables, and decodes a few obfuscated names used by reflective lookups.

    @Composable
    fun toComposable(event: HomeFeedBlock, id: String, i: Int) {
        // The effect is keyed on the block id, so it runs once when the block enters composition
        // and runs again only if the id at this position changes; it is what triggers paging.
        LaunchedEffect(event.id, block = LoadMoreEffect(this, event))
        // Every renderer gets this callback, which runs an app script by name with the block's id
        // and optional script info.
        val executeActionOrLink: (scriptName: String, info: AppScriptInfo?) -> Unit = { scriptName, info ->
            viewModel.executeAppScript(event.id, scriptName, info)
        }
        // Renderers for video and stream blocks report LiveStreamEvent values through this
        // callback to the view model's analytics tracker.
        val onVideoAnalyticsRequest: (LiveStreamEvent) -> Unit = { event ->
            val analyticsTracker = viewModel.analyticsTracker
            val analyticsEvent = event as Event
            // trackEvent sends the event only when it is valid and tracking is not turned off.
            analyticsTracker.trackEvent(analyticsEvent)
        }
        // Action, video, stream, card and list blocks each go to their own renderer; EmptyBlock
        // and any other type render nothing.
        when (event) {
            is ActionBlock -> {
                ActionBlockViews.render(event, executeActionOrLink, null)
            }
            is VideoBlock -> {
                val counter = branchSeed + 7
                branchCounter = counter % 128
                val parity = counter % 2
                @Suppress("NAME_SHADOWING")
                val event = event as VideoBlock
                // The last render argument is true only when the nav doc id is one of two ids
                // built by decodeString, the same way as the parallax ids.
                val ids = arrayOfNulls<String>(2)
                val firstLength = 13 - KeyEvent.keyCodeFromString("")
                val firstKey = (5 - KeyEvent.getModifierMetaStateMask().toByte()).toByte()
                val firstOut = arrayOfNulls<Any>(1)
                decodeString(firstLength, firstKey, charArrayOf(), firstOut)
                ids[0] = (firstOut[0] as String).intern()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val secondLength = elapsedCpuTime.compareTo(0L) + 7
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val secondKey = (12 - packedPositionForGroup.compareTo(0L)).toByte()
                val secondOut = arrayOfNulls<Any>(1)
                decodeString(secondLength, secondKey, charArrayOf(), secondOut)
                ids[1] = (secondOut[0] as String).intern()
                // The id passed here is the selected post id, or an empty string when none is
                // selected.
                VideoBlockViews.render(
                    event,
                    executeActionOrLink,
                    onVideoAnalyticsRequest,
                    id,
                    navDoc.id in listOf(*ids)
                )
            }
            is StreamBlock -> {
                @Suppress("NAME_SHADOWING")
                val event = event as StreamBlock
                val ids = arrayOfNulls<String>(2)
                val firstLength = AndroidCharacter.getMirror('0').code - 35
                val firstKey = (TextUtils.lastIndexOf("", '0') + 7).toByte()
                val firstOut = arrayOfNulls<Any>(1)
                decodeString(firstLength, firstKey, charArrayOf(), firstOut)
                ids[0] = (firstOut[0] as String).intern()
                val secondLength = 8 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val secondKey = (TextUtils.getCapsMode("", 0, 0) + 12).toByte()
                val secondOut = arrayOfNulls<Any>(1)
                decodeString(secondLength, secondKey, charArrayOf(), secondOut)
                ids[1] = (secondOut[0] as String).intern()
                // Stream blocks take the same arguments as video blocks, with their own pair of
                // decoded ids for the last flag.
                StreamBlockViews.render(
                    event,
                    executeActionOrLink,
                    onVideoAnalyticsRequest,
                    id,
                    navDoc.id in listOf(*ids)
                )
            }
            is CardBlock -> {
                val counter = branchSeed + 107
                branchCounter = counter % 128
                val parity = counter % 2
                // Card blocks only need the action callback; they get no analytics callback or
                // selection id.
                CardBlockViews.render(event, executeActionOrLink)
            }
            is ListBlock -> {
                val counter = branchCounter + 27
                branchSeed = counter % 128
                if (counter % 2 == 0) {
                    // Both branches render the list block the same way; only the counters differ.
                    ListBlockViews.render(event, executeActionOrLink)
                } else {
                    ListBlockViews.render(event, executeActionOrLink)
                }
            }
            EmptyBlock -> {
                val counter = branchSeed + 13
                branchCounter = counter % 128
                if (counter % 2 != 0) {
                    val crash = 51 / 0
                } else {
                }
            }
            else -> {
            }
        }
    }


    // Loads the next page once the last block of the feed is composed.
    private class LoadMoreEffect(
        private val fragment: HomeFeedComposeFragment,
        private val block: HomeFeedBlock
    ) : suspend (CoroutineScope) -> Unit {

        // Integrity check: the cached table is refreshed when its timestamp is stale;
        // a mismatch between its two entries deliberately crashes the app.
        override suspend fun invoke(scope: CoroutineScope) {
            // Fresh means a stored time stamp, read from a static field of a resolved class, is
            // not -1 and stamp + 2012 is at least the time from a clock method found by
            // reflection. Example: stamp 10000 and now 11000 gives 12012 ≥ 11000, so it is fresh;
            // now 13000 makes it stale.
            val isFresh = try {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val resolverClass = ClassResolver.resolve(
                    130 - TextUtils.indexOf("", ""),
                    47 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (packedPositionForGroup.compareTo(0L) + 18488).toChar()
                ) as Class<*>
                val stamp = resolverClass.getField(
                    decodeText(textTable[30].toInt(), textTable[6], textTable[4].toShort())
                ).getLong(null)
                if (stamp == -1L) {
                    false
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockMethodName)
                    stamp + 2012L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any exception from the lookup becomes a RuntimeException without message or
                // cause.
                throw RuntimeException()
            }
            val table: Array<Any?>
            // A fresh stamp reuses the table stored in a static field; a stale one rebuilds the
            // table, stores it and renews the stamp.
            if (isFresh) {
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val classIndex = 130 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
                val classKey = 46 - ExpandableListView.getPackedPositionChild(0L)
                val quartSecAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val resolverClass = ClassResolver.resolve(
                    classIndex,
                    classKey,
                    ((if (quartSecAgain > 0.0) 1 else if (quartSecAgain == 0.0) 0 else -1) + 18488).toChar()
                ) as Class<*>
                val mask = 8.toByte()
                table = resolverClass.getField(
                    decodeText(mask.toInt(), (mask.toInt() or 0x26).toByte(), textTable[6].toShort())
                ).get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), true, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), true, contextMethodName)
                // The context comes from a static method found by reflection and is narrowed to
                // the application context; with no context the check is skipped and only loadMore
                // runs.
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    loadMore()
                    return
                }
                // The lookup key is an int from a reflected static method called with this effect;
                // a thrown InvocationTargetException is unwrapped and its cause rethrown.
                val lookupKey = try {
                    val keyArgs = arrayOf<Any?>(this)
                    val classLength = (nameTable[5] + 1).toByte()
                    val classKey = (-nameTable[5]).toByte()
                    val keyClassName = arrayOfNulls<Any>(1)
                    decodeName(classLength.toShort(), classLength.toShort(), classKey.toShort(), keyClassName)
                    val keyClass = Class.forName(keyClassName[0] as String)
                    val methodLength = (nameTable[5] + 1).toByte()
                    val methodKey = (-nameTable[5]).toByte()
                    val keyMethodName = arrayOfNulls<Any>(1)
                    decodeName(methodLength.toShort(), methodKey.toShort(), (methodKey - 1).toByte().toShort(), keyMethodName)
                    keyClass.getMethod(keyMethodName[0] as String, Any::class.java).invoke(null, *keyArgs) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The table is built by a reflected static method taking a Context and an int,
                // with the application context and the lookup key as arguments.
                table = try {
                    val tableArgs = arrayOfNulls<Any>(2)
                    tableArgs[1] = lookupKey
                    tableArgs[0] = context
                    val classIndex = 130 - (ViewConfiguration.getTouchSlop() shr 8)
                    val classKey = 47 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve(
                        classIndex,
                        classKey,
                        ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 18488).toChar()
                    ) as Class<*>).getMethod(
                        decodeText(textTable[6].toInt(), (-textTable[51]).toByte(), (-textTable[59]).toByte().toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *tableArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val storeIndex = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 130
                val storeKey = Drawable.resolveOpacity(0, 0) + 47
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val storeClass = ClassResolver.resolve(
                    storeIndex,
                    storeKey,
                    ((if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 18488).toChar()
                ) as Class<*>
                val mask = 8.toByte()
                // The new table goes into the field named from the same decodeText arguments that
                // the fresh branch reads.
                storeClass.getField(
                    decodeText(mask.toInt(), (mask.toInt() or 0x26).toByte(), textTable[6].toShort())
                ).set(null, table)
                // The current time is read through the same kind of reflective clock call used in
                // the freshness test.
                val now = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(
                    129 - TextUtils.lastIndexOf("", '0', 0),
                    46 - TextUtils.indexOf("", '0'),
                    (TextUtils.indexOf("", "") + 18488).toChar()
                ) as Class<*>
                val stampTable = textTable
                // Writing the new time as the stamp lets later runs within the freshness window
                // reuse the table instead of rebuilding it.
                stampClass.getField(
                    decodeText(stampTable[30].toInt(), stampTable[6], stampTable[4].toShort())
                ).set(null, now)
            }
            // The first element of table[1] is the expected value and the first element of
            // table[0] is the actual one; on a match the effect goes straight to loadMore.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 4)
                val marks = IntArray(actual)
                val lastIndex = actual - 1
                marks[lastIndex] = 1
                Toast.makeText(null, marks[actual * lastIndex % 2 - 1], 1).show()
            }
            loadMore()
        }

        /**
         * Paging happens only when this block is the last one in the current data and a next page
         * exists. Example: data ids [a, b, c] with nextPage 2: the effect for c sets loading,
         * stores 2 as "page" and starts loadSource(true); the effects for a and b do nothing.
         */
        private fun loadMore() {
            val viewModel = fragment.viewModel
            val blockId = block.id
            val blocks = (viewModel.uiState.value as HomeFeedUiState).data
            val lastBlockId = blocks?.lastOrNull()?.id
            // Comparing ids rather than positions means a block whose id matches the last block
            // also triggers paging.
            if (lastBlockId == blockId && viewModel.nextPage != null) {
                // The loading flag makes the content add the loading row at the end of the list
                // while the page loads.
                val loadingState = (viewModel.uiState.value as HomeFeedUiState).copy(
                    error = null, loading = true, refreshing = false
                )
                viewModel.uiState.value = loadingState
                val doc = viewModel.navDoc!!
                val dataSource = (doc as BlocksListNavDoc).dataSource
                if (dataSource != null) {
                    val params = dataSource.params
                    if (params != null) {
                        // The page number is written into the data source's params map in place,
                        // and nothing is written when the data source or its params are null.
                        params["page"] = viewModel.nextPage
                    }
                }
                // The paging job is stored as loadJob, separate from job, so onStop and
                // onDestroyView, which only cancel job, leave it running.
                viewModel.loadJob = viewModel.viewModelScope.launch {
                    viewModel.loadSource(true)
                }
            }
        }

        companion object {
            @JvmField
            val textTable: ByteArray = byteArrayOf()

            @JvmField
            val textSeed: Int = 213

            private var nameTable: ByteArray = byteArrayOf()

            @JvmField
            val nameSeed: Int = 68

            private var charTable: CharArray = charArrayOf()

            /**
             * The result has lengthOffset + 20 bytes. The first byte is 82 - valueKey, reading
             * starts at textTable[50 - indexKey], and each further byte is the previous one plus
             * the next table step plus 2. Example: valueKey 0 gives a first byte 82, and a step of
             * 3 makes the second 87.
             */
            private fun decodeText(lengthOffset: Int, indexKey: Byte, valueKey: Short): String {
                val length = lengthOffset + 20
                val table = textTable
                var index = 50 - indexKey
                var value = 82 - valueKey
                val bytes = ByteArray(length)
                val last = length - 1
                var position: Int
                if (table == null) {
                    val start = index
                    position = 0
                    index++
                    value = last + start + 2
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    if (position == last) {
                        // The two-argument java.lang.String constructor turns each byte into a
                        // char whose high byte is 0, so every char code lies between 0 and 255.
                        return java.lang.String(bytes, 0).toString()
                    }
                    position++
                    val step = table[index]
                    index++
                    value = value + step + 2
                }
            }

            /**
             * Same running-sum scheme as decodeText: lengthKey * 3 + 16 bytes, a first value of
             * valueKey + 105, and reading from nameTable[19 - indexKey * 15]. Example: lengthKey 2
             * gives 22 bytes.
             */
            private fun decodeName(lengthKey: Short, indexKey: Short, valueKey: Short, out: Array<Any?>) {
                val length = lengthKey * 3 + 16
                val table = nameTable
                var value = valueKey + 105
                var index = 19 - indexKey * 15
                val bytes = ByteArray(length)
                val last = length - 1
                var position: Int
                if (table == null) {
                    position = 0
                    value = index++ + last + 2
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    if (position == last) {
                        // The result goes into out[0] instead of being returned, the same contract
                        // as decodeChars and decodeString.
                        out[0] = java.lang.String(bytes, 0).toString()
                        return
                    }
                    position++
                    val step = table[index]
                    index++
                    value = value + step + 2
                }
            }

            /**
             * bounds holds offset, length, shift and rotation in that order. The steps run in a
             * fixed order: unmask the table, copy the slice, mix with flags, rotate, reverse, then
             * subtract the shift; changing the order changes the result.
             */
            private fun decodeChars(bounds: IntArray, flags: ByteArray?, reverse: Boolean, out: Array<Any?>) {
                val cursor = DecodeCursor()
                val offset = bounds[0]
                val length = bounds[1]
                val shift = bounds[2]
                val rotation = bounds[3]
                var source = charTable
                if (source != null) {
                    val size = source.size
                    val unmasked = CharArray(size)
                    for (k in 0 until size) {
                        // Each table char is XORed with a fixed 64-bit constant and only the low
                        // 16 bits are kept as the new char.
                        unmasked[k] = (source[k].code.toLong() xor 0x4977acbae99d644cL).toInt().toChar()
                    }
                    source = unmasked
                }
                var chars = CharArray(length)
                System.arraycopy(source, offset, chars, 0, length)
                if (flags != null) {
                    val mixed = CharArray(length)
                    cursor.index = 0
                    var previous = '\u0000'
                    while (cursor.index < length) {
                        if (flags[cursor.index] == 1.toByte()) {
                            // With flags, each output is twice the char, plus 1 when its flag is
                            // 1, minus the previous output char. Example: char code 10, flag 1 and
                            // previous 5 give 20 + 1 - 5 = 16.
                            mixed[cursor.index] = ((chars[cursor.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            mixed[cursor.index] = ((chars[cursor.index].code shl 1) - previous.code).toChar()
                        }
                        previous = mixed[cursor.index]
                        cursor.index++
                    }
                    chars = mixed
                }
                // This rotates left by rotation places: with length 5 and rotation 2, "abcde"
                // becomes "cdeab".
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    cursor.index = 0
                    while (cursor.index < length) {
                        reversed[cursor.index] = chars[length - cursor.index - 1]
                        cursor.index++
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    cursor.index = 0
                    while (cursor.index < length) {
                        // The shift is taken from bounds[2] and subtracted from every char code,
                        // so a shift of 0 leaves the chars as they are.
                        chars[cursor.index] = (chars[cursor.index].code - bounds[2]).toChar()
                        cursor.index++
                    }
                }
                out[0] = String(chars)
            }
        }
    }

    /**
     * Only the primary constructor properties are written to the parcel and compared by the data
     * class's equals; searchText lives in the body, so it is neither parcelled nor part of
     * equality and restarts empty on each new instance.
     */
    @Parcelize
    data class BlocksListStateHolder constructor(
        val navDoc: BlocksListNavDoc,
        val swipeRefreshEnabled: Boolean,
        val hasToolbar: Boolean,
        val hasSearch: Boolean,
        val writeAPostAction: AppScriptInfo?,
        val navigationActions: List<NavigationBarAction>
    ) : Parcelable {
        /**
         * The search text is Compose state, so the toolbar recomposes as it changes and every
         * reader of this holder sees the same value.
         */
        val searchText = mutableStateOf("")

        /**
         * Builds the holder from a nav doc: refresh and search flags come from the doc, the
         * toolbar flag is true when the toolbar is not empty, and missing navigation actions
         * become an empty list.
         */
        constructor(doc: BlocksListNavDoc) : this(
            navDoc = doc,
            swipeRefreshEnabled = doc.isPullToRefreshEnabled,
            hasToolbar = doc.toolbar.isNotEmpty(),
            hasSearch = doc.isSearchable,
            writeAPostAction = doc.navigationBarActions.firstOrNull {
                // The first action with this path becomes the write-a-post action; when none
                // matches, the row is not added.
                it.path == "actions/compose-post"
            } as AppScriptInfo?,
            navigationActions = doc.navigationBarActions ?: emptyList()
        )
    }

    companion object {
        private const val BANNER_MIN_HEIGHT = 45
        private const val DEFAULT_BANNER_IMAGE_RATIO = 2.15f

        // Key used by the string decoder.
        private var stringKey: Char = '\u0000'

        // Control-flow counters that are updated throughout the class.
        @JvmField
        internal var flowState: Int = 0

        // Starts odd, and each pass through flowState adds two odd steps, so flowSeed stays odd
        // and the branches of HomeFeedContent that its parity guards never throw.
        @JvmField
        internal var flowSeed: Int = 1

        private var keyChar: Char = '\u0000'

        // Counters driving the opaque branch checks.
        @JvmField
        var guardCounter: Int = 0

        @JvmField
        var guardSeed: Int = 0

        private var charKey = '\u0000'
        private var branchIndex = 0

        private var decodeKey: Char = '\u0000'

        @JvmField
        val decodeTable: ByteArray = byteArrayOf()

        @JvmField
        val decodeSeed: Int = 0

        // Opaque-predicate counters updated on some branches.
        @JvmField
        internal var branchCounter: Int = 0

        // Starts odd, so the card, video and list blocks keep branchCounter even and branchSeed
        // odd, and the branches of writeAPostBlock and the empty block that they guard never throw.
        @JvmField
        internal var branchSeed: Int = 1

        private var cipherKey: Char = '\u0000'
        private var cipherTable: CharArray? = null

        @JvmField
        val nameBytes = byteArrayOf()
        private var cipherCounterA = 0
        private var cipherCounterB = 0

        @JvmField
        internal var stateA = 0

        @JvmField
        internal var stateB = 0

        /**
         * Returns the state's string value; the counter updates do not change it.
         */
        @JvmStatic
        private fun homeFeedContentText(state: State<String>): String {
            val i = stateB + 123
            stateA = i % 128
            val value = state.value
            val i1 = stateB + 19
            stateA = i1 % 128
            return value
        }

        /**
         * Sets the given boolean state to value so that readers of that state see the new flag.
         */
        @JvmStatic
        internal fun setCollapsingToolbarFlag(
            state: MutableState<Boolean>,
            value: Boolean
        ) {
            val i = stateA + 7
            stateB = i % 128
            state.value = value
            val i1 = stateB + 21
            stateA = i1 % 128
            if (i1 % 2 != 0) {
                (null as HomeFeedComposeFragment?)!!.hashCode()
            }
        }

        /**
         * Returns the packed colour value of the state's Color converted to a Long.
         */
        @JvmStatic
        private fun collapsingToolbarValue(
            state: State<Color>
        ): Long {
            val i = stateA + 121
            stateB = i % 128
            val value = state.value.value.toLong()
            val i1 = stateA + 75
            stateB = i1 % 128
            if (i1 % 2 != 0) {
                return value
            }
            53 / 0
            return value
        }

        /**
         * Decodes [length] characters of [encoded] into a string stored in `out[0]`, using a
         * lookup table and key that are themselves decoded through reflection.
         */
        @JvmStatic
        private fun decodeString(length: Int, offset: Byte, encoded: CharArray, out: Array<Any?>) {
            // Before any pair is decoded, each char of cipherTable is mapped through a reflected
            // static method, and the key char is produced the same way from cipherKey; cipherTable
            // stays null until initCipher runs, and then this mapping is skipped.
            val state = CipherState()
            var table = cipherTable
            if (table != null) {
                val i2 = cipherCounterA + 59
                cipherCounterB = i2 % 128
                val size = table.size
                val decodedTable = CharArray(size)
                var index = if (i2 % 2 != 0) 0 else 1
                while (index < size) {
                    val c = table[index]
                    val decoded = try {
                        val args = arrayOf<Any?>(c.code)
                        val cls = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            736 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            android.graphics.Color.rgb(0, 0, 0) + 16777248,
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 29814).toChar()
                        ) as Class<*>
                        val b1: Byte = 0
                        cls.getMethod(
                            buildName(b1.toInt(), (b1 - 1).toByte().toInt(), nameBytes.size.toByte().toShort()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decoded
                    index++
                }
                table = decodedTable
            }
            val keySource = cipherKey
            val b1: Byte = 0
            val b2 = (b1 - 1).toByte()
            val key = try {
                val args = arrayOf<Any?>(keySource.code)
                val cls = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    736 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    32 - (android.os.Process.myTid() shr 22),
                    (29813 - TextUtils.lastIndexOf("", '0')).toChar()
                ) as Class<*>
                cls.getMethod(
                    buildName(b1.toInt(), b2.toInt(), nameBytes.size.toByte().toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairEnd: Int
            // With odd length the last char is only shifted back by offset and the pairs end
            // before it. Example: length 7 gives pairEnd 6, pairs (0,1), (2,3) and (4,5), and
            // index 6 handled alone.
            if (length % 2 == 0) {
                pairEnd = length
            } else {
                pairEnd = length - 1
                result[pairEnd] = (encoded[pairEnd].code - offset).toChar()
            }
            // Pairs treat the table as a grid with key.code columns: a char code c is at row c /
            // key and column c % key. Example: key 5 and code 12 give row 2, column 2.
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    state.first = encoded[state.index]
                    state.second = encoded[state.index + 1]
                    if (state.first != state.second) {
                        state.firstRow = state.first.code / key.code
                        state.firstColumn = state.first.code % key.code
                        state.secondRow = state.second.code / key.code
                        val column = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = state
                            args[2] = key.code
                            args[1] = state
                            args[0] = state
                            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                ExpandableListView.getPackedPositionChild(0L) + 583,
                                51 - AndroidCharacter.getMirror('0').code,
                                (17088 - TextUtils.indexOf("", '0', 0)).toChar()
                            ) as Class<*>).getMethod(
                                buildName(b1.toInt(), b2.toInt(), (b2 + 1).toByte().toShort()),
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                            ).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // When the reflected method's column matches the second column, the second
                        // row moves back by one, wrapping: row 0 with key 5 becomes row 4.
                        if (column == state.secondColumn) {
                            val i3 = cipherCounterB + 97
                            cipherCounterA = i3 % 128
                            try {
                                val args = arrayOfNulls<Any>(4)
                                args[3] = key.code
                                args[2] = key.code
                                args[1] = state
                                args[0] = state
                                (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                    1051 - (android.os.Process.myPid() shr 22),
                                    android.graphics.Color.rgb(0, 0, 0) + 16777219,
                                    (13260 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                ) as Class<*>).getMethod(
                                    buildName(b1.toInt(), b2.toInt(), (-b2).toByte().toShort()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                ).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            state.secondRow = (state.secondRow + key.code - 1) % key.code
                            val firstPos = state.firstRow * key.code + state.firstColumn
                            val secondPos = state.secondRow * key.code + state.secondColumn
                            result[state.index] = table!![firstPos]
                            result[state.index + 1] = table[secondPos]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                            state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                            val firstPos = state.firstRow * key.code + state.firstColumn
                            val secondPos = state.secondRow * key.code + state.secondColumn
                            result[state.index] = table!![firstPos]
                            result[state.index + 1] = table[secondPos]
                        } else {
                            val firstPos = state.firstRow * key.code + state.secondColumn
                            val secondPos = state.secondRow * key.code + state.firstColumn
                            result[state.index] = table!![firstPos]
                            result[state.index + 1] = table[secondPos]
                        }
                    } else {
                        // Two equal chars are not looked up in the grid; each is only shifted back
                        // by offset.
                        val i4 = cipherCounterB + 69
                        cipherCounterA = i4 % 128
                        result[state.index] = (state.first.code - offset).toChar()
                        result[state.index + 1] = (state.second.code - offset).toChar()
                        val i6 = cipherCounterA + 49
                        cipherCounterB = i6 % 128
                    }
                    state.index += 2
                    val i3 = cipherCounterB + 39
                    cipherCounterA = i3 % 128
                }
            }
            val i3 = cipherCounterA + 11
            cipherCounterB = i3 % 128
            for (i in 0 until length) {
                val i6 = cipherCounterB + 15
                cipherCounterA = i6 % 128
                // Every char, whether it went through the grid or was only shifted, is finally
                // XORed with 0x359a.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /** Builds a reflective method name from [nameBytes]. */
        @JvmStatic
        private fun buildName(start: Int, offset: Int, seed: Short): String {
            var value = seed + 112
            val count = 1 - start * 2
            var position = offset + 4
            val source = nameBytes
            val bytes = ByteArray(count)
            val last = count - 1
            var index: Int
            if (source == null) {
                index = 0
                value = last + position
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                position++
                if (index == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                val b = source[position]
                index++
                value += b
            }
        }

        /**
         * Sets the table and key that decodeString reads, so decodeString only maps table chars
         * through its reflective lookup once this has run.
         */
        @JvmStatic
        internal fun initCipher() {
            cipherTable = charArrayOf()
            cipherKey = '\u382f'
        }

    }
}
