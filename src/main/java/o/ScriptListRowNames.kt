@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.request.ImageRequest
import coil.compose.ImageLoaderProvidableCompositionLocal
import coil.compose.LocalImageLoader
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo

/*
 * Names that the compiled script-list row (`o/AdapterUpdateCallback`'s `scriptListRow`) gives to Compose, compose
 * foundation/material and coil: each is the served class or function under that name, in the compiled form the row
 * calls (explicit composer, a defaults mask where the function has defaults, dp values as plain floats).
 */

/** A script of a script list, as its row shows it: [title] an icon's image, [subtitle] a text; a tap runs [scriptInfo]. */
class ScriptListItem(
    val scriptName: String,
    val scriptInfo: AppScriptInfo?,
    val title: String?,
    val subtitle: String?,
)

fun Alignment.Companion.centerVertically(): Alignment.Vertical = Alignment.CenterVertically

fun Arrangement.start(): Arrangement.Horizontal = Arrangement.Start

/** A dp value in compiled form: the plain float. */
fun Dp.Companion.of(value: Float): Float = value

fun Composer.getApplier(): Applier<*> = applier

fun Composer.isInserting(): Boolean = inserting

/** Runs composable [content] in [composer]'s composition and gives its result. */
internal fun <T> composeIn(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(composer, 0)

/**
 * A composable lambda as the function its compiled form is: a plain cast, as an `as` to a function type checks
 * the arity it finds first (a composable lambda is a function of every arity).
 */
internal fun <F> composedForm(lambda: Any): F = lambda as F

internal fun Int.defaulted(bit: Int): Boolean = this and (1 shl bit) != 0

object ClickableModifiers {
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(
            enabled = defaults.defaulted(0) || enabled,
            onClickLabel = if (defaults.defaulted(1)) null else onClickLabel,
            role = if (defaults.defaulted(2)) null else role,
            onClick = onClick,
        )
}

object PaddingModifiers {
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults.defaulted(0)) 0.dp else start.dp,
            top = if (defaults.defaulted(1)) 0.dp else top.dp,
            end = if (defaults.defaulted(2)) 0.dp else end.dp,
            bottom = if (defaults.defaulted(3)) 0.dp else bottom.dp,
        )
}

object SizeModifiers {
    @JvmStatic
    fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
}

object RowLayouts {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        composeIn(composer) { androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }
}

object CompositionLocals {
    @JvmStatic
    fun localDensity(): CompositionLocal<Density> = LocalDensity

    @JvmStatic
    fun localLayoutDirection(): CompositionLocal<LayoutDirection> = LocalLayoutDirection

    @JvmStatic
    fun localViewConfiguration(): CompositionLocal<ViewConfiguration> = LocalViewConfiguration
}

object AndroidLocals {
    @JvmStatic
    fun localContext(): CompositionLocal<Context> = LocalContext
}

/** The layout node that a compiled layout emits (compose ui's node), and the setters it is updated with. */
object UiNode {
    @JvmStatic
    fun nodeFactory(): () -> Any = ComposeUiNode.Constructor

    @JvmStatic
    fun measurePolicySetter(): Any.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit

    @JvmStatic
    fun densitySetter(): Any.(Density) -> Unit = ComposeUiNode.SetDensity as Any.(Density) -> Unit

    @JvmStatic
    fun layoutDirectionSetter(): Any.(LayoutDirection) -> Unit = ComposeUiNode.SetLayoutDirection as Any.(LayoutDirection) -> Unit

    @JvmStatic
    fun viewConfigurationSetter(): Any.(ViewConfiguration) -> Unit =
        ComposeUiNode.SetViewConfiguration as Any.(ViewConfiguration) -> Unit

    /** The same, under the names `o/PageSelectionItem` gives them. */
    object Setters {
        @JvmStatic
        fun factory(): () -> Any = nodeFactory()

        @JvmStatic
        fun setMeasurePolicy(): Any.(MeasurePolicy) -> Unit = measurePolicySetter()

        @JvmStatic
        fun setDensity(): Any.(Density) -> Unit = densitySetter()

        @JvmStatic
        fun setLayoutDirection(): Any.(LayoutDirection) -> Unit = layoutDirectionSetter()

        @JvmStatic
        fun setViewConfiguration(): Any.(ViewConfiguration) -> Unit = viewConfigurationSetter()
    }
}

/** The skippable update of the node being emitted (compose runtime's `SkippableUpdater`), and its `Updater.set`. */
class NodeUpdater(val composer: UiComposer) {
    companion object {
        /** Sets [value] on the node being emitted, when it is new or changed. */
        @JvmStatic
        fun <V> set(composer: Composer, value: V, setter: Any.(V) -> Unit) {
            Updater<Any>(composer).set(value, setter)
        }
    }
}

object LayoutMaterializer {
    /** The node's modifier, applied by the node's skippable update. */
    @JvmStatic
    fun materializerOf(modifier: Modifier): (SkippableUpdater<UiNode>, Composer, Int) -> Unit =
        composedForm(androidx.compose.ui.layout.materializerOf(modifier))

}

