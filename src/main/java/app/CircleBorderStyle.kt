/*
 * Border stroke width (default 2) and color (default black) for circular avatar images.
 */
package app

import android.graphics.Color

data class CircleBorderStyle @JvmOverloads constructor(val strokeWidthInDp : Int = 2, val borderColor : Int = Color.BLACK)
