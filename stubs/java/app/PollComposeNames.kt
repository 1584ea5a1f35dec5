// The compiled composable calls of the poll views' bodies in `app` (app/PollLoadingRow), under the names
// they give them: compose runtime's Updater, compose ui's node setters, materializer, locals and resources, foundation's row, padding, size and background, and material's Icon and Text
// (served compose 1.2.1, foundation 1.3.1, material 1.0.0), called with a composer and changed flags as
// the Compose compiler calls them. Dp values come as their float, colours as compose colours.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import internal.TrHelper
import o.compiledForm
import o.runComposable
import o.textUnit

/** The app's translations: a screen text by its key. */
typealias Translations = TrHelper

typealias UiApplier = Applier<*>

object DpUnits {
    fun dp(value: Float): Float = value
}

/** A composition local, as the compiled bodies read it ([consume]). */
class UiCompositionLocal(val local: CompositionLocal<*>)

/** The local's value at this point of the composition. */
@OptIn(InternalComposeApi::class)
fun Composer.consume(local: UiCompositionLocal): Any? = consume(local.local)

object UiLocals {
    fun localDensity(): UiCompositionLocal = UiCompositionLocal(LocalDensity)

    fun localLayoutDirection(): UiCompositionLocal = UiCompositionLocal(LocalLayoutDirection)

    fun localViewConfiguration(): UiCompositionLocal = UiCompositionLocal(LocalViewConfiguration)
}

object UiAlignment {
    val PRESETS: Presets get() = Presets

    object Presets {
        fun centerVertically(): Alignment.Vertical = Alignment.CenterVertically
    }
}

object UiArrangement {
    val INSTANCE: UiArrangement get() = this

    fun start(): Arrangement.Horizontal = Arrangement.Start
}

/** The row content's scope. */
object UiRowScope {
    val INSTANCE: RowScope get() = RowScopeInstance
}

/** A layout node (compose ui's node, whose type is internal to compose ui) and the setters a compiled layout runs on it. */
object UiNode {
    val SETTERS: Setters get() = Setters

    object Setters {
        fun nodeFactory(): () -> Any = ComposeUiNode.Constructor

        fun setMeasurePolicy(): Any.(MeasurePolicy) -> Unit = compiledForm(ComposeUiNode.SetMeasurePolicy)

        fun setDensity(): Any.(Density) -> Unit = compiledForm(ComposeUiNode.SetDensity)

        fun setLayoutDirection(): Any.(LayoutDirection) -> Unit = compiledForm(ComposeUiNode.SetLayoutDirection)

        fun setViewConfiguration(): Any.(ViewConfiguration) -> Unit = compiledForm(ComposeUiNode.SetViewConfiguration)
    }
}

object NodeUpdaters {
    /** Updater.set: runs [block] on the node when [value] is new. */
    fun <V> set(composer: Composer, value: V, block: Any.(V) -> Unit) = Updater<Any>(composer).set(value, block)
}

object Materializers {
    /** The node's modifier, materialized in the composition. */
    fun materializerOf(modifier: Modifier): (SkippableUpdater<UiNode>, Composer, Int) -> Unit = compiledForm(androidx.compose.ui.layout.materializerOf(modifier))
}

object RowMeasurePolicies {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy {
        val body: @Composable () -> MeasurePolicy = { androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }
        return compiledForm<(Composer, Int) -> MeasurePolicy>(body)(composer, 0)
    }
}

object SizeModifiers {
    fun fillWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** heightIn(min, max); a bit of [defaults] leaves that bound unspecified. */
    fun heightRange(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.heightIn(if (defaults and 1 != 0) Dp.Unspecified else Dp(min), if (defaults and 2 != 0) Dp.Unspecified else Dp(max))

    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
}

object PaddingModifiers {
    fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** padding(start, top, end, bottom); a bit of [defaults] leaves that side at 0. */
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier {
        fun side(value: Float, bit: Int) = if (defaults and bit != 0) Dp(0f) else Dp(value)
        return modifier.padding(side(start, 1), side(top, 2), side(end, 4), side(bottom, 8))
    }
}

object BackgroundModifiers {
    fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}

object CornerShapes {
    fun rounded(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}

object UiColor {
    val PRESETS: UiColor get() = this

    fun unspecified(): Color = Color.Unspecified

    /** A colour from its packed bits. */
    fun ofBits(bits: ULong): Color = Color(bits)
}

object ResourceComposables {
    fun colorResource(id: Int, composer: Composer): Color {
        val body: @Composable () -> Color = { androidx.compose.ui.res.colorResource(id) }
        return compiledForm<(Composer, Int) -> Color>(body)(composer, 0)
    }

    fun painterResource(id: Int, composer: Composer): Painter {
        val body: @Composable () -> Painter = { androidx.compose.ui.res.painterResource(id) }
        return compiledForm<(Composer, Int) -> Painter>(body)(composer, 0)
    }

    @Suppress("UNUSED_PARAMETER")
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer, 0) { Spacer(modifier) }
}

object IconComposables {
    /** Icon(painter, contentDescription, modifier, tint); a null modifier is the empty one. */
    @Suppress("UNUSED_PARAMETER")
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, 0) { Icon(painter, contentDescription, modifier ?: Modifier, tint) }
}

object TextComposables {
    /**
     * Text(text, modifier, color, fontSize, ...): the text, modifier, colour and size (a packed text unit; a
     * bit of [defaults] leaves it unspecified); the body's call leaves the other arguments at their defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int
    ) = runComposable(composer, 0) {
        Text(
            text, modifier ?: Modifier, if (defaults and 4 != 0) Color.Unspecified else color,
            if (defaults and 8 != 0) TextUnit.Unspecified else textUnit(fontSize)
        )
    }
}
