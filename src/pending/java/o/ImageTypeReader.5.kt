package o

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.coroutines.coroutineContext

class ImageTypeReader(
	@JvmField var holder: FutureCompleter.Holder? = null
): CallbackToFutureAdapter.Resolver<Any?> {

	override fun attachCompleter(cp: CallbackToFutureAdapter.Completer<Any?>): Any {
		holder!!.completer = cp
		return ""
	}

	companion object {
		// Waits for the next frame of the context's frame clock, going through the
		// context's frame policy when one is installed
		@JvmStatic
		suspend fun <R> awaitFrameWithPolicy(block: (l: Long) -> R): R {
			val currentContext = coroutineContext
			val policy = currentContext[FramePolicy.Key]
			return if (policy == null) {
				FrameClockLookup.frameClockOf(currentContext).withFrame(block)
			} else {
				policy.runOperation {
					FrameClockLookup.frameClockOf(coroutineContext).withFrame(block)
				}
			}
		}

		// Retrieves a screen shot of the activity
		@JvmStatic
		fun captureScreen(
			activity: Activity,
			width: Int,
			height: Int,
			relativeToScreen: Boolean,
		): Bitmap? {
			val v: View = activity.findViewById<View>(android.R.id.content).rootView
			val isDrawingCacheEnabled = v.isDrawingCacheEnabled
			v.isDrawingCacheEnabled = true
			v.buildDrawingCache(true)
			val drawingCache = v.drawingCache
			var reqWidth = width
			var reqHeight = height

			val bitmap: Bitmap? = if (drawingCache != null && drawingCache.width > 0 && drawingCache.height > 0) {
				// If the request dimensions are relative to the screen, convert
				// them to actual pixels
				if (relativeToScreen) {
					reqWidth = drawingCache.width / reqWidth
					reqHeight = drawingCache.height / reqHeight
				}

				// OutOfMemoryError: the current virtual machine
				// (or native heap)
				// could not reserve enough contiguous memory space
				if (reqWidth > 0 && reqHeight > 0) {
					try {
						// Create a scaled version of the bitmap using the requested
						// width and height
						Bitmap.createScaledBitmap(drawingCache, reqWidth, reqHeight, false)
					} catch (error: OutOfMemoryError) {
						OutOfMemoryReporter.report()
						null
					}
				} else {
					null
				}
			} else {
				null
			}

			// Restore the drawing cache state after taking the screenshot
			if (!isDrawingCacheEnabled) {
				v.isDrawingCacheEnabled = false
			}
			return bitmap
		}

	}
}
