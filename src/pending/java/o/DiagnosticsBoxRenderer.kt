/*
 * Composable lambda that draws the key holder's text with default styling inside the given scope,
 * or skips when nothing changed.
 */
package o

import androidx.room.RoomDatabase

class DiagnosticsBoxRenderer(
    private val keyHolder: RumResourceScope.KeyHolder
) : Function3<RoomDatabase.RemoteActionCompatParcelizer, Composer?, Int, Unit> {

    override fun invoke(scope: RoomDatabase.RemoteActionCompatParcelizer, composer: Composer?, changed: Int) {
        // Unlike ContentRenderer, this does not ask the composer whether the scope changed. It
        // skips only when (changed and 81) xor 16 is zero and the composer is skipping. E.g.
        // changed 16 gives 16 and 81 equal to 16, so it skips.
        if ((changed and 81) xor 16 != 0 || !composer!!.skipping()) {
            text(
                text = keyHolder.text,
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                changed1 = 64,
                changed2 = 65534
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
