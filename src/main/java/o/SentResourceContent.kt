/*
 * Emits a row layout node that holds an indicator followed by an 8 dp spacer. The node is created
 * while inserting and reused otherwise, and its measure policy, modifier, layout direction and
 * theme are written through NodeUpdater. The sending flag picks SelectionIndicator or
 * CompactIndicator, each colored from sent's accent color and first item. Each startGroup and
 * startNode is closed in reverse order.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

internal class SentResourceContent(
    private val sending: Boolean,
    private val enabled: Boolean,
    private val sent: ActionSent,
    private val changed: Int,
) : (RowScope, NodeComposer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: NodeComposer, flags: Int) {
        val shape = FloatUtils.dp(8.0f)

        // This outer group is closed by the final endGroup, so adding or removing a start call
        // needs a matching end.
        composer.startGroup(693286680)
        val modifier = Modifier
        val arrangement = Arrangements.horizontalDefault()
        val alignment = Alignments.verticalDefault()
        val measurePolicy = RowMeasure.policy(arrangement, alignment, composer)

        composer.startGroup(-1323940314)
        val mod = composer.consume(UiLocals.modifier())
        val dir = composer.consume(UiLocals.layoutDirection())
        val theme = composer.consume(UiLocals.theme())
        val factory = UiNode.factory()
        val materializer = NodeMaterializer.of(modifier)
        // Throws IllegalStateException before any node is made if the applier is not a UiApplier.
        check(composer.getApplier() is UiApplier) { "Invalid applier" }

        // Creates the layout node on first composition, reuses it afterwards.
        composer.startNode()
        if (composer.isInserting()) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        NodeUpdater.set(composer, measurePolicy, UiNode.measurePolicySetter())
        NodeUpdater.set(composer, mod, UiNode.modifierSetter())
        NodeUpdater.set(composer, dir, UiNode.layoutDirectionSetter())
        NodeUpdater.set(composer, theme, UiNode.themeSetter())
        composer.enableReusing()
        materializer.invoke(NodeUpdateScope<UiNode>(composer), composer, 0)

        composer.startGroup(2058660585)
        composer.startGroup(-678309503)
        // Each branch opens its own keyed group, so toggling sending replaces one indicator with
        // the other.
        if (sending) {
            composer.startGroup(-841056601)
            // Flag is ((changed shr 12) and 14) or 48: changed=0x6000 gives 6, then 6 or 48 = 54.
            SelectionIndicator.draw(
                enabled,
                null,
                null,
                false,
                null,
                SelectionIndicatorColors.create(
                    sent.accentColor, sent.items[0].value, 0L, 0L, 0L, composer, 28
                ),
                composer,
                (changed shr 12 and 14) or 48,
                28,
            )
            composer.endGroup()
        } else {
            composer.startGroup(-841056154)
            CompactIndicator.draw(
                enabled,
                null,
                null,
                false,
                null,
                CompactIndicatorColors.create(
                    sent.accentColor, sent.items[0].value, 0L, composer, 4
                ),
                composer,
                (changed shr 12 and 14) or 48,
                28,
            )
            composer.endGroup()
        }

        // The spacer's size is shape, the 8 dp value from the top.
        UiElements.spacer(ModifierExtensions.sized(Modifier, shape), composer, 6)
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
    }
}
