/*
 * Builds the item slot as a composable lambda and passes it, with the other slot lambdas, the
 * enabled flag and the key, to SlotLayout.awaitFirstDownOnPassContent. The outer class repacks its
 * two stored change words into one flags argument. The inner class forwards the holder's item and
 * shifted change bits to itemContent. Both classes skip when the composer reports nothing changed.
 */
package o

import androidx.preference.PreferenceGroup

internal class AwaitFirstDownOnPass4Lambda(
    private val enabled: Boolean,
    private val key: Int,
    private val topBarContent: (UiComposer, Int) -> Unit,
    private val bodyContent: (PreferenceGroup.write, UiComposer, Int) -> Unit,
    private val fabContent: (UiComposer, Int) -> Unit,
    private val bottomBarContent: (UiComposer, Int) -> Unit,
    private val changed: Int,
    private val changedHigh: Int,
    private val itemContent: (TapPressGestureItem, UiComposer, Int) -> Unit,
    private val item: ItemHolders.Holder,
) : (UiComposer, Int) -> Unit {
    public override operator fun invoke(composer: UiComposer, changedBits: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changedBits and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // In the flags below, changed bits 22-24 and 19-21 shift down to bits 1-3 and 4-6.
            // Bits 7-9 and 16-18 pass through unchanged, and bits 10-12 move up to 19-21. Bits
            // 22-24 of changedHigh land in bits 10-12, and 0x6000 is always set. For example,
            // changed 0x400 contributes 0x80000.
            val itemSlot = ComposableLambdas.create(
                composer,
                533782017,
                AwaitFirstDownOnPassItemLambda(this.itemContent, this.item, this.changed),
            ) as (UiComposer, Int) -> Any?
            SlotLayout.awaitFirstDownOnPassContent(
                this.enabled,
                this.key,
                this.topBarContent,
                this.bodyContent,
                itemSlot,
                this.fabContent,
                this.bottomBarContent,
                composer,
                ((this.changedHigh shr 12) and 0x1c00) or
                    (((this.changed shr 21) and 0xe) or 0x6000 or ((this.changed shr 15) and 0x70) or (this.changed and 0x380)) or
                    (0x70000 and this.changed) or
                    ((this.changed shl 9) and 0x380000),
            )
        }
    }
}

internal class AwaitFirstDownOnPassItemLambda(
    private val itemContent: (TapPressGestureItem, UiComposer, Int) -> Unit,
    private val item: ItemHolders.Holder,
    private val changed: Int,
) : (UiComposer, Int) -> Unit {
    public override operator fun invoke(composer: UiComposer, changedBits: Int) {
        if ((changedBits and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Bits 13-15 of changed become bits 4-6; for example, changed 0x2000 yields 0x10.
            this.itemContent(this.item.item, composer, (this.changed shr 9) and 0x70)
        }
    }
}
