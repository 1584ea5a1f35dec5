// Compose material (served material and material-icons-core 1.0.0) under the names that the top
// bar's compiled back-button content (o/ButtonBarAction) gives them: VectorIcon.render is
// Icon(imageVector, contentDescription, modifier, tint) called with a composer and the changed and
// defaults flags, and ComposableBlocks.backArrow is Icons.Filled's ArrowBack.
package o

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object VectorIcon {
    /** Bit 2 of [defaults] leaves the modifier at its default, bit 3 the tint. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: UiComposer, changed: Int, defaults: Int
    ) = runComposable(composer.composer, 0) {
        Icon(
            imageVector, contentDescription,
            if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
            if (defaults and 8 != 0) Color.Unspecified else Color(tint.toULong())
        )
    }
}

object ComposableBlocks {
    @JvmStatic
    fun backArrow(set: Icons.Filled): ImageVector = set.ArrowBack
}
