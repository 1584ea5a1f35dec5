package o

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/*
 * The names that the compiled sent-resource row (o/SentResourceContent) gives to its calls: foundation's Row as the
 * Compose compiler inlines it (its measure policy, and the layout node it emits through the o.UiNode, o.NodeUpdater,
 * o.ModifierMaterializer and o.UiLocals that the other compiled rows use, under this body's member names), and served
 * compose material 1.0.0's Checkbox and RadioButton with their colours, called with a composer, changed flags and a
 * defaults mask.
 */

/** The node's skippable update scope: the [NodeUpdater] the materializer runs in. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias NodeUpdateScope<T> = NodeUpdater

typealias NodeMaterializer = ModifierMaterializer

object Arrangements {
    /** A row's default arrangement. */
    @JvmStatic
    fun horizontalDefault(): Arrangement.Horizontal = Arrangement.Start
}

/** A row's default vertical alignment. */
fun Alignments.verticalDefault(): Alignment.Vertical = Alignment.Top

object RowMeasure {
    @JvmStatic
    fun policy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: UiComposer): MeasurePolicy =
        RowLayouts.rowMeasurePolicy(arrangement, alignment, composer.composer)
}

fun UiLocals.modifier(): CompositionLocal<Density> = density()

fun UiLocals.theme(): CompositionLocal<ViewConfiguration> = viewConfiguration()

fun UiNode.factory(): () -> Any = nodeFactory()

fun UiNode.modifierSetter(): Any.(Density) -> Unit = densitySetter()

fun UiNode.themeSetter(): Any.(ViewConfiguration) -> Unit = viewConfigurationSetter()

/** Updater.set in the composition of a compiled body's composer. */
fun <V> NodeUpdater.Companion.set(composer: UiComposer, value: V, setter: Any.(V) -> Unit) =
    NodeUpdaters.set(composer, value, setter)

object ModifierExtensions {
    @JvmStatic
    fun sized(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
}

private fun packed(color: Long): Color = Color(color.toULong())

/** Checkbox(checked, onCheckedChange, modifier, enabled, interactionSource, colors). */
object SelectionIndicator {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun draw(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: Any?, colors: CheckboxColors?, composer: UiComposer, changed: Int, defaults: Int,
    ) = composeIn(composer.composer) {
        Checkbox(
            checked, onCheckedChange, if (defaults.defaulted(2) || modifier == null) Modifier else modifier,
            defaults.defaulted(3) || enabled,
            colors = if (defaults.defaulted(5) || colors == null) CheckboxDefaults.colors() else colors,
        )
    }
}

/**
 * CheckboxDefaults.colors(checkedColor, uncheckedColor, checkmarkColor, disabledColor, disabledIndeterminateColor); a bit
 * of [defaults] takes that colour's default, from the theme as material 1.0.0 gives it.
 */
object SelectionIndicatorColors {
    @JvmStatic
    fun create(
        checked: Long, unchecked: Long, checkmark: Long, disabled: Long, disabledIndeterminate: Long,
        composer: UiComposer, defaults: Int,
    ): CheckboxColors = composeIn(composer.composer) {
        val theme = MaterialTheme.colors
        val checkedColor = if (defaults.defaulted(0)) theme.secondary else packed(checked)
        CheckboxDefaults.colors(
            checkedColor,
            if (defaults.defaulted(1)) theme.onSurface.copy(alpha = 0.6f) else packed(unchecked),
            if (defaults.defaulted(2)) theme.surface else packed(checkmark),
            if (defaults.defaulted(3)) theme.onSurface.copy(alpha = ContentAlpha.disabled) else packed(disabled),
            if (defaults.defaulted(4)) checkedColor.copy(alpha = ContentAlpha.disabled) else packed(disabledIndeterminate),
        )
    }
}

/** RadioButton(selected, onClick, modifier, enabled, interactionSource, colors). */
object CompactIndicator {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun draw(
        selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: Any?, colors: RadioButtonColors?, composer: UiComposer, changed: Int, defaults: Int,
    ) = composeIn(composer.composer) {
        RadioButton(
            selected, onClick, if (defaults.defaulted(2) || modifier == null) Modifier else modifier,
            defaults.defaulted(3) || enabled,
            colors = if (defaults.defaulted(5) || colors == null) RadioButtonDefaults.colors() else colors,
        )
    }
}

/** RadioButtonDefaults.colors(selectedColor, unselectedColor, disabledColor); a bit of [defaults] takes that colour's default. */
object CompactIndicatorColors {
    @JvmStatic
    fun create(selected: Long, unselected: Long, disabled: Long, composer: UiComposer, defaults: Int): RadioButtonColors =
        composeIn(composer.composer) {
            val theme = MaterialTheme.colors
            RadioButtonDefaults.colors(
                if (defaults.defaulted(0)) theme.secondary else packed(selected),
                if (defaults.defaulted(1)) theme.onSurface.copy(alpha = 0.6f) else packed(unselected),
                if (defaults.defaulted(2)) theme.onSurface.copy(alpha = ContentAlpha.disabled) else packed(disabled),
            )
        }
}
