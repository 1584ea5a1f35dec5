/*
 * Draws the label of one tab: a box holding the page's title, resolved through the StringResolver
 * from its titleKey, and, when the page has updates and is not the pager's current page, a small
 * pulsing dot at the box's top-end corner. The dot's alpha comes from an infinite transition set
 * up on every call, whether or not the dot is shown. It reads the pager's current page from its
 * State, so selecting the tab recomposes it and the dot disappears.
 */
package o

import androidx.compose.animation.core.RepeatMode
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration as ViewConfig
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp as Dimensions
import androidx.compose.ui.unit.LayoutDirection

internal class PageSelectionItem(
    private val proxy: StringResolver,
    private val time: PageItem,
    private val preference: PagerStateHolder,
    private val index: Int
) : (UiComposer, Int) -> Unit {
    override operator fun invoke(composer: UiComposer, flags: Int) {
        // Skipped only when flags and 0xb equals 2 and the composer is skipping; e.g. flags 2
        // skips, flags 3 gives 1 and draws.
        if (((flags and 0xb) xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(733328855)
            val base = Modifier
            val measurePolicy = BoxLayouts.boxPolicy(Alignments.Presets.topStart(), false, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(UiLocals.density()) as Density
            val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(UiLocals.viewConfiguration()) as ViewConfig
            val nodeFactory = UiNode.Setters.factory()
            val skippableContent = ModifierMaterializer.of(base)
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
            skippableContent.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            // The box scope is needed to align the dot to the box's top-end corner below.
            val boxScope: BoxAlignScope = BoxScopeImpl.INSTANCE
            // The title gets 8dp and 0dp of padding, so the dot in the corner has some room beside
            // the text.
            val titleModifier = Paddings.padding(
                Modifier,
                Dimensions.dp(8f),
                Dimensions.dp(0f),
            )
            Texts.text(
                proxy.resolve(time.titleKey), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, null, composer, 48, 64, 65532,
            )
            // Pulsing alpha for the marker of pages with updates.
            val transition = Transitions.rememberInfinite(composer)
            // A 1500 ms linear tween repeated in reverse, so the alpha swings back and forth
            // without a jump at each cycle's end.
            val pulseSpec = ComposeKit.infiniteRepeatable(
                ComposeKit.tween(1500, 0, Easings.linear(), 2),
                RepeatMode.Reverse, 0L, 4,
            )
            val pulse = Transitions.animateFloat(transition, 1.0f, pulseSpec, composer)
            // E.g. currentPage 0, index 2 and hasUpdates true shows the dot on tab 2; once page 2
            // is current the else branch draws nothing.
            if (((preference.currentPage as State<*>).value as Number).toInt() != index && time.hasUpdates) {
                composer.startReplaceableGroup(1771008555)
                val dotBase = Modifier
                // The dot is 8dp, aligned to the box's top-end corner.
                val dotModifier = SizeModifiers.withSize(
                    boxScope.align(dotBase, Alignments.Presets.topEnd()),
                    Dimensions.dp(8f),
                )
                val dotShape = Shapes.circle()
                // The graphics layer clips to the circle shape, which makes the rectangular
                // background below a round dot.
                val clipped = GraphicsLayers.graphicsLayer(
                    dotModifier, 0f, 0f, 0f, 0f, 0L, dotShape, true, null, 0L, 0L, 59391,
                )
                // The dot takes the highlight colour with the pulsing value as its alpha, so its
                // opacity follows the animation.
                BoxLayouts.emptyBox(
                    Backgrounds.background(
                        clipped,
                        Colors.withAlpha(Colors.highlight(), (pulse.value as Number).toFloat()),
                        RectangleShapes.rectangle(),
                    ),
                    composer, 0,
                )
                composer.endReplaceableGroup()
            } else {
                // An empty group keeps the slot layout the same when no dot is drawn.
                composer.startReplaceableGroup(1771009004)
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
