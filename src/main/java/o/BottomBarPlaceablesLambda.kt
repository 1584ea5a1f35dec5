/*
 * Runs content with a placement value supplied through a composition-local entry, unless the
 * composer reports the group unchanged and skippable, in which case it jumps to the group end.
 */
package o

internal class BottomBarPlaceablesLambda(
    private val value: Placements.Placement,
    private val content: (UiComposer, Int) -> Unit,
    private val changed: Int,
) : (UiComposer, Int) -> Unit {
    public override operator fun invoke(composer: UiComposer, changedBits: Int) {
        if ((changedBits and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val local = SlotLayout.getLocalPlacement()
            val values = arrayOf<ProvidedEntry<*>>(ProvidedEntry(local, value, true))
            // Bits 19-21 of changed move down to bits 4-6 and bit 3 is always set; for example,
            // changed 0x100000 gives 0x28.
            LocalProviders.provide(
                values,
                content,
                composer,
                ((this.changed shr 15) and 0x70) or 8,
            )
        }
    }
}
