/*
 * Lays out a list of pages: one page is shown alone in a box, while two or more get a tab row, a
 * thin divider and a horizontal pager that share one pager state. PagerContent resolves the
 * default modifier and pager state from a bit mask and remembers one PageRenderer and one
 * coroutine scope. It hands each visible page to PageContent, which picks a screen by the page's
 * type. A tab click launches a scroll of that shared pager state in the remembered scope, and the
 * pager's current page in turn decides the selected tab, the indicator position and which document
 * page actually composes its screen. Both functions register a restart that calls them again with
 * the same arguments.
 */
package o

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ViewConfiguration as ViewConfig
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp as Dimensions
import androidx.compose.ui.unit.LayoutDirection
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistryOwner
import androidx.viewpager2.widget.ViewPager2
import com.prirero.android.ui.livestream.model.Question
import o.CompositionScopeHolder as ScopeHolder
import kotlin.coroutines.EmptyCoroutineContext

class PageSelectionHost(
    private val pager: ViewPager2,
    private val readerProvider: PageListBinding,
    private val view: RecyclerView,
) {
    companion object {
        /**
         * pdfLoadingProgress is the default mask read below (bit 0 for the modifier, bit 2 for the
         * pager state), and uiDisplayEventModel carries the change flags in three-bit slots that
         * are copied on to PageContent and the pager; logPageImpression is the composer everything
         * is recorded into.
         */
        @JvmStatic
        fun PagerContent(
            preLoadedContentState: Modifier?,
            index: PagesViewState,
            navigator: PagerStateHolder?,
            pages: List<PageItem>,
            showScreenLoadingIndicator: (Uri) -> Unit,
            handleTidyError: (String) -> Unit,
            displayName: (String) -> Unit,
            logPageImpression: UiComposer,
            uiDisplayEventModel: Int,
            pdfLoadingProgress: Int,
        ) {
            // This restart group is closed by endRestartGroup at the bottom; every start…Group and
            // startNode below has a matching end in the same branch, so the pairs must be changed
            // together or the slot table goes out of step.
            val composer = logPageImpression.startRestartGroup(2032051092)
            // Bit 0 of the default mask: no modifier was given.
            val modifier = if ((pdfLoadingProgress and 1) != 0) {
                // preLoadedContentState is ignored in this case even when it is non-null; the
                // chosen modifier is later used both for the outer box or column and for the pager
                // itself.
                SizeModifiers.fillMaxSize(Modifier)
            } else {
                preLoadedContentState
            }
            val pagerState: PagerStateHolder?
            val changedFlags: Int
            // Bit 2 of the default mask: no pager state was given.
            if ((pdfLoadingProgress and 4) != 0) {
                // pagerState must be non-null from here on: the one- and multi-page branches
                // dereference it with !!, so a caller that clears bit 2 has to pass a navigator.
                pagerState = PagerStates.remember(composer)
                // Clears bits 7–9, the navigator's slot, so that no flags from the unused
                // navigator argument reach PageContent or the pager; e.g. 0x3FF becomes 0x07F.
                changedFlags = uiDisplayEventModel and 0x380.inv()
            } else {
                pagerState = navigator
                changedFlags = uiDisplayEventModel
            }
            val context = composer.consume(AppLocals.context()) as Context
            composer.startReplaceableGroup(-492369756)
            // rememberedValue returns the empty sentinel only on the first composition of this
            // slot, so the renderer is built once and the same instance is passed to every page.
            var rememberedRenderer = composer.rememberedValue()
            if (rememberedRenderer === UiComposer.Defaults.empty()) {
                rememberedRenderer = PageRenderer(context, 0.toByte())
                composer.updateRememberedValue(rememberedRenderer)
            }
            composer.endReplaceableGroup()
            val pageRenderer = rememberedRenderer as PageRenderer
            val palette = composer.consume(ThemeLocals.palette()) as ThemePalette
            val stringResolver = composer.consume(StringLocals.resolver()) as StringResolver
            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            // Same remember pattern for the coroutine scope: it is created once, wrapped in a
            // ScopeHolder, and reused by every tab click handler on later recompositions.
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === UiComposer.Defaults.empty()) {
                val scope = CompositionScopes.create(EmptyCoroutineContext, composer)
                val holder = ScopeHolder(scope)
                composer.updateRememberedValue(holder)
                rememberedScope = holder
            }
            composer.endReplaceableGroup()
            val coroutineScope = (rememberedScope as ScopeHolder).coroutineScope
            composer.endReplaceableGroup()
            // An empty page list falls through to the last branch and draws nothing.
            if (pages.size == 1) {
                // A single page is shown on its own, without tabs.
                composer.startReplaceableGroup(2032051621)
                // Keeps only bits 1–3, the modifier's slot; e.g. changedFlags 0x3F gives 0xE.
                val modifierFlags = changedFlags and 0xe
                composer.startReplaceableGroup(733328855)
                // The single page sits in a box aligned to its top-start corner.
                val measurePolicy = BoxLayouts.boxPolicy(Alignments.Presets.topStart(), false, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(UiLocals.density()) as Density
                val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(UiLocals.viewConfiguration()) as ViewConfig
                val nodeFactory = UiNode.Setters.factory()
                val skippableContent = ModifierMaterializer.of(modifier)
                val boxFlags = ((((modifierFlags shl 3) and 0x70) shl 9) and 0x1c00) or 6
                // The node can only be emitted into a UiApplier; any other applier aborts
                // composition with this exception.
                if (composer.currentApplier() !is UiApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startNode()
                // On first insertion a new layout node is created from the factory; on
                // recomposition the existing node at this position is reused.
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // The measure policy, density, layout direction and view configuration are written
                // into the node between disabling and re-enabling reuse.
                composer.disableReusing()
                NodeUpdaters.set(composer, measurePolicy, UiNode.Setters.setMeasurePolicy())
                NodeUpdaters.set(composer, density, UiNode.Setters.setDensity())
                NodeUpdaters.set(composer, layoutDirection, UiNode.Setters.setLayoutDirection())
                NodeUpdaters.set(composer, viewConfiguration, UiNode.Setters.setViewConfiguration())
                composer.enableReusing()
                skippableContent.invoke(NodeUpdater(composer), composer, (boxFlags shr 3) and 0x70)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                if ((((boxFlags shr 9) and 0xe) and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if ((((((modifierFlags shr 6) and 0x70) or 6) and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        // The only page is rendered with page index 0.
                        val page = pages.first()
                        val shifted = changedFlags shr 3
                        // The flags are rearranged for PageContent's slots: bits 4–6 of
                        // changedFlags move to 1–3 and bits 7–9 to 4–6, the callback slots at
                        // 0xe000, 0x70000 and 0x380000 pass through unchanged, and 0x1000c00 is
                        // added as a fixed part; e.g. changedFlags 0x90 gives shifted 0x12, which
                        // yields 0x1000c12.
                        PageContent(
                            index, pagerState!!, page, 0, showScreenLoadingIndicator, handleTidyError, displayName,
                            pageRenderer, composer,
                            (shifted and 0x70) or (0x1000c00 or (shifted and 0xe)) or (0xe000 and changedFlags)
                                or (0x70000 and changedFlags) or (0x380000 and changedFlags),
                        )
                    }
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else if (pages.size >= 2) {
                // Several pages: a tab row above a horizontal pager.
                composer.startReplaceableGroup(2032052063)
                val modifierFlags = changedFlags and 0xe
                composer.startReplaceableGroup(-483455358)
                val arrangement = Arrangements.top()
                // The column stacks the tab row, the divider and the pager from the top, aligned
                // to the start edge.
                val measurePolicy = ColumnPolicies.rememberColumnPolicy(arrangement, Alignments.Presets.start(), composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(UiLocals.density()) as Density
                val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(UiLocals.viewConfiguration()) as ViewConfig
                val nodeFactory = UiNode.Setters.factory()
                val skippableContent = ModifierMaterializer.of(modifier)
                val columnFlags = ((((modifierFlags shl 3) and 0x70) shl 9) and 0x1c00) or 6
                if (composer.currentApplier() !is UiApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startNode()
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdaters.set(composer, measurePolicy, UiNode.Setters.setMeasurePolicy())
                NodeUpdaters.set(composer, density, UiNode.Setters.setDensity())
                NodeUpdaters.set(composer, layoutDirection, UiNode.Setters.setLayoutDirection())
                NodeUpdaters.set(composer, viewConfiguration, UiNode.Setters.setViewConfiguration())
                composer.enableReusing()
                skippableContent.invoke(NodeUpdater(composer), composer, (columnFlags shr 3) and 0x70)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                if ((((columnFlags shr 9) and 0xe) and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if ((((((modifierFlags shr 6) and 0x70) or 6) and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        // surfaceColors must hold at least one entry, or this index throws.
                        val background = palette.surfaceColors[0].value
                        // The selected tab is the pager's current page read from its State, so a
                        // scroll that changes the page recomposes the tab row with the new
                        // selection.
                        TabRows.tabRow(
                            ((pagerState!!.currentPage as State<*>).value as Number).toInt(), null, background, 0L,
                            Dimensions.dp(0f),
                            ComposeKit.composableLambda(composer, -819892751, { tabPositions: List<*>, indicatorComposer: UiComposer, _: Int ->
                                val base = Modifier
                                // The indicator's offset comes from IndicatorOffsetModifier, given
                                // the pager state and the tab positions the tab row supplies, so
                                // the indicator follows the current page.
                                val offsetModifier = SizeModifiers.fillMaxSize(
                                    ComposedModifiers.composed(base, IndicatorOffsetModifier(pagerState, tabPositions)),
                                )
                                val vertical = Dimensions.dp(10f)
                                // Insets the indicator by 8dp and 10dp and draws it at 0.2 alpha,
                                // so it reads as a faint pill behind the tab label.
                                val padded = ComposeKit.alpha(Paddings.padding(offsetModifier, Dimensions.dp(8f), vertical), 0.2f)
                                // Inspector info is only built when inspection is enabled;
                                // otherwise the shared no-info value is used.
                                val inspectorInfo = if (Inspection.enabled()) {
                                    ZIndexInspector(-1f)
                                } else {
                                    Inspection.noInfo()
                                }
                                // The indicator is an empty box painted in the accent colour with
                                // 16dp rounded corners, given a z-index of -1.
                                BoxLayouts.emptyBox(
                                    Backgrounds.background(
                                        padded.then(ZIndexModifier(-1f, inspectorInfo)),
                                        palette.accentColor,
                                        Shapes.rounded(Dimensions.dp(16f)),
                                    ),
                                    indicatorComposer, 0,
                                )
                            }) as (List<*>, UiComposer, Int) -> Unit,
                            null,
                            ComposeKit.composableLambda(composer, -819893260, { tabsComposer: UiComposer, tabsFlags: Int ->
                                if (((tabsFlags and 0xb) xor 2) == 0 && tabsComposer.isSkipping()) {
                                    // Taken when tabsFlags and 0xb equals 2, e.g. tabsFlags 2 or
                                    // 6, and the composer is skipping; tabsFlags 3 gives 1 and the
                                    // tabs are drawn again.
                                    tabsComposer.skipToGroupEnd()
                                } else {
                                    // One tab per page, in list order, so tab positions match
                                    // pager page indices one to one.
                                    pages.forEachIndexed { tabIndex, page ->
                                        val selected = ((pagerState.currentPage as State<*>).value as Number).toInt() == tabIndex
                                        // Selected tabs use the accent colour and unselected ones
                                        // the second content colour, so contentColors needs at
                                        // least two entries.
                                        val selectedColor = palette.accentColor
                                        val unselectedColor = palette.contentColors[1].value
                                        // Clicking tab tabIndex launches a scroll to that page in
                                        // the remembered scope; the label and update marker come
                                        // from PageSelectionItem.
                                        Tabs.tab(
                                            selected, PageSelectionLaunch(coroutineScope, pagerState, tabIndex), null, false,
                                            ComposeKit.composableLambda(
                                                tabsComposer, -819893401,
                                                PageSelectionItem(stringResolver, page, pagerState, tabIndex),
                                            ) as (UiComposer, Int) -> Unit,
                                            null, null, selectedColor, unselectedColor, tabsComposer, 24576, 108,
                                        )
                                    }
                                }
                            }) as (UiComposer, Int) -> Unit,
                            composer, 12804096, 74,
                        )
                        // A 4dp full-width bar in the third content colour separates the tabs from
                        // the pager.
                        ComposeKit.spacer(
                            Backgrounds.background(
                                SizeModifiers.withSize(SizeModifiers.fillMaxWidth(Modifier), Dimensions.dp(4f)),
                                palette.contentColors[2].value,
                                RectangleShapes.rectangle(),
                            ),
                            composer, 0,
                        )
                        val pageCount = pages.size
                        // The flags are captured for the page lambda, which runs later, when the
                        // pager composes each page.
                        val pagerFlags = changedFlags
                        // The pager shares pagerState with the tab row, so swiping and tab clicks
                        // move the same current page.
                        Pagers.pager(
                            pageCount, modifier, pagerState, false, 0f, null, Alignments.Presets.top(), null, null, false,
                            ComposeKit.composableLambda(composer, -819891731, { _: PagerItemScope, page: Int, pageComposer: UiComposer, pageFlags: Int ->
                                var flags = pageFlags
                                // When the pager gives no change bits for the page argument (bits
                                // 4–6 empty), they are filled in by asking the composer whether
                                // page changed: 32 if it did, 16 if not.
                                if ((flags and 0x70) == 0) {
                                    flags = flags or if (pageComposer.changedInt(page)) 32 else 16
                                }
                                // The page is skipped only when its masked flags equal 0x90, e.g.
                                // flags 0x90 with page unchanged; a changed page gives 0xA0, which
                                // masks to 0x80 and forces PageContent to run.
                                if (((flags and 0x2d1) xor 0x90) == 0 && pageComposer.isSkipping()) {
                                    pageComposer.skipToGroupEnd()
                                } else {
                                    val shifted = pagerFlags shr 3
                                    // ((flags shl 6) and 0x1c00) moves the page's bits 4–6 to
                                    // 10–12, PageContent's index slot; e.g. 0x20 becomes 0x800.
                                    // The rest is mapped as in the single-page call, with
                                    // 0x1000000 added instead of 0x1000c00.
                                    PageContent(
                                        index, pagerState, pages[page], page, showScreenLoadingIndicator, handleTidyError,
                                        displayName, pageRenderer, pageComposer,
                                        ((flags shl 6) and 0x1c00) or (0x1000000 or (shifted and 0xe) or (shifted and 0x70))
                                            or (0xe000 and pagerFlags) or (0x70000 and pagerFlags) or (pagerFlags and 0x380000),
                                    )
                                }
                            }) as (PagerItemScope, Int, UiComposer, Int) -> Unit,
                            composer, ((pagerFlags shl 3) and 0x70) or (pagerFlags and 0x380), 6, 952,
                        )
                    }
                }
                // Ends the same groups and node as the single-page branch, in reverse order of
                // opening.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // An empty list still opens and closes a group so this branch holds its own place
                // in the slot table.
                composer.startReplaceableGroup(2032055837)
                composer.endReplaceableGroup()
            }
            // The restart reuses the resolved modifier and pager state but keeps the original
            // default mask, so the default branches run again on restart; bit 0 is set on the
            // change flags.
            composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
                PagerContent(
                    modifier, index, pagerState, pages, showScreenLoadingIndicator, handleTidyError, displayName,
                    nextComposer, uiDisplayEventModel or 1, pdfLoadingProgress,
                )
            }
        }

        /**
         * Renders one page by its type; index is the page's position in the pager,
         * pdfLoadingProgress is the shared renderer handed to document pages, and i holds the
         * change flags that the callers assemble.
         */
        @JvmStatic
        fun PageContent(
            getViewId: PagesViewState,
            twoStatePreference: PagerStateHolder,
            pageUiState: PageItem,
            index: Int,
            showScreenLoadingIndicator: (Uri) -> Unit,
            handleTidyError: (String) -> Unit,
            displayName: (String) -> Unit,
            pdfLoadingProgress: PageRenderer,
            logPageImpression: UiComposer,
            i: Int,
        ) {
            val composer = logPageImpression.startRestartGroup(542272361)
            // Only the four PageItem types below are handled; any other type closes its group and
            // throws NoWhenBranchMatchedException.
            when (pageUiState) {
                is PageItem.QuestionsPage -> {
                    composer.startReplaceableGroup(542272682)
                    val questionsState = pageUiState.questionsState
                    val questions: List<Question> = questionsState.questions
                    val selectedQuestion = questionsState.selectedQuestion
                    // (i shr 6) and 0xe000 moves bits 19–21 of i, which the callers fill from
                    // their 0x380000 slot, down to bits 13–15 for this call; 0x40 is added as a
                    // fixed part.
                    QuestionsScreens.questionsScreen(
                        null, questions, questionsState.settings, questionsState.status, displayName, selectedQuestion,
                        composer, (0xe000 and (i shr 6)) or 0x40, 1,
                    )
                    composer.endReplaceableGroup()
                }

                is PageItem.DocumentPage -> {
                    composer.startReplaceableGroup(542273072)
                    // The view model is built by a factory that gets the saved-state owner and a
                    // bundle carrying the page's documentId under "nav_doc".
                    val savedStateOwner = composer.consume(AppLocals.savedStateOwner()) as SavedStateRegistryOwner
                    val arguments: Bundle = ComposeKit.bundleOf("nav_doc" to pageUiState.documentId)
                    val factory = DocumentViewModel.Factory(savedStateOwner, arguments)
                    composer.startReplaceableGroup(564614654)
                    // Without a ViewModelStoreOwner in the composition the page cannot get its
                    // view model, and composition fails with this exception.
                    val storeOwner = ModelStoreOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    composer.startReplaceableGroup(564615719)
                    // ViewModelProvider.get hands back the model already held in the owner's store
                    // for this class, and only otherwise creates one with the factory.
                    val model = ViewModelProvider(storeOwner, factory).get(DocumentViewModel::class.java)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val viewModel = model as DocumentViewModel
                    composer.startReplaceableGroup(511388516)
                    // changed records both keys, so the check is rebuilt when either the pager
                    // state holder or the page index differs from the previous composition.
                    val preferenceChanged = composer.changed(twoStatePreference)
                    val indexChanged = composer.changed(index)
                    // Remembers the check whether this page is the pager's current one.
                    var isCurrentPage = composer.rememberedValue()
                    if ((preferenceChanged or indexChanged) || isCurrentPage === UiComposer.Defaults.empty()) {
                        isCurrentPage = {
                            ((twoStatePreference.currentPage as State<*>).value as Number).toInt() == index
                        }
                        composer.updateRememberedValue(isCurrentPage)
                    }
                    composer.endReplaceableGroup()
                    // Only the pager's current page composes the document screen; e.g. with
                    // currentPage 0, the page at index 2 shows an empty full-size box until the
                    // user moves to it.
                    if (DerivedStates.of(isCurrentPage as () -> Boolean).value as Boolean) {
                        composer.startReplaceableGroup(542273529)
                        val documentState = viewModel.state()
                        composer.startReplaceableGroup(1157296644)
                        // The URI callback is wrapped in a remembered lambda and rewrapped only
                        // when the passed callback changes, so documentScreen keeps the same
                        // instance across recompositions.
                        val uriHandlerChanged = composer.changed(showScreenLoadingIndicator)
                        var openUri = composer.rememberedValue()
                        if (uriHandlerChanged || openUri === UiComposer.Defaults.empty()) {
                            openUri = { uri: Uri -> showScreenLoadingIndicator(uri) }
                            composer.updateRememberedValue(openUri)
                        }
                        composer.endReplaceableGroup()
                        val onOpenUri = openUri as (Uri) -> Unit
                        composer.startReplaceableGroup(1157296644)
                        // Same pattern for the error callback, keyed on handleTidyError.
                        val errorHandlerChanged = composer.changed(handleTidyError)
                        var reportError = composer.rememberedValue()
                        if (errorHandlerChanged || reportError === UiComposer.Defaults.empty()) {
                            reportError = { message: String -> handleTidyError(message) }
                            composer.updateRememberedValue(reportError)
                        }
                        composer.endReplaceableGroup()
                        DocumentScreens.documentScreen(
                            pdfLoadingProgress, null, viewModel, documentState, onOpenUri,
                            reportError as (String) -> Unit, composer, 4616, 2,
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(542273912)
                        // A placeholder that fills the page while it is not the current one.
                        BoxLayouts.emptyBox(SizeModifiers.fillMaxSize(Modifier), composer, 6)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                }

                is PageItem.ContentPage -> {
                    composer.startReplaceableGroup(542274023)
                    // (i shr 12) and 0x380 moves the same bits 19–21 of i down to 7–9 for this
                    // call.
                    ContentScreens.contentScreen(
                        null, pageUiState.content, displayName, composer, ((i shr 12) and 0x380) or 0x40, 1,
                    )
                    composer.endReplaceableGroup()
                }

                is PageItem.FilesPage -> {
                    composer.startReplaceableGroup(542274198)
                    // The shared items come from the view state and are cast to List<*> before
                    // being passed along with the page's files.
                    FileScreens.filesScreen(null, pageUiState.files, getViewId.sharedItems as List<*>, composer, 64, 1)
                    composer.endReplaceableGroup()
                }

                else -> {
                    composer.startReplaceableGroup(542265876)
                    composer.endReplaceableGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            // As in PagerContent, the restart reruns this page with the same arguments and bit 0
            // set on the flags.
            composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
                PageContent(
                    getViewId, twoStatePreference, pageUiState, index, showScreenLoadingIndicator, handleTidyError,
                    displayName, pdfLoadingProgress, nextComposer, i or 1,
                )
            }
        }
    }
}
