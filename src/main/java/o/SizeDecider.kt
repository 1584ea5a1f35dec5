/*
 * A sealed base for checks on whether a Coil Size fits a given Precision.
 */
package o

import coil.size.Precision
import coil.size.Size

sealed class SizeDecider {

    abstract fun isValid(size: Size, precision: Precision): Boolean

    companion object
}
