package o

import androidx.compose.ui.Modifier
import androidx.room.RoomDatabase

internal class TextLabelContent(
    private val text: String,
) : (RoomDatabase.RemoteActionCompatParcelizer, NodeComposer, Int) -> Unit {

    /**
     * The skip test holds only when bits 0, 4 and 6 of changed equal exactly 16. For example,
     * changed = 16 may skip and changed = 17 recomposes.
     */
    override fun invoke(scope: RoomDatabase.RemoteActionCompatParcelizer, composer: NodeComposer, changed: Int) {
        // Skip when nothing changed since the last composition.
        if (changed and 0b1010001 xor 16 == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Unlike StringLabelContent, this passes a modifier from ModifierExtensions.filled.
            val modifier = ModifierExtensions.filled(Modifier)
            val alignment = TextAlignment.defaultValue()
            Text(
                text,
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.wrap(alignment),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                1073741872,
                64,
                65020,
            )
        }
    }
}
