/*
 * Draws the poll loading row as a Compose content lambda. It looks up the translated loading text
 * and builds the row's modifier chain. It then emits a row layout node by hand, giving it a row
 * measure policy and the density, layout direction and view configuration read from composition
 * locals. Inside the node it places an icon, an 8 dp spacer and the text. The group and node start
 * and end calls must stay balanced and close in reverse order.
 */
package app

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.reckitt.eventapp.R

class PollLoadingRow(
    private val proxy: Translations
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The second argument must be the Composer and the first an AnimatedVisibilityScope, or a
     * ClassCastException is thrown; the third argument is ignored.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val logger = p1 as AnimatedVisibilityScope
        val `$composer` = p2 as Composer

        val examples = proxy.translate("live-stream.polling.loading")
        // Built inside out: the innermost fillWidth is applied first and the outer 8 dp paddingAll
        // is applied last.
        val rowModifier = PaddingModifiers.paddingAll(
                BackgroundModifiers.background(
                        SizeModifiers.heightRange(
                                PaddingModifiers.paddingSides(
                                        SizeModifiers.fillWidth(Modifier),
                                        0.0f,
                                        DpUnits.dp(16.0f),
                                        0.0f,
                                        0.0f,
                                        13
                                ),
                                0.0f,
                                DpUnits.dp(44.0f),
                                1
                        ),
                        // colour resource used as the row background
                        ResourceComposables.colorResource(2131099798, `$composer`),
                        CornerShapes.rounded(DpUnits.dp(8.0f)) as Shape
                ),
                DpUnits.dp(8.0f)
        )
        val alignments = UiAlignment.PRESETS
        val figs = UiAlignment.Presets.centerVertically()
        // Opens the first of four replaceable groups, which close in reverse order at the end; an
        // unbalanced start or end corrupts the composition's slot table.
        `$composer`.startReplaceableGroup(693286680)
        val assert = UiArrangement.INSTANCE
        val criteria = RowMeasurePolicies.rowMeasurePolicy(UiArrangement.start(), figs, `$composer`)
        `$composer`.startReplaceableGroup(-1323940314)
        // Ambient values are read before the node is created so they can be pushed into it below.
        val insets = `$composer`.consume(UiLocals.localDensity() as UiCompositionLocal) as Density
        val `package` = `$composer`.consume(UiLocals.localLayoutDirection() as UiCompositionLocal) as LayoutDirection
        val envs = `$composer`.consume(UiLocals.localViewConfiguration() as UiCompositionLocal) as ViewConfiguration

        val assert1 = UiNode.SETTERS
        val version = UiNode.Setters.nodeFactory()
        val samples = Materializers.materializerOf(rowModifier)
        // Node creation needs the UI applier; any other applier stops composition with
        // IllegalStateException.
        if (`$composer`.applier !is UiApplier) {
            throw IllegalStateException("Invalid applier".toString())
        }
        `$composer`.startReusableNode()
        // On first composition a new node comes from the factory; on recomposition the existing
        // node is reused.
        if (`$composer`.inserting) {
            `$composer`.createNode(version)
        } else {
            `$composer`.useNode()
        }
        // Reusing stays off while the node's properties are set, and is turned back on afterwards.
        `$composer`.disableReusing()
        val vendors = UiNode.SETTERS
        NodeUpdaters.set(`$composer`, criteria, UiNode.Setters.setMeasurePolicy())
        val owners = UiNode.SETTERS
        NodeUpdaters.set(`$composer`, insets, UiNode.Setters.setDensity())
        val `this$0` = UiNode.SETTERS
        NodeUpdaters.set(`$composer`, `package`, UiNode.Setters.setLayoutDirection())
        val owners1 = UiNode.SETTERS
        NodeUpdaters.set(`$composer`, envs, UiNode.Setters.setViewConfiguration())
        `$composer`.enableReusing()
        // The modifier is applied to the node only after its policy and locals are set.
        samples.invoke(SkippableUpdater<UiNode>(`$composer`), `$composer`, 0)
        `$composer`.startReplaceableGroup(2058660585)
        `$composer`.startReplaceableGroup(-678309503)
        val rowScope = UiRowScope.INSTANCE
        // Row content follows, and the icon has an empty content description.
        val painter = ResourceComposables.painterResource(R.drawable.ic_polling_correct, `$composer`)
        val colors = UiColor.PRESETS
        IconComposables.icon(painter, "", null, UiColor.unspecified(), `$composer`, 56, 4)

        ResourceComposables.spacer(
                SizeModifiers.size(
                        Modifier,
                        DpUnits.dp(8.0f)
                ), `$composer`, 6
        )
        TextComposables.text(
                examples,
                null,
                UiColor.ofBits(((4283058762L and 0xffffffffL) shl 32).toULong()),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                `$composer`,
                0,
                64,
                65530
        )
        `$composer`.endReplaceableGroup()
        `$composer`.endReplaceableGroup()
        // Closes the node opened by startReusableNode, between the inner and outer group ends.
        `$composer`.endNode()
        `$composer`.endReplaceableGroup()
        `$composer`.endReplaceableGroup()
        return Unit
    }
}
