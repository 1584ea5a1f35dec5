package common

import com.prirero.android.helpers.Themer

object VitalReadersContent : Function4<ComposeScope, DpValue, RecomposeContext, Int, Unit> {

    override fun invoke(scope: ComposeScope, widthValue: DpValue, composer: RecomposeContext, changed: Int) {
        val width = widthValue.value
        var dirty = changed
        // The 0xe bits hold the scope's change state; when unset, 4 marks changed and 2 unchanged.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.hasChanged(scope)) 4 else 2) or changed
        }
        // The 0x70 bits hold the width's state; 32 marks changed and 16 unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.hasFloatChanged(width)) 32 else 16)
        }
        // Skip the group when neither argument changed and skipping is allowed.
        if (((dirty and 0x2db) xor 0x92) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The theme color goes into the upper 32 bits of the color value.
            val themeColor: Int = Themer.getThemeColor()
            ColoredLine.draw(
                scope,
                width,
                null,
                false,
                false,
                false,
                0L,
                ColorValue.fromBits(themeColor.toULong() shl 32),
                null,
                0.0F,
                false,
                0.0F,
                composer,
                (dirty and 0xe) or (dirty and 0x70),
                0,
                3964
            )
        }
    }
}
