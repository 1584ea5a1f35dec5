/*
 * Composable lambda that emits one layout node and composes content inside it. It builds a
 * modifier by passing the current cursor width and borderColor to ModifierBorders.border, gets a
 * top-start measure policy, and reads density, layout direction and view configuration from the
 * composer. It then creates or reuses the node, sets those four values on it, applies the
 * materialized modifier and runs content within nested groups.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.preference.PreferenceGroup
import kotlin.jvm.internal.Lambda

internal class BorderContent(
    private val cursorState: MutableState<CursorOwner>,
    private val borderColor: PreferenceGroup.write,
    private val content: Function2<UiComposer, Int, Unit>?,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(
        composer: UiComposer,
        changed: Int
    ) {
        // Skips the whole body when the masked changed bits equal 2 and the composer can skip.
        if ((changed and 0xb) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            // The width is read from cursorState.value each time this body runs.
            val borderModifier = ModifierBorders.border(
                DropdownMenuContentAlpha.modifierOf(
                    Modifier.modifier,
                    "border"
                ),
                (cursorState.value as CursorOwner).width,
                borderColor
            )
            composer.startGroup(733328855)
            val measurePolicy = AnimationRunner.measurePolicy(
                Alignment.animationSpec.topStart(), true, composer
            )
            composer.startGroup(-1323940314)
            val density = composer.consume(UiLocals.density())
            val layoutDirection = composer.consume(UiLocals.layoutDirection())
            val viewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val factory = UiNode.Accessors.nodeFactory()
            val materializer = ModifierMaterializer(borderModifier)
            val lambda = KeyedLambda(-1586257396, true)
            lambda.update(materializer)
            @Suppress("UNCHECKED_CAST")
            val materialized = lambda as (Any?, UiComposer, Int) -> Any?
            if (composer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startNode()
            // While inserting, a new node is built from factory; otherwise the existing node is
            // reused.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.beginNodeUpdate()
            // These setters run between beginNodeUpdate and endNodeUpdate, before the modifier
            // lambda is applied.
            NodeUpdater.set(composer, measurePolicy, UiNode.Accessors.setMeasurePolicy())
            NodeUpdater.set(composer, density, UiNode.Accessors.setDensity())
            NodeUpdater.set(composer, layoutDirection, UiNode.Accessors.setLayoutDirection())
            NodeUpdater.set(composer, viewConfiguration, UiNode.Accessors.setViewConfiguration())
            composer.endNodeUpdate()
            materialized(NodeUpdateScope<Any?>(composer), composer, 0)
            composer.startGroup(2058660585)
            composer.startGroup(-2137368960)
            composer.startGroup(1029492925)
            // content receives (flags shr 12) and 0xe; for flags 0x6000 that is 6 and 14, which is
            // 6.
            content?.invoke(composer, flags shr 12 and 0xe)
            // Three inner groups, then the node, then the two outer groups close in the reverse
            // order they were opened; each start needs its matching end.
            composer.endGroup()
            composer.endGroup()
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()
        }
    }
}
