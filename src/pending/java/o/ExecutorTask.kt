/*
 * Provides a Runnable that hands an owner and a number on to the owner's executor, plus static
 * helpers that draw images in Compose and build a URI argument bundle. When run, the task reads
 * both fields and posts a new TaskHostRunnable built from them, so the actual work happens on
 * whatever thread that executor uses. The bitmap helper remembers one painter per scroll state and
 * delegates to the painter helper. The painter helper resolves defaults, adds image semantics, and
 * emits a single layout node with a restart scope that replays the call.
 */
package o

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.unit.LayoutDirection

/**
 * The public constructor assigns both fields, so owner is always initialized before run can read
 * it.
 */
class ExecutorTask private constructor() : Runnable {

    lateinit var owner: TaskHost

    @JvmField
    var value: Long = 0L

    constructor(owner: TaskHost, value: Long) : this() {
        this.owner = owner
        this.value = value
    }

    /**
     * The fields are read at run time, so changing value before run takes effect, but changing it
     * afterwards does not affect the runnable already posted.
     */
    override fun run() {
        val taskHost = owner
        val taskValue = value
        taskHost.executor.execute(TaskHostRunnable(taskHost, taskValue))
    }

    companion object {

        /**
         * Draws [scrollState2] through a remembered bitmap painter that covers its whole area,
         * using the default alignment, content scale and filter quality.
         */
        @JvmStatic
        fun imageFromBitmap(scrollState2: ScrollState2, str: String?, modifier: Modifier, composer: Composer) {
            composer.startReplaceableGroup(-1396260732)
            val alignment = ContentAlignment.defaultAlignment()
            val contentScale = ContentScaling.defaultScaling()
            val filterQuality = ImageFilterQuality.defaultQuality()
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(scrollState2)
            val objRememberedValue = composer.rememberedValue()
            // Reuse path: when the scroll state is unchanged and a painter is remembered, that
            // painter is used again. Both paths close the inner group before delegating and the
            // outer group after it, so group nesting stays balanced.
            if (!changed && objRememberedValue !== Composer.getEmpty()) {
                composer.endReplaceableGroup()
                imageFromPainter(objRememberedValue as BitmapImagePainter, str, modifier, alignment, contentScale, 1.0f, null, composer, 56, 0)
                composer.endReplaceableGroup()
                return
            }
            val srcOffset = PixelOffset.zero()
            val width = scrollState2.value()
            // Width goes into the high 32 bits, the other dimension into the low 32 bits.
            val srcSize = PixelSizes.of((scrollState2.maxValue().toLong() and 0xffffffffL) or (width.toLong() shl 32))
            val painter = BitmapImagePainter(scrollState2, srcOffset, srcSize, 0.toByte())
            painter.filterQuality = filterQuality
            // Storing the painter here lets later compositions with the same scroll state skip
            // rebuilding it.
            composer.updateRememberedValue(painter)
            composer.endReplaceableGroup()
            imageFromPainter(painter, str, modifier, alignment, contentScale, 1.0f, null, composer, 56, 0)
            composer.endReplaceableGroup()
        }

        /**
         * Lays out an empty node painted with [painter]. Bits of [defaults] select the default
         * for modifier (4), alignment (8), content scale (0x10), alpha (0x20) and color filter (0x40).
         */
        @JvmStatic
        fun imageFromPainter(
            painter: ImagePainter,
            contentDescription: String?,
            modifier: Modifier,
            alignment: ContentAlignment,
            contentScale: ContentScaling,
            alpha: Float,
            colorFilter: TintFilter?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val current = composer.startRestartGroup(1142754848)
            // Example: defaults 0x24 replaces the modifier with Modifier.INSTANCE and alpha with
            // 1.0f, while keeping the given alignment, scale and filter.
            val actualModifier = if ((defaults and 4) != 0) Modifier.INSTANCE as Modifier else modifier
            val actualAlignment = if ((defaults and 8) != 0) ContentAlignment.defaultAlignment() else alignment
            val actualScale = if ((defaults and 0x10) != 0) ContentScaling.defaultScaling() else contentScale
            val actualAlpha = if ((defaults and 0x20) != 0) 1.0f else alpha
            val actualFilter = if ((defaults and 0x40) != 0) null else colorFilter
            current.startReplaceableGroup(-816794123)
            val semanticsModifier: Modifier
            // Semantics are added only when a description exists. The lambda setting the
            // description and image role is remembered and rebuilt only when the description
            // changes or nothing is stored yet.
            if (contentDescription != null) {
                val base = Modifier.INSTANCE as Modifier
                current.startReplaceableGroup(1157296644)
                val descriptionChanged = current.changed(contentDescription)
                var properties = current.rememberedValue()
                if (descriptionChanged || properties === Composer.getEmpty()) {
                    properties = { receiver: SemanticsReceiver ->
                        SemanticsSetters.setDescription(receiver, contentDescription)
                        SemanticsSetters.setRole(receiver, NodeRole.image())
                    }
                    current.updateRememberedValue(properties)
                }
                current.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                semanticsModifier = SemanticsModifiers.semantics(base, false, properties as (SemanticsReceiver) -> Unit)
            } else {
                semanticsModifier = Modifier.INSTANCE as Modifier
            }
            current.endReplaceableGroup()
            // The caller's modifier comes first, so the semantics, the graphics layer and then the
            // paint are applied after it.
            val modifierThen = actualModifier.then(semanticsModifier)
            val painted = PaintModifiers.paint(
                LayerModifiers.graphicsLayer(modifierThen, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, null, 0L, 0L, 61439),
                painter, false, actualAlignment, actualScale, actualAlpha, actualFilter, 2
            )
            val measurePolicy = ImageMeasurePolicies.DEFAULT as LayoutMeasurePolicy
            current.startReplaceableGroup(-1323940314)
            val density = current.consume(UiLocals.localDensity()) as Density
            val layoutDirection = current.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = current.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
            val constructor: Function0<ComposeUiNode> = ComposeUiNode.getConstructor()
            val materializer = ModifierMaterializer(painted)
            val block = ComposableBlock(-1586257396, true)
            block.update(materializer)
            @Suppress("UNCHECKED_CAST")
            val content = block as Function3<Any?, Composer, Int, Any?>
            // Creating a node requires this applier type, so any other applier stops composition
            // before a node is emitted.
            if (current.getApplier() !is Applier) {
                throw IllegalStateException("Invalid applier")
            }
            current.startReusableNode()
            // A new node is created only while inserting; otherwise the node already in the slot
            // table is reused.
            if (current.getInserting()) {
                current.createNode(constructor)
            } else {
                current.useNode()
            }
            // The measure policy and the three locals are written between disabling and
            // re-enabling reuse.
            current.disableReusing()
            NodeUpdater.set(current, measurePolicy, ComposeUiNode.getSetMeasurePolicy())
            NodeUpdater.set(current, density, ComposeUiNode.getSetDensity())
            NodeUpdater.set(current, layoutDirection, ComposeUiNode.getSetLayoutDirection())
            NodeUpdater.set(current, viewConfiguration, ComposeUiNode.getSetViewConfiguration())
            current.enableReusing()
            content.invoke(SkippableUpdater<Any?>(current), current, 0)
            current.startReplaceableGroup(2058660585)
            current.startReplaceableGroup(-2077995625)
            current.endReplaceableGroup()
            current.endReplaceableGroup()
            current.endNode()
            current.endReplaceableGroup()
            // A null scope means nothing reads state that could trigger a restart, so no replay is
            // registered.
            val scope = current.endRestartGroup()
            if (scope != null) {
                // Recompose with the already resolved arguments.
                scope.updateScope { nextComposer, _ ->
                    imageFromPainter(
                        painter, contentDescription, actualModifier, actualAlignment, actualScale,
                        actualAlpha, actualFilter, nextComposer as Composer, changed or 1, defaults
                    )
                }
            }
        }

        @JvmStatic
        fun uriArguments(url: String): Bundle {
            // The URL string is parsed into a Uri and stored under this fixed key, and the Bundle
            // holds only that one entry.
            return Bundles.bundleOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(url))
        }
    }
}
