/*
 * Exposes a static composition local whose default, used where no value is provided, is a
 * TapPressGesture built by a factory object from a zero byte.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object NoPressGesture {
    @JvmStatic
    public val noPressGesture: ProvidableCompositionLocal<TapPressGesture> = staticCompositionLocalOf(NoPressGestureFactory)

}

/** Default value factory for [NoPressGesture.noPressGesture]. */
object NoPressGestureFactory : () -> TapPressGesture {
    public override operator fun invoke(): TapPressGesture = TapPressGesture(0.toByte())
}
