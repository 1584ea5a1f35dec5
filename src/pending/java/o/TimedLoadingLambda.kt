/*
 * Renders a section as a padded column: a title in a theme color, then each entry of timing.rows,
 * each preceded by a divider and drawn through ListScreen.renderRow. The column node is built by
 * hand. First the measure policy and the composition locals are read. Then the node is created or
 * reused, its properties are written, and the content runs inside nested groups. Every start on
 * the composer is closed in reverse order before returning.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

import com.prirero.android.helpers.Themer

class TimedLoadingLambda(
    private val timing: ScreenSection,
    private val type: ListScreen,
    private val item: RowListener,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The test reads as ((changedFlags and 0xb) xor 2) == 0. Here changedFlags 2 gives 0 and may
     * skip; 3 gives 1 and always rebuilds.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skip when nothing relevant changed since the last composition
        if (changedFlags and 0xb xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val columnModifier =
                ModifierDecorations.decorate(
                    PaddingKt.write(
                        Modifier.Companion,
                        Dp.IconCompatParcelizer(16f),
                    )
                )

            // Column layout: measure policy, layout node and its content
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.getTop(),
                Alignment.Companion.getStart(),
                composer,
            )
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionLocalsKt.getLocalDensity()) as Density
            val layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection()) as LayoutDirection
            val viewConfiguration =
                composer.consume(CompositionLocalsKt.getLocalViewConfiguration()) as ViewConfiguration
            val factory = ComposeUiNode.Companion.getConstructor()
            val skippableUpdate = LayoutKt.materializerOf(columnModifier)
            // With a wrong applier the method throws IllegalStateException before any node is
            // opened.
            if (composer.applier !is Applier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // When inserting, a new node is made from factory; otherwise the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Reusing stays off while the four node properties are written.
            composer.disableReusing()
            Updater.read(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.read(composer, density, ComposeUiNode.Companion.getSetDensity())
            Updater.read(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection())
            Updater.read(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration())
            composer.enableReusing()
            skippableUpdate(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)

            val title = timing.title
            // The Int goes into the upper 32 bits of a Long. For example, -1 becomes
            // 0xFFFFFFFF00000000, because the sign-extended bits shift out.
            val color: Int = Themer.read()
            TextKt.RemoteActionCompatParcelizer(
                title,
                PaddingKt.AudioAttributesCompatParcelizer(
                    Modifier.Companion,
                    0f,
                    0f,
                    0f,
                    Dp.IconCompatParcelizer(16f),
                    7,
                ),
                Color.AudioAttributesCompatParcelizer(color.toLong() shl 32),
                0L,
                null,
                FontWeight.read(),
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
                composer,
                48,
                64,
                65496,
            )
            // Empty rows leave only the title. Otherwise a divider comes before every row,
            // including the first, and none follows the last.
            for (row in timing.rows) {
                DividerKt.AudioAttributesCompatParcelizer(null, 0L, 0f, 0f, composer, 0, 15)
                // Passes (flags and 0x380) or 0x40; for example, flags 0x3C5 becomes 0x3C0.
                ListScreen.renderRow(type, row, item, composer, flags and 0x380 or 0x40)
            }

            // Closes the two inner groups, then the node, then the two outer groups, mirroring the
            // starts so the composer's groups stay balanced.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
