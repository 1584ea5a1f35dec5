/*
 * Draws the close drawable as an Icon tinted from the value of the first item in sent.
 */
package o

import com.reckitt.eventapp.R

internal class CloseIconBackground(
    private val sent: ActionSent,
) : (NodeComposer, Int) -> Unit {

    override fun invoke(composer: NodeComposer, changed: Int) {
        // The masked flags must equal exactly 2: changed=2 gives 2 xor 2 = 0 and may skip, while
        // changed=3 leaves 1 and redraws.
        if (changed and 0b1011 xor 2 == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                UiElements.painter(R.drawable.close, composer),
                "close",
                null,
                sent.items[0].value,
                composer,
                56,
                4,
            )
        }
    }
}
