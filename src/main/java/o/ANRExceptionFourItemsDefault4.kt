/*
 * Draws one card of a lazy list for the index it is given, using the item at that index and the
 * stored callback. It first merges change flags for the scope and the index into the incoming
 * mask, and skips the item when the composer allows it. Otherwise it draws a shadowed, rounded
 * card of fixed width whose background colour comes from the current palette.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ColorSource as ColorPalette
import com.prirero.android.helpers.ContrastModeColor

class ANRExceptionFourItemsDefault4(
    private val list: List<UiRumDebugListenerItem>,
    private val callback: Function2<*, *, *>,
    private val itemWidth: Float,
    private val flags: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // Bits 14 of the mask describe the scope argument; when the caller left them unset, the
        // composer is asked and 4 (changed) or 2 (unchanged) is merged in.
        var i = if (p4 and 14 == 0) {
            (if (p3.changed(p1)) 4 else 2) or p4
        } else {
            p4
        }
        // Bits 112 describe the index, filled with 32 or 16. Example: with p4 = 0 and nothing
        // changed, i is 18, and 18 and 731 is 18, not 146, so skipping also needs bit 128 from the
        // caller.
        if (p4 and 112 == 0) {
            i = i or (if (p3.changedInt(p2)) 32 else 16)
        }
        // Skip the item when its arguments are unchanged and the composer allows skipping
        if (i and 731 == 146 && p3.isSkipping()) {
            p3.skipToGroupEnd()
            return
        }
        val item = list.get(p2)
        val callback = this.callback
        // Built from the inside out: an 8dp shadow at 15% alpha on 8dp rounded corners, then
        // padding, a 116dp height bound, then itemWidth.
        val cardModifier = RectVectorConverter.width(
            RectVectorConverter.heightIn(
                DpOffsetVectorConverter.padding(
                    ShadowModifiers.shadow(
                        Modifier,
                        FloatUtils.dp(8.0f),
                        RoundedShapes.of(FloatUtils.dp(8.0f)) as Shape,
                        false,
                        Color.withAlpha(ShadowColorSource.baseColor(), 0.15f),
                        Color.withAlpha(ShadowColorSource.baseColor(), 0.15f),
                    ),
                    0.0f, 0.0f, FloatUtils.dp(8.0f), 0.0f, 11,
                ),
                0.0f, FloatUtils.dp(116.0f), 1,
            ),
            itemWidth,
        )
        val palette = p3.consume(PaletteLocal.key() as ProviderLookup) as ColorPalette
        // Example: flags = 128 gives 128 shr 3 = 16, and 112 keeps 16, or 8 gives 24.
        ANRException.itemCard(
            item,
            callback,
            DpOffsetVectorConverter.paddingSymmetric(
                BackgroundModifiers.background(
                    cardModifier,
                    palette.resolve(Color.defaultColor(), ContrastModeColor.Background1, true),
                    RoundedShapes.of(FloatUtils.dp(8.0f)) as Shape,
                ),
                FloatUtils.dp(8.0f),
                FloatUtils.dp(0.0f),
            ),
            p3,
            flags shr 3 and 112 or 8,
            0,
        )
    }
}
