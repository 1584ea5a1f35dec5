/*
 * Renders a label as two calls to TextKt.RemoteActionCompatParcelizer inside the given scope. The
 * first call gets label.title, and the second gets label.value with a modifier from
 * scope.IconCompatParcelizer. The two calls also differ in their TextAlign argument and their last
 * value. Both are skipped together when the flag test and the composer allow it.
 */
package o

import androidx.room.RoomDatabase

class LabelContentLambda(
    private val label: ScreenRow.LabelValue
) : (RoomDatabase.RemoteActionCompatParcelizer, Composer, Int) -> Unit {
    override fun invoke(
        scope: RoomDatabase.RemoteActionCompatParcelizer,
        composer: Composer,
        flags: Int
    ) {
        // When flags has none of the 0xE bits set, the scope's change status is added: 4 if the
        // composer reports scope changed, otherwise 2. Other flags pass through unchanged.
        val orFlags = when {
            (flags and 0xE == 0) -> flags or (if (composer.changed(scope))
                4 else 2)
            else -> flags
        }
        // Skip when nothing relevant changed since the last composition
        if ((orFlags and 0x5B xor 0x12 != 0) || !composer.skipping) {
            TextKt.RemoteActionCompatParcelizer(
                label.title,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.write(TextAlign.AudioAttributesImplApi21Parcelizer()),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                1073741824,
                64,
                65022
            )
            TextKt.RemoteActionCompatParcelizer(
                label.value,
                scope.IconCompatParcelizer(Modifier.Companion, 1.0f, true),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.write(TextAlign.write()),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                1073741824,
                64,
                65020
            )
        } else {
            // Reached only when ((orFlags and 0x5B) xor 0x12) is 0 and the composer is skipping.
            // For example, orFlags 0x12 gives 0; orFlags 2 gives 0x10 and renders.
            composer.skipToGroupEnd()
        }
    }
}
