/*
 * Holds a failed load's optional drawable, its request and the thrown cause.
 */
package app

import android.graphics.drawable.Drawable

data class ErrorResult(
    override val drawable: Drawable?,
    override val request: LoadRequest,
    val throwable: Throwable,
) : LoadResult()
