package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The composition locals a screen's slot layout hands its slots (its bottom bar reads the [Placements.Placement]). */
object SlotLayout {
    private val LocalPlacement = staticCompositionLocalOf<Placements.Placement?> { null }

    @JvmStatic
    fun getLocalPlacement(): ProvidableCompositionLocal<Placements.Placement?> = LocalPlacement
}
