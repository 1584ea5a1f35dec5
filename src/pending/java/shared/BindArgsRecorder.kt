/*
 * Records SQL bind calls into a plain list instead of executing anything, and also holds a
 * composable loading indicator. Each bind call goes through setArg, which turns the 1-based
 * position into a list index and grows the list with nulls as needed, so bindArgs can be read back
 * after a query binds into it. The companion function lays out a full-size box with a centered
 * circular progress indicator in the theme color. Its restart group re-invokes the function for
 * later recompositions.
 */
package shared

import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import com.prirero.android.helpers.Themer

class BindArgsRecorder : SqlProgram {

    /**
     * Index i holds the value bound at position i + 1, and positions never bound stay null.
     */
    var bindArgs: MutableList<Any?> = mutableListOf()

    private fun setArg(position: Int, value: Any?) {
        // Positions are 1-based, so position 1 maps to index 0; position 0 gives index -1, and the
        // assignment below then throws IndexOutOfBoundsException.
        val index = position - 1
        if (index >= bindArgs.size) {
            // Example: with size 1 and position 4, index is 3, nulls are added for i = 1..3, and
            // the size becomes 4 before slot 3 is set; rebinding a position just overwrites it.
            for (i in bindArgs.size..index) {
                bindArgs.add(null)
            }
        }
        bindArgs[index] = value
    }

    override fun bindBlob(position: Int, value: ByteArray) {
        setArg(position, value as Any?)
    }

    override fun bindDouble(position: Int, value: Double) {
        setArg(position, value)
    }

    override fun bindLong(position: Int, value: Long) {
        setArg(position, value)
    }

    override fun bindNull(position: Int) {
        // An explicit null looks the same in the list as a gap that was never bound.
        setArg(position, null)
    }

    override fun bindString(position: Int, value: String) {
        setArg(position, value)
    }

    override fun close() {
    }

    companion object {
        /** Full-size box with a centered progress indicator tinted with the theme color. */
        @JvmStatic
        fun loadingIndicator(composer: UiComposer, changed: Int) {
            val group = composer.startRestartGroup(-325375673)
            // With no changed inputs and a composer that allows skipping, the whole body is
            // skipped.
            if (changed == 0 && group.getSkipping()) {
                group.skipToGroupEnd()
            } else {
                val alignment = BoxAlignment.center()
                val modifier = SizeModifiers.fillMaxSize(Modifier)
                group.startReplaceableGroup(733328855)
                val measurePolicy = BoxPolicies.rememberBoxPolicy(alignment, false, group)
                group.startReplaceableGroup(-1323940314)
                val density = group.consume(UiLocals.density())
                val layoutDirection = group.consume(UiLocals.layoutDirection())
                val viewConfiguration = group.consume(UiLocals.viewConfiguration())
                val factory = UiNode.nodeFactory()
                val materializer = LayoutMaterializer.materialize(modifier)
                if (group.getApplier() !is NodeApplier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                group.startReusableNode()
                // A new layout node is created on first insertion; otherwise the existing node is
                // reused.
                if (group.getInserting()) {
                    group.createNode(factory)
                } else {
                    group.useNode()
                }
                group.disableReusing()
                NodeUpdater.set(group, measurePolicy, UiNode.measurePolicySetter())
                NodeUpdater.set(group, density, UiNode.densitySetter())
                NodeUpdater.set(group, layoutDirection, UiNode.layoutDirectionSetter())
                NodeUpdater.set(group, viewConfiguration, UiNode.viewConfigurationSetter())
                group.enableReusing()
                materializer(SkippableUpdater(group), group, 0)
                group.startReplaceableGroup(2058660585)
                group.startReplaceableGroup(-2137368960)
                val color: Int = Themer.getThemeColor()
                // The theme color int is shifted into the upper 32 bits of the packed color value.
                ProgressIndicators.circular(null, UiColor(color.toULong() shl 32), 0.0f, group, 0, 5)
                // Groups end in the reverse order they were started.
                group.endReplaceableGroup()
                group.endReplaceableGroup()
                group.endNode()
                group.endReplaceableGroup()
                group.endReplaceableGroup()
            }
            // Later recompositions call this function again, with bit 0 of changed set.
            group.endRestartGroup()?.updateScope { nextComposer, _ ->
                loadingIndicator(nextComposer, changed or 1)
            }
        }
    }
}
