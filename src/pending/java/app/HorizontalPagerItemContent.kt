/*
 * Builds one pager page as a layout node during composition. invoke merges the caller's change
 * flags with its own checks of itemScope and page, and may skip the whole page. Otherwise it
 * builds the modifier, creates or reuses the node, writes its measure policy and locals, and runs
 * content with readState. Every start call is closed by an end call in reverse order, so the
 * composer's groups stay balanced.
 */
package app

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

// Lays out one page in a box that fills the parent's width and wraps its content.
internal class HorizontalPagerItemContent(
    private val factory: OnDialogAction.OnDialogShow,
    private val content: (OnDialogAction, Int, Composer, Int) -> Unit,
    private val readState: OnDialogAction,
    private val flags: Int
) : Lambda<Unit>(4), (BorderState, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: BorderState, page: Int, composer: Composer, changed: Int) {
        var dirty: Int
        // If changed has no bits in the first slot (mask 14), the composer is asked about
        // itemScope: 4 means changed, 2 unchanged.
        if ((changed and 14) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The same check for page in the second slot (mask 112): 32 if changed, 16 if not.
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(page)) 32 else 16)
        }
        // Skips only when the masked bits equal exactly 146 and skipping is allowed, e.g.
        // itemScope unchanged (2), page unchanged (16) and bit 128 from changed.
        if ((dirty and 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier: Modifier = SizeModifiers.wrapContentSize(
                itemScope.fillParentMaxWidth(
                    NestedScrollModifiers.nestedScroll(Modifier.Companion, this.factory, null),
                    1.0f
                ),
                null,
                3
            )
            val itemContent = this.content
            val pageScope = this.readState
            val captured = this.flags
            composer.startReplaceableGroup(733328855)
            val measurePolicy: MeasurePolicy =
                BoxLayout.rememberBoxMeasurePolicy(Alignment.Default.value(), false, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionLocals.getLocalDensity()) as ValueConverter
            val layoutDirection = composer.consume(CompositionLocals.getLocalLayoutDirection()) as LayoutDirection
            val viewConfiguration =
                composer.consume(CompositionLocals.getLocalViewConfiguration()) as ViewConfigurationInfo
            val nodeFactory = UiNode.Companion.factory()
            val materializer = LayoutMaterializer.measurePolicy(modifier)
            // Any applier other than UiApplier throws before a node is opened.
            if (composer.getApplier() !is UiApplier) {
                throw IllegalStateException("Invalid applier".toString())
            }
            composer.startNode()
            // The node is created on first insertion and reused on later recompositions.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, measurePolicy, UiNode.Companion.measurePolicySetter())
            NodeUpdater.set(composer, density, UiNode.Companion.densitySetter())
            NodeUpdater.set(composer, layoutDirection, UiNode.Companion.layoutDirectionSetter())
            NodeUpdater.set(composer, viewConfiguration, UiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            materializer.invoke(ComposeScopeNode(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            // Keeps page's change bits in their slot and adds the flags bits under 896, e.g. dirty
            // 146 and flags 0 give 16.
            itemContent.invoke(pageScope, page, composer, (dirty and 112) or (captured and 896))
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
