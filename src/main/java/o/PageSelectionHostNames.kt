@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalPagerApi::class)

package o

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.NavViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.ui.livestream.model.Question
import internal.ServiceLocator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import qna.questionList

/*
 * Names that the compiled page-selection pager (`o/PageSelectionHost`: a tab row over a pager of questions,
 * document, content and files pages) gives to Compose and to what its pages show. Compose names are the served
 * class or function under that name, in the compiled form the pager calls (a [UiComposer], a defaults mask where
 * the function has defaults, dp values as plain floats, colours as their packed longs); the pages' screens and
 * state are declared nowhere else and are written from the pager's calls.
 */

/** accompanist's pager scope, as a page's content is handed it. */
class PagerItemScope(val scope: PagerScope)

/** The view binding the pager host is made with (a page list's views); no file reads a member. */
class PageListBinding

/** What the pages share: the items a files page marks as shared. */
class PagesViewState(val sharedItems: List<Any?>)

/** The questions page's state: the questions, the one picked, the list's settings and its empty-list text. */
class QuestionsState(val questions: List<Question>, val selectedQuestion: Question?, val settings: QuestionListSettings, val status: String)

/** How the question list shows its askers: the avatar url it hands each card. */
class QuestionListSettings(val avatarUrl: String)

/** One colour of the palette, as its packed value. */
class PaletteColor(val value: Long)

/** The pager's colours: surfaces (0: the tab row), contents (1: an unselected tab, 2: the bar under the tabs), the accent. */
class ThemePalette(val surfaceColors: List<PaletteColor>, val contentColors: List<PaletteColor>, val accentColor: Long) {
    companion object {
        private fun packed(color: Color) = PaletteColor(color.value.toLong())

        /** White surfaces, black/grey/light-grey contents, the app's highlight as accent. */
        @JvmField
        val DEFAULT = ThemePalette(
            listOf(packed(Color.White)),
            listOf(packed(Color.Black), packed(Color(0xFF808080)), packed(Color(0xFFE0E0E0))),
            Colors.highlight(),
        )
    }
}

object ThemeLocals {
    private val LocalPalette = staticCompositionLocalOf { ThemePalette.DEFAULT }

    @JvmStatic
    fun palette(): CompositionLocal<ThemePalette> = LocalPalette
}

object StringLocals {
    /** A title key's text: the app's translations. */
    private val LocalResolver = staticCompositionLocalOf<StringResolver> {
        StringResolver { key -> ServiceLocator.getTrHelper().translate(key) }
    }

    @JvmStatic
    fun resolver(): CompositionLocal<StringResolver> = LocalResolver
}

object AppLocals {
    @JvmStatic
    fun context(): CompositionLocal<Context> = LocalContext

    @JvmStatic
    fun savedStateOwner(): CompositionLocal<SavedStateRegistryOwner> = LocalSavedStateRegistryOwner
}

object ModelStoreOwners {
    @JvmStatic
    fun current(composer: UiComposer): ViewModelStoreOwner? = composeIn(composer.composer) { LocalViewModelStoreOwner.current }
}

object PagerStates {
    /** A pager state remembered in the composition, starting on the first page. */
    @JvmStatic
    fun remember(composer: UiComposer): PagerStateHolder = composeIn(composer.composer) {
        val state = rememberPagerState()
        remember(state) { PagerStateHolder(state) }
    }
}

object CompositionScopes {
    /** A coroutine scope bound to the composition ([context] added to its dispatcher). */
    @JvmStatic
    fun create(context: CoroutineContext, composer: UiComposer): CoroutineScope =
        createCompositionCoroutineScope(context, composer.composer)
}

/**
 * A coroutine scope remembered with the composition (compose runtime's scope canceller): it is cancelled once the
 * composition forgets or abandons it.
 */
class CompositionScopeHolder(val coroutineScope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = coroutineScope.cancel()

    override fun onAbandoned() = coroutineScope.cancel()
}

object ColumnPolicies {
    @JvmStatic
    fun rememberColumnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: UiComposer): MeasurePolicy =
        composeIn(composer.composer) { androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment) }
}

fun Arrangements.top(): Arrangement.Vertical = Arrangement.Top

fun Alignments.Presets.start(): Alignment.Horizontal = Alignment.Start

fun Alignments.Presets.top(): Alignment.Vertical = Alignment.Top

fun SizeModifiers.fillMaxSize(modifier: Modifier): Modifier = modifier.fillMaxSize()

