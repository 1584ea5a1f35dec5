/*
 * Composable lambda that shows the captured text through Text, using a wrapped default
 * TextAlignment and null or zero for the other styling arguments.
 */
package o

import androidx.room.RoomDatabase

internal class StringLabelContent(
    private val text: String,
) : (RoomDatabase.RemoteActionCompatParcelizer, NodeComposer, Int) -> Unit {

    override fun invoke(scope: RoomDatabase.RemoteActionCompatParcelizer, composer: NodeComposer, changed: Int) {
        // Skipping needs the masked bits to equal 16: changed=16 gives 16 and 81 = 16, xor 16 = 0,
        // while changed=17 leaves 1 and draws.
        if (changed and 0b1010001 xor 16 == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            Text(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.wrap(TextAlignment.defaultValue()),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                1073741824,
                64,
                65022,
            )
        }
    }
}
