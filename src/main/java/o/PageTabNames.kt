@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/*
 * Names that the compiled page tab (`o/PageSelectionItem`: a page's title, and a pulsing dot while the page has
 * updates) gives to Compose: each is the served class or function under that name, in the compiled form the tab
 * calls (a [UiComposer], a defaults mask where the function has defaults, dp values as plain floats).
 */

typealias UiApplier = androidx.compose.runtime.Applier<*>
typealias Easings = shared.Easings

/** A dp value in compiled form: the plain float. */
fun Dp.Companion.dp(value: Float): Float = value

/** A page's title text: a translation key resolved against the app's translations. */
fun interface StringResolver {
    fun resolve(key: String): String
}

object Alignments {
    object Presets {
        @JvmStatic
        fun topStart(): Alignment = Alignment.TopStart

        @JvmStatic
        fun topEnd(): Alignment = Alignment.TopEnd
    }
}

object UiLocals {
    @JvmStatic
    fun density(): CompositionLocal<Density> = LocalDensity

    @JvmStatic
    fun layoutDirection(): CompositionLocal<LayoutDirection> = LocalLayoutDirection

    @JvmStatic
    fun viewConfiguration(): CompositionLocal<ViewConfiguration> = LocalViewConfiguration
}

object BoxLayouts {
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: UiComposer): MeasurePolicy =
        composeIn(composer.composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }

    /** A box with no content. */
    @JvmStatic
    fun emptyBox(modifier: Modifier, composer: UiComposer, changed: Int) {
        composeIn(composer.composer) { Box(modifier) }
    }
}

object ModifierMaterializer {
    /** The node's modifier, applied by the node's skippable update. */
    @JvmStatic
    fun of(modifier: Modifier): (NodeUpdater, UiComposer, Int) -> Unit {
        val materializer = LayoutMaterializer.materializerOf(modifier)
        return { updater, composer, changed -> materializer(SkippableUpdater(updater.composer.composer), composer.composer, changed) }
    }
}

object NodeUpdaters {
    @JvmStatic
    fun <V> set(composer: UiComposer, value: V, setter: Any.(V) -> Unit) = NodeUpdater.set(composer.composer, value, setter)
}

/** A box's scope: places a child by an alignment. */
interface BoxAlignScope {
    fun align(modifier: Modifier, alignment: Alignment): Modifier
}

/** compose foundation's box scope. */
class BoxScopeImpl private constructor() : BoxAlignScope {
    override fun align(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }

    companion object {
        @JvmField
        val INSTANCE = BoxScopeImpl()
    }
}

object Paddings {
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}

fun SizeModifiers.withSize(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

object Transitions {
    @JvmStatic
    fun rememberInfinite(composer: UiComposer): InfiniteTransition = composeIn(composer.composer) { rememberInfiniteTransition() }

    /** A float animated from 0 to [targetValue] by [spec] (as the first commit's compiled animateFloat starts from 0). */
    @JvmStatic
    fun animateFloat(transition: InfiniteTransition, targetValue: Float, spec: InfiniteRepeatableSpec<Float>, composer: UiComposer): State<Float> =
        composeIn(composer.composer) { transition.animateFloat(0f, targetValue, spec) }
}

object ComposeKit {
    /** compose animation-core's `tween` with its defaults mask (bit 1: no delay). */
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: DevLogHandler, defaults: Int): TweenSpec<Float> =
        tween(durationMillis, if (defaults.defaulted(1)) 0 else delayMillis, HandlerEasing(easing))

    /** The app's easing as compose's; equal for one easing, so a recomposition keeps a running animation's spec. */
    private data class HandlerEasing(val handler: DevLogHandler) : Easing {
        override fun transform(fraction: Float): Float = handler.transform(fraction)
    }

    /** compose animation-core's `infiniteRepeatable` with its defaults mask (bit 2: no start offset). */
    @JvmStatic
    fun infiniteRepeatable(animation: DurationBasedAnimationSpec<Float>, repeatMode: RepeatMode, initialStartOffset: Long, defaults: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation, repeatMode, if (defaults.defaulted(2)) StartOffset(0) else StartOffset(initialStartOffset))
}

object Shapes {
    @JvmStatic
    fun circle(): Shape = CircleShape
}

object RectangleShapes {
    @JvmStatic
    fun rectangle(): Shape = RectangleShape
}

object GraphicsLayers {
    /**
     * compose ui's `graphicsLayer` as the tab calls it: the layer's shape (mask bit 11), clip (bit 12), render
     * effect (13) and shadow colours (14, 15); the call defaults all other layer properties (bits 0 to 10), so the
     * values it passes for them are not read.
     */
    @JvmStatic
    fun graphicsLayer(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, transformOrigin: Long, shape: Shape,
        clip: Boolean, renderEffect: RenderEffect?, ambientShadowColor: Long, spotShadowColor: Long, defaults: Int,
    ): Modifier = modifier.graphicsLayer(
        transformOrigin = TransformOrigin.Center,
        shape = if (defaults.defaulted(11)) RectangleShape else shape,
        clip = !defaults.defaulted(12) && clip,
        renderEffect = if (defaults.defaulted(13)) null else renderEffect,
        ambientShadowColor = if (defaults.defaulted(14)) androidx.compose.ui.graphics.DefaultShadowColor else Color(ambientShadowColor.toULong()),
        spotShadowColor = if (defaults.defaulted(15)) androidx.compose.ui.graphics.DefaultShadowColor else Color(spotShadowColor.toULong()),
    )
}

object Backgrounds {
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}

object Colors {
    /** A highlight: the app palette's primary colour ([primary]). */
    @JvmStatic
    fun highlight(): Long = primary.value.toLong()

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