object ImageLoaderLocals {
    @JvmStatic
    fun localImageLoader(): ImageLoaderProvidableCompositionLocal = LocalImageLoader
}

object ImageLoaderCompositionLocal {
    /** The image loader of the composition: the one provided, else the app's. */
    @JvmStatic
    fun current(local: ImageLoaderProvidableCompositionLocal, composer: Composer): ImageLoader =
        composeIn(composer) { local.current }
}

/** coil's image painter names as the compiled bodies give them. */
object ImagePainter {
    /**
     * When the painter runs its request: coil 1's default rule. The served coil 2 runs a request whenever it
     * changes and takes no such rule, so only the default is named.
     */
    enum class ExecuteCallback { Default }
}

object ImagePainters {
    @JvmStatic
    fun rememberImagePainter(request: ImageRequest, imageLoader: ImageLoader, onExecute: ImagePainter.ExecuteCallback, composer: Composer): Painter =
        composeIn(composer) { rememberAsyncImagePainter(request, imageLoader) }
}

object Images {
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int,
    ) {
        composeIn(composer) {
            Image(
                painter,
                contentDescription,
                if (defaults.defaulted(2)) Modifier else modifier,
                if (defaults.defaulted(3)) Alignment.Center else alignment!!,
                if (defaults.defaulted(4)) ContentScale.Fit else contentScale!!,
                if (defaults.defaulted(5)) DefaultAlpha else alpha,
                if (defaults.defaulted(6)) null else colorFilter,
            )
        }
    }
}

/**
 * The theme's colours as the compiled bodies read them; the script row reads its subtitle's, a packed colour value.
 * (Other pending bodies read a theme's colours as an instance of this name: a class, so that they may.)
 */
class ThemeColors private constructor() {
    companion object {
        /** A subtitle's grey (the card elements' default subtitle colour, #808080). */
        @JvmStatic
        fun subtitleColor(): Long = Color(0xFF808080).value.toLong()
    }
}

object TextUnits {
    /** A text size from its packed form: the unit in the high bits (sp, em), the value's float bits in the low ones. */
    @JvmStatic
    fun of(packed: Long): TextUnit = TextUnit(packed)
}

/** compose ui-text's text style, built in its compiled form: every field, packed colour first, and the defaults mask. */
fun TextStyle(
    color: Long, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, textAlign: TextAlign?, textDirection: TextDirection?,
    lineHeight: Long, textIndent: TextIndent?, defaults: Int,
): androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(
    color = if (defaults.defaulted(0)) Color.Unspecified else Color(color.toULong()),
    fontSize = if (defaults.defaulted(1)) TextUnit.Unspecified else fontSize,
    fontWeight = fontWeight,
    fontStyle = fontStyle,
    fontSynthesis = fontSynthesis,
    fontFamily = fontFamily,
    fontFeatureSettings = fontFeatureSettings,
    letterSpacing = if (defaults.defaulted(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
    baselineShift = baselineShift,
    textGeometricTransform = textGeometricTransform,
    localeList = localeList,
    background = if (defaults.defaulted(11)) Color.Unspecified else Color(background.toULong()),
    textDecoration = textDecoration,
    shadow = shadow,
    textAlign = textAlign,
    textDirection = textDirection,
    lineHeight = if (defaults.defaulted(16)) TextUnit.Unspecified else TextUnit(lineHeight),
    textIndent = textIndent,
)

object Texts {
    /** The same, in a composition given as [UiComposer]. */
    @JvmStatic
    fun text(
        text: String?, modifier: Modifier, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: androidx.compose.ui.text.TextStyle?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) = text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer.composer, changed, changed1, defaults,
    )

    /** compose material's text, in its compiled form (packed colour and sizes, two change words and the defaults mask). */
    @JvmStatic
    fun text(
        text: String?, modifier: Modifier, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: androidx.compose.ui.text.TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composeIn(composer) {
            val base = if (defaults.defaulted(15) || style == null) androidx.compose.material.LocalTextStyle.current else style
            Text(
                text = text.orEmpty(),
                modifier = if (defaults.defaulted(1)) Modifier else modifier,
                color = if (defaults.defaulted(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (defaults.defaulted(3)) TextUnit.Unspecified else TextUnit(fontSize),
                fontStyle = if (defaults.defaulted(4)) null else fontStyle,
                fontWeight = if (defaults.defaulted(5)) null else fontWeight,
                fontFamily = if (defaults.defaulted(6)) null else fontFamily,
                letterSpacing = if (defaults.defaulted(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
                textDecoration = if (defaults.defaulted(8)) null else textDecoration,
                textAlign = if (defaults.defaulted(9)) null else textAlign,
                lineHeight = if (defaults.defaulted(10)) TextUnit.Unspecified else TextUnit(lineHeight),
                overflow = if (defaults.defaulted(11)) TextOverflow.Clip else TextOverflow(overflow),
                softWrap = defaults.defaulted(12) || softWrap,
                maxLines = if (defaults.defaulted(13)) Int.MAX_VALUE else maxLines,
                onTextLayout = if (defaults.defaulted(14) || onTextLayout == null) ({}) else onTextLayout,
                style = base,
            )
        }
    }
}
