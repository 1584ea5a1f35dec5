/*
 * Shows a live camera preview on a SurfaceView and drives one android.hardware.Camera through the
 * surface lifecycle. The host opens the camera with openCamera and may call getPreviewSize to pick
 * a size. The holder callbacks then bind the surface. On each surfaceChanged they stop the
 * preview, reapply focus, flash, size and rotation, and restart it. Flash, torch and preview size
 * are only stored in fields and reach the camera at the next surfaceChanged. The nullable camera
 * and isReleased together track whether the device is held, and any camera error releases it.
 */
package app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import java.io.IOException
import common.AppLog

@SuppressLint("ViewConstructor")
class CameraPreview(context: Context, attrs: AttributeSet?) :
    SurfaceView(context, attrs), SurfaceHolder.Callback, Camera.ErrorCallback {


    /**
     * The cast throws ClassCastException if the view gets a non-Activity context, such as a
     * ContextWrapper. The activity is needed to read the display rotation.
     */
    private val activity: Activity = context as Activity
    private var surfaceHolder: SurfaceHolder? = null
    private var camera: Camera? = null
    /**
     * Set by releaseCamera and cleared by openCamera. It guards calls that must not reach a
     * released camera.
     */
    private var isReleased = false
    //Parameters
    @JvmField
    var cameraIndex = 0

    /**
     * Camera-pixel sizes picked by getPreviewSize. Both stay null until it succeeds, and
     * surfaceChanged then applies them as both preview and picture size.
     */
    private var previewWidth: Int? = null
    private var previewHeight: Int? = null
    /**
     * Only auto, on or off are ever stored here, through setFlashMode. It is used only when the
     * torch is off or unsupported.
     */
    private var currentFlashMode: String = Camera.Parameters.FLASH_MODE_AUTO
    /**
     * Once setTorchMode sets it, nothing in this class clears it.
     */
    private var torchEnabled = false
    private var previewCallback: Camera.PreviewCallback? = null


    init {
        // Registers this view for surface lifecycle callbacks on its own holder.
        holder.addCallback(this)
    }

    interface OnCameraEventListener {
        fun onEvent(index: Int, data: Any?, items: Array<EventItem>): EventResult
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        if (camera != null && !isReleased) {
            try {

                // A camera opened before the surface existed is bound here. A camera opened later
                // is bound by openCamera through surfaceHolder.
                camera!!.setPreviewDisplay(holder)
                // Re-arms the stored callback as a one-shot, so the next frame after binding is
                // delivered.
                setOneShotPreviewCallback(previewCallback)
            } catch (ex: IOException) {
                AppLog.error("Unable to start display", ex)
            }

        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.surface == null) {
            // the surface does not exist
            return
        }
        // Nothing happens until a camera has been opened.
        if (camera != null) {
            if (!isReleased) {
                // Parameters such as preview size must not change while the preview runs, so the
                // preview is stopped first.
                camera!!.stopPreview()
            }
            if (camera != null) {
                try {
                    val params = camera!!.parameters
                    try {

                        val focusModes = params.supportedFocusModes
                        // Focus mode is chosen in preference order: continuous picture, then
                        // macro, then auto. If none is supported, the current mode is kept.
                        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                            params.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                            params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                        }
                    } catch (ex: Exception) {
                        AppLog.warn("Unable to set Auto Focus", ex)
                    }

                    try {
                        val flashModes = params.supportedFlashModes
                        // Torch wins over the stored flash mode. For example, torchEnabled on a
                        // device without torch falls back to currentFlashMode. A device without
                        // flash may return null here; the resulting exception is caught so the
                        // other settings still apply.
                        if (torchEnabled && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        } else if (flashModes.contains(currentFlashMode)) {
                            params.flashMode = currentFlashMode
                        }
                    } catch (ex: Exception) {
                        AppLog.warn("Unable to set flash mode: " + ex.message)
                    }


                    val photoWidth = previewWidth
                    val photoHeight = previewHeight

                    if (photoWidth != null && photoHeight != null) {
                        try {
                            // The same camera-pixel size is used for preview and picture.
                            // getPreviewSize only picks sizes found in both supported lists,
                            // except in its fallback.
                            params.setPreviewSize(photoWidth, photoHeight)
                            params.setPictureSize(photoWidth, photoHeight)
                        } catch (ex: Exception) {
                            AppLog.warn("Unable to apply camera photo size", ex)
                        }

                    }



                    // All changes are written back in one call. If the camera rejects them, none
                    // of the settings above take effect and the error is logged.
                    camera!!.parameters = params
                } catch (ex: Exception) {
                    AppLog.error("Unable to setCameraParameters.", ex)
                }

            }
            try {

                // Rotation is recomputed on every surface change, so the preview follows device
                // rotation.
                camera!!.setDisplayOrientation(computeDisplayOrientation())
            } catch (e: Exception) {
                AppLog.warn("Unable to set display orientation: $e")
            }


            // Stores and binds the possibly new holder before the preview restarts.
            setHolder(holder)

            setOneShotPreviewCallback(previewCallback)

            // start preview with new settings
            try {
                if (camera == null) {
                    openCamera(cameraIndex)
                }
                camera!!.startPreview()
            } catch (ex: Exception) {
                AppLog.warn("Unable to start camera preview!", ex)
            }

        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)


        // Size comes from the suggested minimum and the parent spec. EXACTLY gives the spec size,
        // AT_MOST gives the smaller of the two, and UNSPECIFIED gives the minimum. The preview
        // aspect ratio plays no part.
        setMeasuredDimension(
            View.resolveSize(this.suggestedMinimumWidth, widthMeasureSpec),
            View.resolveSize(this.suggestedMinimumHeight, heightMeasureSpec)
        )

    }

    // rotation the preview needs to match the current display rotation
    private fun computeDisplayOrientation(): Int {
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraIndex, cameraInfo)
        val rotation = activity.windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        // The front camera is mirrored, so the summed offset is negated. For example, sensor 270
        // with display 90 gives (360 - 0) % 360 = 0. For the back camera, sensor 90 with display 0
        // gives 90.
        return if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + degrees) % 360) % 360
        } else {
            (cameraInfo.orientation - degrees + 360) % 360
        }
    }

    /**
     * Calculates preferred camera preview size based on given values. If failed to calculate -
     * returns null
     *
     * @param width      Desired width, f.e. screen width
     * @param height     Desired height, f.e. screen height
     * @return Camera.Size object or null
     */
    fun getPreviewSize(width: Int, height: Int): Camera.Size? {
        try {
            if (camera == null) {
                return null
            }

            // A zero request has no aspect to scale, so it returns null before querying sizes.
            if (width == 0 || height == 0) {
                return null
            }

            var size: Camera.Size? = null

            val sizes = camera!!.parameters.supportedPreviewSizes

            if (sizes != null) {
                // Walks the supported sizes in list order and stops at the first one smaller than
                // the request in either dimension. It keeps the last size that is also a picture
                // size. For example, sizes 1920x1080, 1280x720, 640x480 and a request of 1000x700
                // yield 1280x720, provided it is a picture size.
                for (s in sizes) {
                    if (s.width < width || s.height < height) {
                        break
                    }
                    var hasPictureSize = false
                    for (ps in camera!!.parameters.supportedPictureSizes) {
                        if (s.width == ps.width && s.height == ps.height) {
                            hasPictureSize = true
                            break
                        }
                    }
                    if (hasPictureSize) {
                        size = s
                    }
                }
                if (size == null) {
                    // fall back to the first supported preview size
                    size = sizes[0]
                }
            }

            if (size == null) {
                // Caught by the handler below, which logs the error and returns null.
                throw IOException("Unable to get supported sizes from camera")
            }
            // scale the requested size to the aspect ratio of the chosen preview size

            var resultWidth = width
            var resultHeight = height

            val orientation = computeDisplayOrientation()

            // At 90 or 270 degrees the camera width lies along the view height. Width 1080 and
            // size 1920x1080 give height 1080*1920/1080 = 1920. Otherwise height 1080 gives width
            // 1920.
            if (orientation == 90 || orientation == 270) {
                resultHeight = (width.toDouble() * size.width / size.height).toInt()
            } else {
                resultWidth = (height.toDouble() * size.width / size.height).toInt()
            }
            // The camera-pixel size is saved for surfaceChanged before the object is overwritten.
            // The returned Size therefore holds view dimensions, not a camera size.
            previewWidth = size.width
            previewHeight = size.height
            size.width = resultWidth
            size.height = resultHeight

            return size
        } catch (ex: Exception) {
            AppLog.warn("Unable to apply camera preview size", ex)
        }

        return null
    }

    @Throws(Exception::class)
    fun openCamera(cameraIndex: Int): Camera {
        // Camera.open throws a RuntimeException when the camera is busy. Callers must handle it as
        // well as the explicit exception.
        val camera = Camera.open(cameraIndex) ?: throw Exception("Camera not open")
        this.camera = camera

        // Installs the stored callback for every frame, unlike the one-shot path.
        camera.setPreviewCallback(previewCallback)
        camera.setErrorCallback(this)

        if (surfaceHolder != null) {
            // If the surface already exists, the preview display is bound immediately.
            camera.setPreviewDisplay(surfaceHolder)
        }
        isReleased = false
        return camera
    }

    fun releaseCamera() {
        // Does nothing when no camera is open, so repeated calls are harmless.
        val camera = camera ?: return
        camera.setPreviewCallback(null)
        camera.release()
        this.camera = null
        isReleased = true
    }

    /**
     * Values other than auto, on and off are ignored and keep the current mode. The mode reaches
     * the camera only at the next surfaceChanged.
     */
    fun setFlashMode(flashMode: String?) {
        if (flashMode == null) {
            return
        }
        if (Camera.Parameters.FLASH_MODE_AUTO == flashMode) {
            currentFlashMode = Camera.Parameters.FLASH_MODE_AUTO
            return
        }
        if (Camera.Parameters.FLASH_MODE_ON == flashMode) {
            currentFlashMode = Camera.Parameters.FLASH_MODE_ON
            return
        }
        if (Camera.Parameters.FLASH_MODE_OFF == flashMode) {
            currentFlashMode = Camera.Parameters.FLASH_MODE_OFF
        }

    }

    /**
     * Only stores the callback. An already open camera gets it at the next one-shot re-arm;
     * openCamera installs it for every frame.
     */
    fun setPreviewCallback(callback: Camera.PreviewCallback?) {
        this.previewCallback = callback
    }

    /**
     * With no open camera, the callback is neither applied nor stored.
     */
    fun setOneShotPreviewCallback(callback: Camera.PreviewCallback?) {
        val camera = camera ?: return
        if (isReleased) return
        this.previewCallback = callback
        camera.setOneShotPreviewCallback(callback)
    }

    /**
     * Only the flash-on string enables the torch. Any other value, including off, leaves it
     * unchanged.
     */
    fun setTorchMode(torchMode: String?) {
        if (torchMode == null) {
            return
        }
        if (Camera.Parameters.FLASH_MODE_ON == torchMode) {
            torchEnabled = true
        }
    }

    /**
     * Read by computeDisplayOrientation and by surfaceChanged. A camera that is already open is
     * not switched.
     */
    fun setCameraIndex(cameraIndex: Int) {
        this.cameraIndex = cameraIndex
    }

    /**
     * The holder is stored for later openCamera calls even when no camera is open. Binding
     * failures are only logged.
     */
    fun setHolder(holder: SurfaceHolder) {
        surfaceHolder = holder
        val camera = camera ?: return
        try {
            camera.setPreviewDisplay(holder)
        } catch (exception: Exception) {
            AppLog.debug("Unable to bind camera to holder")
        }

    }

    /**
     * Any camera error releases the camera and marks it released.
     */
    override fun onError(error: Int, camera: Camera) {
        releaseCamera()
    }
}