fun Shapes.rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)

/** The modifier a node starts from when none was given. */
fun ModifierMaterializer.of(modifier: Modifier?): (NodeUpdater, UiComposer, Int) -> Unit = of(modifier ?: Modifier)

/** A composable lambda in compiled form: the lambda itself. */
fun ComposeKit.composableLambda(composer: UiComposer, key: Int, block: Any): Any = block

fun ComposeKit.alpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

fun ComposeKit.spacer(modifier: Modifier, composer: UiComposer, changed: Int) {
    composeIn(composer.composer) { Spacer(modifier) }
}

fun ComposeKit.bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

object ComposedModifiers {
    @JvmStatic
    fun composed(modifier: Modifier, factory: Modifier.() -> Modifier): Modifier = modifier.composed { factory() }
}

object Inspection {
    @JvmStatic
    fun enabled(): Boolean = isDebugInspectorInfoEnabled

    @JvmStatic
    fun noInfo(): InspectorInfo.() -> Unit = NoInspectorInfo
}

/** What the inspector shows of a z-index. */
fun ZIndexInspector(zIndex: Float): InspectorInfo.() -> Unit = debugInspectorInfo {
    name = "zIndex"
    properties["zIndex"] = zIndex
}

/** compose ui's z-index modifier (it builds its inspector info itself). */
fun ZIndexModifier(zIndex: Float, inspectorInfo: InspectorInfo.() -> Unit): Modifier = Modifier.zIndex(zIndex)

/**
 * The tab indicator's place: accompanist pager-indicators' `pagerTabIndicatorOffset` (under the pager's current tab,
 * following the pager's scroll towards the next one), as the factory of a composed modifier.
 */
fun IndicatorOffsetModifier(pagerState: PagerStateHolder, tabPositions: List<*>): Modifier.() -> Modifier =
    { pagerTabIndicatorOffset(pagerState.state, tabPositions as List<TabPosition>) }

object TabRows {
    /**
     * compose material's `ScrollableTabRow` (mask bit 1: no modifier, 3: the background's content colour,
     * 6: the default divider).
     */
    @JvmStatic
    fun tabRow(
        selectedTabIndex: Int, modifier: Modifier?, backgroundColor: Long, contentColor: Long, edgePadding: Float,
        indicator: (List<*>, UiComposer, Int) -> Unit, divider: ((UiComposer, Int) -> Unit)?, tabs: (UiComposer, Int) -> Unit,
        composer: UiComposer, changed: Int, defaults: Int,
    ) = composeIn(composer.composer) {
        val background = Color(backgroundColor.toULong())
        ScrollableTabRow(
            selectedTabIndex,
            if (defaults.defaulted(1) || modifier == null) Modifier else modifier,
            background,
            if (defaults.defaulted(3)) contentColorFor(background) else Color(contentColor.toULong()),
            edgePadding.dp,
            { positions -> indicator(positions, UiComposer(currentComposer), 0) },
            if (defaults.defaulted(6) || divider == null) ({ TabRowDefaults.Divider() }) else ({ divider(UiComposer(currentComposer), 0) }),
        ) { tabs(UiComposer(currentComposer), 0) }
    }
}

object Tabs {
    /** compose material's `Tab` with a text (mask bit 2: no modifier, 3: enabled, 5: no icon, 6: its own interactions). */
    @JvmStatic
    fun tab(
        selected: Boolean, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, text: (UiComposer, Int) -> Unit,
        icon: ((UiComposer, Int) -> Unit)?, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
        selectedContentColor: Long, unselectedContentColor: Long, composer: UiComposer, changed: Int, defaults: Int,
    ) = composeIn(composer.composer) {
        Tab(
            selected = selected,
            onClick = onClick,
            modifier = if (defaults.defaulted(2) || modifier == null) Modifier else modifier,
            enabled = defaults.defaulted(3) || enabled,
            text = { text(UiComposer(currentComposer), 0) },
            icon = if (defaults.defaulted(5) || icon == null) null else ({ icon(UiComposer(currentComposer), 0) }),
            interactionSource = if (defaults.defaulted(6) || interactionSource == null) remember { androidx.compose.foundation.interaction.MutableInteractionSource() } else interactionSource,
            selectedContentColor = Color(selectedContentColor.toULong()),
            unselectedContentColor = Color(unselectedContentColor.toULong()),
        )
    }
}

