/*
 * Composable row body that shows the state's label as text, followed by a control rendered from
 * the state's enabled flag. The text modifier is built from the row scope with 1.0f and true. It
 * is a three-argument lambda taking the scope, the composer and the change flags, and it skips its
 * work when nothing changed.
 */
package o

import androidx.room.RoomDatabase

class ContentRenderer(
    private val state: RumResourceScope.State
) : Function3<RoomDatabase.RemoteActionCompatParcelizer, Composer?, Int, Unit> {

    override fun invoke(scope: RoomDatabase.RemoteActionCompatParcelizer, composer: Composer?, changed: Int) {

        // When the bits under mask 14 are unset, the composer is asked whether the scope changed:
        // it adds 4 if it did and 2 if not. E.g. changed 0 with an unchanged scope becomes 2.
        val actualChanged = if (changed and 14 == 0)
            changed or if (composer!!.changed(scope)) 4 else 2
        else changed

        // Skips only when (actualChanged and 91) xor 18 is zero, e.g. actualChanged 18, and the
        // composer is skipping.
        if (actualChanged and 91 xor 18 != 0 || !composer!!.skipping()) {
            val alignment = TextAlignElement.alignValue()
            text(
                text = state.label,
                modifier = scope.IconCompatParcelizer(
                    Modifier.instance,
                    1.0f,
                    true
                ),
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = TextAlignElement.box(alignment),
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 1073741824,
                changed1 = 64,
                changed2 = 65020
            )

            render(
                state.enabled,
                null,
                null,
                false,
                null,
                null,
                composer,
                48,
                60
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
