/*
 * Easing that returns its input as is, so 0.25 maps to 0.25.
 */
package shared

import o.DevLogHandler as Easing

internal object Identity : Easing {
    override fun transform(input: Float): Float = input
}
