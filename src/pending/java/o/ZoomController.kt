package o

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter

/** Controller for common zoom operations. */
class ZoomController : ZoomSupport.ZoomHandler {
    private lateinit var characteristics: CameraCharacteristicsHolder
    private var currentCropRegion: Rect? = null
    /**
     * At most one zoom operation is pending. A newer setZoomRatio or reset fails the older one.
     */
    private var completer: CallbackToFutureAdapter.Completer<Void>? = null

    /**
     * The crop region that still has to show up in a capture result
     * before the pending completer is completed.
     */
    private var pendingCropRegion: Rect? = null


    constructor(characteristics: CameraCharacteristicsHolder) {
        this.characteristics = characteristics
    }

    /**
     * Leaves characteristics uninitialised, so any call that reads it throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    /**
     * Adds the current crop region to the passed in [CaptureRequestOptions.Builder].
     */
    override fun addRequestOption(builder: CaptureRequestOptions.Builder) {
        // With no zoom set, requests keep whatever crop region they already had.
        if (currentCropRegion != null) {
            builder.options.insertOption(
                CaptureRequestOptions.createOption(CaptureRequest.SCALER_CROP_REGION),
                currentCropRegion
            )
        }
    }

    /**
     * Returns the current crop region if it has been set, otherwise the
     * active array size of the sensor.
     */
    override fun getCropRegion(): Rect? {
        return currentCropRegion ?: characteristics
            .get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
    }

    /**
     * Gets the max zoom ratio of the camera.
     */
    override fun getMaxZoom(): Float {
        val ratio =
            characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
        return if (ratio == null || ratio < 1f) {
            // A missing max digital zoom or one below 1 is treated as no zoom.
            1f
        } else {
            ratio
        }
    }

    /**
     * Gets the min zoom ratio, which is always 1.0f.
     */
    override fun getMinZoom(): Float {
        return 1f
    }

    /**
     * Looks at each [TotalCaptureResult] and completes the pending zoom once a
     * request with the pending crop region has gone through.
     */
    override fun onCaptureResult(result: TotalCaptureResult) {
        if (completer != null) {
            val request = result.request
            val requestCropRegion =
                request?.get(CaptureRequest.SCALER_CROP_REGION)

            // Completes only when a request carries exactly the pending rectangle, compared by its
            // coordinates.
            if (pendingCropRegion != null && pendingCropRegion == requestCropRegion
            ) {
                completer!!.set(null)
                completer = null
                pendingCropRegion = null
            }
        }
    }

    /**
     * Clears the crop regions and fails the pending completer, if any.
     */
    override fun reset() {
        // Fails the pending operation rather than leaving its future unresolved.
        pendingCropRegion = null
        currentCropRegion = null
        if (completer != null) {
            completer!!.setException(
                CameraControl.OperationCanceledException("Camera is not active.")
            )
            completer = null
        }
    }

    /**
     * Starts a zoom ratio operation, cancelling any previously submitted operation.
     *
     *
     * This also sets the current crop region to be applied to capture requests.
     */
    override fun setZoomRatio(zoomRatio: Float, newCompleter: CallbackToFutureAdapter.Completer<Void>) {
        val activeRect = characteristics
            .get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)

        // Centred crop region of 1/zoomRatio of the active array size.
        val cropWidth = activeRect!!.width() / zoomRatio
        val cropHeight = activeRect.height() / zoomRatio
        val left = (activeRect.width() - cropWidth) / 2f
        val top = (activeRect.height() - cropHeight) / 2f
        currentCropRegion = Rect(
            left.toInt(),
            top.toInt(),
            (left + cropWidth).toInt(),
            (top + cropHeight).toInt()
        )

        // The old future is failed before being replaced, so its caller is not left waiting.
        if (completer != null) {
            completer!!.setException(
                CameraControl.OperationCanceledException("There is a new zoomRatio being set")
            )
        }
        pendingCropRegion = currentCropRegion
        completer = newCompleter
    }

    class SampledPoints(
        private val elevation: androidx.compose.animation.core.AnimationVector,
        start: Float,
        end: Float
    ) :
        IndexedSpecs {
        /**
         * One FloatRangeSpec per element, built once at construction.
         */
        private val points = (0 until elevation.size())
            .map { i -> FloatRangeSpec(start, end, elevation.get(i)) }
            .toList()

        override fun get(index: Int): FloatSpec {
            return points[index]
        }

    }

    class ConstantPoints(
        start: Float,
        end: Float
    ) : IndexedSpecs {
        private val point = FloatRangeSpec(start, end)

        /**
         * The same spec is returned for every index.
         */
        override fun get(index: Int): FloatSpec {
            return point
        }
    }

    companion object {
        @JvmStatic
        fun <V : androidx.compose.animation.core.AnimationVector> evaluateScaled(of: VectorSpec<V>, l: Long, elevation: V, elevation1: V, elevation2: V): V {
            // l is multiplied by 1,000,000 before evaluation, so 2 becomes 2,000,000. Large values
            // overflow silently.
            return of.valueAt(l * 1000000L, elevation, elevation1, elevation2)
        }
    }
}
