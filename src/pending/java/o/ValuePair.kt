/*
 * Pairs two optional values that default to EmptyValue. The companion decides whether an image
 * request may use an inexact size, and picks a drawable.
 */
package o

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.size.Precision

class ValuePair @JvmOverloads constructor(
	@JvmField val previous: Any? = EmptyValue,
	@JvmField val next: Any? = EmptyValue,
) {

	companion object {

		@JvmStatic
		fun ImageLoadRequest.useInexactSize(): Boolean {
			return when (precision) {
				Precision.EXACT -> false
				Precision.INEXACT -> true
				// && binds tighter than ||, so a FallbackTarget with no placeholder is inexact
				// even without an ImageView.
				Precision.AUTOMATIC -> {
					view.let { view ->
						view is ViewWrapper && view.view is ImageView &&
								target.let { it is ViewProvider && it.view === view.view } ||
								(options.placeholder == null && target is FallbackTarget)
					}
				}
			}
		}

		@JvmStatic
		fun resolveDrawable(
			request: ImageLoadRequest,
			drawable: Drawable?,
			drawableResId: Int?,
			fallbackDrawable: Drawable?,
		): Drawable? = when {
			drawable != null -> drawable
			drawableResId != null -> when (drawableResId) {
				// A resource id of 0 yields null and does not reach fallbackDrawable.
				0 -> null
				else -> DrawableUtils.getDrawable(request.context, drawableResId)
			}
			else -> fallbackDrawable
		}
	}
}
