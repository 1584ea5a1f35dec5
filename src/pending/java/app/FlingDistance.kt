/*
 * Gives the remaining time, duration minus elapsed; e.g. 300 and 120 give 180.
 */
package app

import kotlin.jvm.internal.Lambda

object FlingDistance : Lambda<Float>(1), (SnapLayoutInfo) -> Float {

    override fun invoke(timer: SnapLayoutInfo): Float {
        return timer.duration().toFloat() - timer.elapsed()
    }
}
