/*
 * Draws one clickable script row in Compose through hand-written composer calls, and passes list
 * change events on to a RecyclerView adapter. scriptListRow opens a restart group and builds a
 * padded, clickable modifier whose click hands the item's scriptName and scriptInfo to onClick. It
 * then creates or reuses a row layout node and adds an optional image for a non-empty title and
 * optional font size 12 text for a non-empty subtitle. Every start call is closed by a matching
 * end in reverse order, and the restart scope calls the same function again on recomposition. The
 * ListUpdateCallback overrides keep no state of their own and only forward to the adapter passed
 * in.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.recyclerview.widget.ListUpdateCallback as ListUpdateListener
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import com.prirero.android.models.AppScriptInfo
import shared.ImageUrlResolver as MediaUrls

/**
 * Each callback maps onto the adapter's matching notify method with the same arguments, so the
 * adapter sees exactly the ranges that the change producer reports.
 */
class AdapterUpdateCallback(private val adapter: RecyclerView.Adapter<*>) :
    ListUpdateListener {
    companion object {
        @JvmStatic
        fun scriptListRow(
            listener: ScriptListItem,
            onClick: (String, AppScriptInfo?) -> Unit,
            composer: Composer?,
            i: Int,
        ) {
            // composer must not be null, because the !! throws NullPointerException otherwise; the
            // restart group opened here is closed by endRestartGroup at the end of the function.
            val composerImpl = composer!!.startRestartGroup(-1649082245)
            val horizontal = Alignment.centerVertically()
            val modifier2 = Modifier
            val intValue = Dp.of(12f)
            val intValue2 = Dp.of(16f)
            val intValue3 = Dp.of(16f)
            val fullInfo = listener
            // The click lambda captures fullInfo, so a click reports the scriptName and scriptInfo
            // of the item this row was last composed with.
            val modifier3 = ClickableModifiers.clickable(
                PaddingModifiers.padding(modifier2, intValue2, 0f, intValue3, intValue, 2),
                false, null, null, {
                    onClick.invoke(fullInfo.scriptName, fullInfo.scriptInfo)
                }, 7
            )
            // Row layout, emitted with explicit composer groups
            composerImpl.startReplaceableGroup(693286680)
            val arrangement = Arrangement.start()
            val composableLambda =
                RowLayouts.rowMeasurePolicy(
                    arrangement,
                    horizontal,
                    composerImpl
                )
            composerImpl.startReplaceableGroup(-1323940314)
            val compositionLocal = CompositionLocals.localDensity()
            // Density, layout direction and view configuration are read from composition locals
            // here and pushed into the node below, so the row follows the values in scope where it
            // is composed.
            val density = composerImpl.consume(compositionLocal) as Density
            val layoutDirectionLocal = CompositionLocals.localLayoutDirection()
            val layoutDirection = composerImpl.consume(layoutDirectionLocal) as LayoutDirection
            val viewConfigurationLocal = CompositionLocals.localViewConfiguration()
            val viewConfiguration = composerImpl.consume(viewConfigurationLocal) as ViewConfiguration
            val factory = UiNode.nodeFactory()
            val materializer = LayoutMaterializer.materializerOf(modifier3)
            val composer3 = composerImpl
            // Any applier that is not an Applier stops composition with IllegalStateException
            // before a node is created or reused.
            if (composer3.getApplier() !is Applier) {
                throw IllegalStateException("Invalid applier".toString())
            }
            composer3.startReusableNode()
            // On first composition a new node is built from factory; on recomposition the node
            // already in this slot is used instead.
            if (composer3.isInserting()) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            composerImpl.disableReusing()
            val measurePolicySetter = UiNode.measurePolicySetter()
            // Reuse is turned off while the measure policy, density, layout direction and view
            // configuration are set, and turned back on before the modifier is materialized onto
            // the node.
            NodeUpdater.set(composerImpl, composableLambda, measurePolicySetter)
            val densitySetter = UiNode.densitySetter()
            NodeUpdater.set(composerImpl, density, densitySetter)
            val layoutDirectionSetter = UiNode.layoutDirectionSetter()
            NodeUpdater.set(composerImpl, layoutDirection, layoutDirectionSetter)
            val viewConfigurationSetter = UiNode.viewConfigurationSetter()
            NodeUpdater.set(composerImpl, viewConfiguration, viewConfigurationSetter)
            composerImpl.enableReusing()
            materializer.invoke(SkippableUpdater<UiNode>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            composerImpl.startReplaceableGroup(-678309503)
            val str = fullInfo.title
            // Null and empty titles both take the empty group; the distinct group keys for each
            // branch keep the slot table consistent when a title appears or disappears between
            // compositions.
            if (str == null || str.length == 0) {
                composerImpl.startReplaceableGroup(892448206)
                composerImpl.endReplaceableGroup()
            } else {
                composerImpl.startReplaceableGroup(-802495341)
                // The title is used as an image source: it is resolved through MediaUrls, loaded
                // by an ImageRequest built with the composition's Context, and drawn at 12 by 12
                // dp with no content description.
                val imageVector2 = MediaUrls.resolve(str, null, false, 6)
                composerImpl.startReplaceableGroup(604400049)
                val transformOrigin = ImagePainter.ExecuteCallback.Default
                val imageLoaderLocal =
                    ImageLoaderLocals.localImageLoader()
                val paintingStyle = ImageLoaderCompositionLocal.current(imageLoaderLocal,
                    composerImpl
                )
                composerImpl.startReplaceableGroup(604401818)
                val compositionLocal2 = AndroidLocals.localContext()
                val context = composerImpl.consume(compositionLocal2) as Context
                val builder = ImageRequest.Builder(context)
                builder.data(imageVector2)
                val videoVector = ImagePainters.rememberImagePainter(
                    builder.build(),
                    paintingStyle,
                    transformOrigin,
                    composerImpl
                )
                // These two ends close the groups opened before the image loader lookup and the
                // Context lookup, in reverse order.
                composerImpl.endReplaceableGroup()
                composerImpl.endReplaceableGroup()
                Images.image(videoVector, null,
                    SizeModifiers.size(
                        modifier2,
                        Dp.of(12f), Dp.of(12f)
                    ),
                    null, null, 0f, null, composerImpl, 432, 120
                )
                composerImpl.endReplaceableGroup()
            }
            val str2 = fullInfo.subtitle
            if (str2 == null || str2.length == 0) {
                composerImpl.startReplaceableGroup(892457940)
                composerImpl.endReplaceableGroup()
            } else {
                composerImpl.startReplaceableGroup(-802495027)
                // This holds the same value as str2, because fullInfo and listener refer to the
                // same object.
                val localListener = listener.subtitle
                val paddedModifier = PaddingModifiers.padding(modifier2, Dp.of(4f), 0f, 0f, 0f, 14)
                // font size 12: unit flag in the high bits, float bits in the low bits
                val textStyle = TextStyle(ThemeColors.subtitleColor(), TextUnits.of(0x100000000L or (java.lang.Float.floatToIntBits(12f).toLong() and 0xFFFFFFFFL)), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140)
                Texts.text(localListener, paddedModifier, 0L,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, textStyle, composerImpl, 48, 64, 32764)
                composerImpl.endReplaceableGroup()
            }
            // These ends close, in order, the two groups opened before the title check, the layout
            // node, and the two replaceable groups opened after the restart group.
            composerImpl.endReplaceableGroup()
            composerImpl.endReplaceableGroup()
            composerImpl.endNode()
            composerImpl.endReplaceableGroup()
            composerImpl.endReplaceableGroup()
            // endRestartGroup returns null when this scope needs no restart; otherwise the
            // registered lambda recomposes the row with the same item and callback and passes i
            // with its lowest bit set.
            val scopeUpdateScope: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (scopeUpdateScope != null) {
                val block: (Composer, Int) -> Unit = { nextComposer, _ ->
                    scriptListRow(
                        fullInfo, onClick, nextComposer, i or 1)
                }
                scopeUpdateScope.updateScope(block)
            }
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position, count, payload)
    }

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position, count)
    }
}
