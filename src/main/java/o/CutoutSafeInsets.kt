/*
 * Forwards each of the four safe-inset sides of an Android DisplayCutout unchanged, through
 * one-line methods on a stateless singleton object.
 */
package o

import android.view.DisplayCutout

object CutoutSafeInsets {
    public fun safeInsetLeft(insets: DisplayCutout): Int =
        insets.safeInsetLeft

    public fun safeInsetTop(insets: DisplayCutout): Int =
        insets.safeInsetTop

    public fun safeInsetRight(insets: DisplayCutout): Int =
        insets.safeInsetRight

    public fun safeInsetBottom(insets: DisplayCutout): Int =
        insets.safeInsetBottom
}
