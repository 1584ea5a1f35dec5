/*
 * Passes content a value built from the layout's maxHeight, skipping when the composer reports the
 * group unchanged and skippable.
 */
package o

import androidx.preference.PreferenceGroup

internal class BodyContentPlaceablesLambda(
    private val layout: DensityScope,
    private val maxHeight: Int,
    private val content: (PreferenceGroup.write, UiComposer, Int) -> Unit,
    private val changed: Int,
) : (UiComposer, Int) -> Unit {
    public override operator fun invoke(composer: UiComposer, changedBits: Int) {
        if ((changedBits and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Only the fourth argument varies: it is maxHeight converted with layout.toDp, and the
            // other three are zero.
            val constraints: PreferenceGroup.write = PaddingFactory.create(
                0.0f,
                0.0f,
                0.0f,
                layout.toDp(this.maxHeight),
                7,
            )
            // Bits 10-12 of changed become bits 4-6; for example, 0x400 gives 0x10.
            this.content(constraints, composer, (this.changed shr 6) and 0x70)
        }
    }
}
