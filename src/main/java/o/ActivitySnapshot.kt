package o

import android.app.Activity
import android.graphics.Bitmap
import android.view.View

/** The activity screenshot that the blur (`o.GlideException`) takes (it stood in `ImageTypeReader.5.kt`'s companion as `captureScreen`). */
object ActivitySnapshot {
	// Retrieves a screen shot of the activity
	@JvmStatic
	fun capture(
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