object Pagers {
    /**
     * accompanist's `HorizontalPager` (mask bit 3: not reversed, 4: no spacing, 5: no padding, 7: its own fling,
     * 8: no keys, 9: scrolled by the user).
     */
    @JvmStatic
    fun pager(
        count: Int, modifier: Modifier?, state: PagerStateHolder, reverseLayout: Boolean, itemSpacing: Float,
        contentPadding: PaddingValues?, verticalAlignment: Alignment.Vertical, flingBehavior: Any?, key: ((Int) -> Any)?,
        userScrollEnabled: Boolean, content: (PagerItemScope, Int, UiComposer, Int) -> Unit,
        composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) = composeIn(composer.composer) {
        HorizontalPager(
            count = count,
            modifier = modifier ?: Modifier,
            state = state.state,
            reverseLayout = !defaults.defaulted(3) && reverseLayout,
            itemSpacing = if (defaults.defaulted(4)) 0.dp else itemSpacing.dp,
            contentPadding = if (defaults.defaulted(5) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
            verticalAlignment = verticalAlignment,
            key = if (defaults.defaulted(8)) null else key,
            userScrollEnabled = defaults.defaulted(9) || userScrollEnabled,
        ) { page -> content(PagerItemScope(this), page, UiComposer(currentComposer), 0) }
    }
}

object QuestionsScreens {
    /** The questions in the first commit's Q&A list (the picked one last, as the live stream's banner), a tap on an asker's name handed on. */
    @JvmStatic
    fun questionsScreen(
        modifier: Modifier?, questions: List<Question>, settings: QuestionListSettings, status: String,
        onAuthorClick: (String) -> Unit, selectedQuestion: Question?, composer: UiComposer, changed: Int, defaults: Int,
    ) = composeIn(composer.composer) {
        questionList(modifier ?: Modifier.fillMaxSize(), questions, status, settings.avatarUrl, onAuthorClick, selectedQuestion)
    }
}

object ContentScreens {
    /** A page of text, scrolled; a tap hands the text to [onClick]. */
    @JvmStatic
    fun contentScreen(modifier: Modifier?, content: String, onClick: (String) -> Unit, composer: UiComposer, changed: Int, defaults: Int) =
        composeIn(composer.composer) {
            BasicText(content, (modifier ?: Modifier.fillMaxSize()).verticalScroll(rememberScrollState()).clickable { onClick(content) }.padding(16.dp))
        }
}

object FileScreens {
    /** The files by name, one a line, those among [sharedItems] marked as shared. */
    @JvmStatic
    fun filesScreen(modifier: Modifier?, files: List<String>, sharedItems: List<*>, composer: UiComposer, changed: Int, defaults: Int) =
        composeIn(composer.composer) {
            Column((modifier ?: Modifier.fillMaxSize()).verticalScroll(rememberScrollState()).padding(16.dp)) {
                files.forEach { file -> BasicText(if (file in sharedItems) "$file (${ServiceLocator.getTrHelper().translate("shared")})" else file) }
            }
        }
}

/** Opens a document page's document: its location as a uri, when it is a full url. */
class PageRenderer(private val context: Context, private val flags: Byte) {
    fun uriFor(state: DocumentState): Uri? =
        state.location?.let { Uri.parse(it) }?.takeIf { it.scheme == "http" || it.scheme == "https" }
}

/** A document page's document: its title and where it is fetched from. */
class DocumentState(val title: String?, val location: String?)

/** A document page's view model: its document nav doc comes in as `nav_doc`. */
class DocumentViewModel(resultBus: SavedStateHandle) : NavViewModel<DocumentNavDoc>(resultBus) {
    fun state(): DocumentState = DocumentState(doc?.title, doc?.docLocation)

    /** key and modelClass are ignored: it always builds a DocumentViewModel. */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T = DocumentViewModel(handle) as T
    }
}

object DocumentScreens {
    /** The document's title; a tap opens it by its url, or reports that it has none. */
    @JvmStatic
    fun documentScreen(
        renderer: PageRenderer, modifier: Modifier?, viewModel: DocumentViewModel, state: DocumentState,
        onOpenUri: (Uri) -> Unit, onError: (String) -> Unit, composer: UiComposer, changed: Int, defaults: Int,
    ) = composeIn(composer.composer) {
        BasicText(
            state.title ?: state.location.orEmpty(),
            (modifier ?: Modifier.fillMaxSize()).clickable {
                val uri = renderer.uriFor(state)
                if (uri != null) onOpenUri(uri) else onError("No document url: ${state.location}")
            }.padding(16.dp),
        )
    }
}
