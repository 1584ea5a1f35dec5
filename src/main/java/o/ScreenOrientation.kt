/*
 * Converts between rotation constants, degrees and EXIF orientation tags, and builds a scale
 * animation that shows or hides a view. It also supplies an orientation listener that reports only
 * changes of quantized rotation. The listener stores its last quantized rotation in a public field
 * and calls the subclass hook after updating it.
 */
package o

import android.content.Context
import android.hardware.SensorManager
import android.media.ExifInterface
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object ScreenOrientation {

    /**
     * Any value other than the three listed rotation constants gives 0.
     */
    @JvmStatic
    fun toDegrees(orientation: Int): Int = when (orientation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    /**
     * Adding 360 first makes negative angles usable, so -90 becomes 270. Any result that is not 0,
     * 90, 180 or 270 throws.
     */
    @JvmStatic
    fun toExifOrientation(degrees: Int): Int = ((degrees + 360) % 360).let { orientation ->
        when (orientation) {
            0 -> ExifInterface.ORIENTATION_NORMAL
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> throw RuntimeException("The peasant broke physics as we all know it. ($orientation) is not a valid degree")
        }
    }

    @JvmStatic
    fun animateVisibility(node: View, newState: Int): Animation {
        // Showing grows the view from 0 to full scale and hiding shrinks it to 0, both around its
        // center.
        val fromScale = if (newState == View.VISIBLE) 0f else 1f
        val toScale = if (newState == View.VISIBLE) 1f else 0f

        val animation = ScaleAnimation(
            fromScale, toScale, fromScale, toScale,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )

        animation.duration = 300
        animation.interpolator = AccelerateDecelerateInterpolator()

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Nothing
            }

            override fun onAnimationEnd(animation: Animation) {
                // Visibility changes only at the end, so a view being hidden stays visible while
                // it shrinks. The animation is returned unstarted for the caller to run.
                node.visibility = newState
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Nothing
            }
        })

        return animation
    }

    abstract class OrientationListener(context: Context) : OrientationEventListener(
        context,
        SensorManager.SENSOR_DELAY_NORMAL
    ) {
        // Resolve the device orientation to one of the screen orientation values
        private fun quantize(orientation: Int): Int {
            // Example: 30 and 340 give 0, 100 gives 90, 200 gives 180.
            return when (orientation) {
                in 46..135 -> 90
                in 136..225 -> 180
                in 226..315 -> 270
                else -> 0 // orientation >= 316 || orientation <= 45
            }
        }

        abstract fun onRotationChanged(rotation: Int)

        @JvmField
        var lastRotation = 0
        @JvmField
        var rotation = 0

        override fun onOrientationChanged(orientation: Int) {
            if (ORIENTATION_UNKNOWN == orientation) {
                // Unknown orientation
                return
            }

            // Readings within the same range fire nothing. The field is set before the hook runs.
            if (quantize(orientation) != lastRotation) {
                lastRotation = quantize(orientation)

                onRotationChanged(lastRotation)
            }
        }
    }
}
