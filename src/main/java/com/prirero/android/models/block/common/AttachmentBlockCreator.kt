/*
 * Lets the user attach one photo or video to a form block, picked from the gallery or captured
 * through a camera dialog, then previews it and exposes it as the block's input value.
 * setupBlockView shows either the picker layout or an image preview, depending on whether a URL is
 * already known. A gallery or camera result is routed by MIME type. Images are re-encoded to a
 * file on the IO dispatcher and then shown. Videos are length-checked, compressed behind a
 * progress dialog, then played. Remove clears the state shared by the creator and its view holder
 * and returns to the picker. The view holder turns what is shown into a map of contentType, data
 * and size. Saved bundle state replays the same preview paths on restore.
 */
package com.prirero.android.models.block.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.reckitt.eventapp.R
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CameraDialogCallbacks
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.gms.common.util.IOUtils
import shared.AppContext
import internal.ServiceLocator
import android.widget.ImageView as BlockImageView
import util.ClassDecoder
import common.DialogBuilder
import o.FilePathResolver
import shared.ReportKind
import shared.IntegrityReport
import o.NdkCrashLog
import core.PrireRoApp
import o.VideoPlayerView
import util.VideoUtils
import util.findActivity
import util.findNavFragment
import util.isImageMIMEType
import util.isVideoMIMEType
import util.loadBitmap
import common.ImageLoader
import common.TemplateRenderer
import common.ErrorReporter.report as reportException
import common.setSafeOnClickListener as setOnDebouncedClickListener
import util.toBitmap
import util.toFile
import util.toStream
import java.util.ArrayList
import java.util.HashMap

/**
 * Holds the latest picked URI and the video controller across picker, preview and remove
 * transitions; the view holder holds the values that become input and saved state.
 */
class AttachmentBlockCreator : NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {

    /**
     * Kept as a field so both the success path and the coroutine exception handler in
     * showPreviewVideo can dismiss the same dialog.
     */
    private var compressingVideoDialog: CompressingVideoDialog? = null
    /**
     * Created in placePreviewVideo, paused and resumed with block visibility, and released only by
     * the video Remove button.
     */
    private var controller: NdkCrashLog? = null

    /**
     * Set by every gallery or camera result, including null. getUrl falls back to it, and
     * placePreviewImage copies it into the view holder so it reaches the saved bundle.
     */
    private var mediaUri: Uri? = null

    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()

        // A null or empty URL means nothing is attached yet. Any other URL, from content or a
        // pick, is shown through the image preview path.
        if (TextUtils.isEmpty(getUrl())) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }

        return this
    }

    private fun getUrl(): String? {
        // The content's own url takes precedence; the picked URI is used only when that url is
        // null.
        return blockContent!!.url ?: mediaUri?.toString()
    }

    private fun setPickerMode() {
        viewHolder.mPickerLayout.visibility = View.VISIBLE
        viewHolder.mPreviewLayout.visibility = View.GONE
        // load gallery icon
        val galleryIconUrl = optionalRender(blockContent!!.galleryIconUrl)
        if (!TextUtils.isEmpty(galleryIconUrl)) {
            ImageLoader.loadImage(galleryIconUrl, viewHolder.mGalleryIcon as ImageView)
        }
        // load camera icon
        val cameraIconUrl = optionalRender(blockContent!!.cameraIconUrl)
        if (!TextUtils.isEmpty(cameraIconUrl)) {
            ImageLoader.loadImage(cameraIconUrl, viewHolder.mCameraIcon as ImageView)
        }
        // Resolves the theme's borderless selectable background to a resource id and applies it to
        // both tap areas.
        val typedValue = TypedValue()
        val theme = viewHolder.blockView.context.theme
        theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
        viewHolder.rlGallery.setBackgroundResource(typedValue.resourceId)
        viewHolder.rlCamera.setBackgroundResource(typedValue.resourceId)
        // The camera area is shown and given a listener only when the device reports at least one
        // camera; otherwise it is hidden and gets no listener.
        if (Camera.getNumberOfCameras() > 0) {
            viewHolder.rlCamera.visibility = View.VISIBLE
            viewHolder.rlCamera.setOnDebouncedClickListener(2000L) {
                try {
                    (viewHolder.itemView.findNavFragment() as BlocksNavFragment).requestCameraPermission {
                        val activity = viewHolder.itemView.findActivity()!!
                        val eventData = Bundle().apply {
                            // Turns the camera area's top-left screen position into its centre.
                            // For example, left 100 and width 200 give X = 200. The centre is
                            // passed to the dialog as the event point.
                            val evXY = IntArray(2)
                            viewHolder.rlCamera.getLocationOnScreen(evXY)
                            evXY[0] += viewHolder.rlCamera.measuredWidth / 2
                            evXY[1] += viewHolder.rlCamera.measuredHeight / 2
                            putInt("FeedCameraDialogFragment#EVENT_X", evXY[0])
                            putInt("FeedCameraDialogFragment#EVENT_Y", evXY[1])
                            putInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH", blockContent!!.videoMaxLength)
                            putStringArrayList("FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG", blockContent!!.supportedTypes)
                            // Snapshots the whole window as a bitmap and passes it to the dialog
                            // as its clipping background.
                            val clippingBackground = activity.window.decorView.rootView.toBitmap()
                            putParcelable("CameraDialogFragment#ClippingBackground", clippingBackground)
                        }

                        CameraDialogFragment()
                                .apply {
                                    arguments = eventData
                                    setCameraDialogCallbacks(object : CameraDialogCallbacks {
                                        override fun onCameraResult(uri: Uri?) {
                                            // The camera result is stored and previewed like a
                                            // gallery pick. A null result clears any earlier pick.
                                            mediaUri = uri
                                            uri?.let {
                                                val mediaMimeType = FilePathResolver.getMimeType(it)
                                                // A MIME type that is neither image nor video shows
                                                // nothing, but mediaUri keeps the URI.
                                                when {
                                                    mediaMimeType.isImageMIMEType() -> showPreviewImage(it)
                                                    mediaMimeType.isVideoMIMEType() -> showPreviewVideo(it)
                                                }
                                            }
                                        }
                                    })
                                }
                                .show(activity.supportFragmentManager, "FeedCameraDialog")
                    }
                } catch (e: Exception) {
                    reportException(e)
                }
            }
        } else {
            viewHolder.rlCamera.visibility = View.GONE
        }
        // Unlike the camera area, the gallery area uses a plain click listener with no delay
        // argument.
        viewHolder.rlGallery.setOnClickListener { requestMediaFromGallery() }
    }

    /**
     * Also reached from the "try again" button of the image error dialog, so retries always go to
     * the gallery.
     */
    private fun requestMediaFromGallery() {
        try {
            (viewHolder.itemView.findNavFragment() as BlocksNavFragment).requestMediaFromGallery {
                // Stored before the type check. A null result clears the earlier URI but leaves
                // the current preview on screen.
                mediaUri = it
                it?.let {

                    val mediaMimeType = FilePathResolver.getMimeType(it)
                    when {
                        mediaMimeType.isImageMIMEType() -> showPreviewImage(it)
                        mediaMimeType.isVideoMIMEType() -> showPreviewVideo(it)
                    }
                }
            }
        } catch (e: Exception) {
            reportException(e)
        }
    }

    private fun showPreviewImage(imageUri: Uri) {
        // Loaded synchronously before the coroutine starts, so an exception from this call is not
        // routed to the handler below.
        val source = loadBitmap(AppContext.get().contentResolver, imageUri, true)

        // Failures inside the launched block are reported, then a dialog offers to pick again from
        // the gallery or to dismiss.
        val handler = CoroutineExceptionHandler { _, ex ->
            reportException(ex)
            val translator = ServiceLocator.getTrHelper()
            DialogBuilder(viewHolder.blockView.context)
                    .setMessage(translator.translate("camera_nav.image_format_not_supported"))
                    .setPositiveButton(translator.translate("general.try_again")) { _, _ ->
                        requestMediaFromGallery()
                    }
                    .setNegativeButton(translator.translate("general.dismiss")) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        }

        // The IO work runs in withContext, and placePreviewImage runs afterwards on the scope's
        // own dispatcher.
        PrireRoApp.composition.appScope().launch(handler) {
            val compressedImagePath = withContext(Dispatchers.IO) {
                // Only the last path segment of this path is used, as the file name for the
                // re-encoded bytes.
                val imagePath = FilePathResolver.getImageDataAsTemporaryImage(AppContext.get(), imageUri)
                // Re-encodes the loaded bitmap, copies the bytes, closes the stream quietly and
                // writes the bytes to a file with toFile, whose result becomes the preview path.
                val stream = source.toStream()
                val imageAsBytes = stream.toByteArray()
                IOUtils.closeQuietly(stream)
                ByteArrayInputStream(imageAsBytes).toFile(Uri.parse(imagePath).lastPathSegment)
            }
            placePreviewImage(compressedImagePath)
        }
    }

    private fun placePreviewImage(compressedImagePath: String?) {
        // decodeFile returns null when the path cannot be decoded. The image then has no drawable,
        // and getImageInput yields an empty map.
        val bitmapImage = BitmapFactory.decodeFile(compressedImagePath)
        setImagePreviewMode()
        viewHolder.mImage.setImageBitmap(bitmapImage)
        // The path kept in the tag becomes the "data" entry of the image input.
        viewHolder.mImage.tag = compressedImagePath
        // Copies the source URI so getBundleToRestore can save it and restoreFromBundle can
        // rebuild the preview.
        viewHolder.imageUri = mediaUri
    }

    private fun showPreviewVideo(videoUri: Uri) {
        // Too long only shows a toast; the picker and all state stay unchanged.
        if (VideoUtils.isVideoTooLong(videoUri, videoMaxLengthInMillis)) {
            Toast.makeText(AppContext.get(), "Video cannot last more than ${blockContent!!.videoMaxLength} sec", Toast.LENGTH_SHORT).show()
        } else {
            showCompressingVideoDialog()
            val handler = CoroutineExceptionHandler { _, ex ->
                reportException(ex)
                dismissCompressingVideoDialog()
                Toast.makeText(AppContext.get(), "Video file is corrupted or empty", Toast.LENGTH_SHORT).show()
            }
            // The progress dialog is dismissed on both the success path and the handler path, so
            // it never outlives the work.
            PrireRoApp.composition.appScope().launch(handler) {
                val videoUrl = withContext(Dispatchers.IO) {
                    prepareVideo(videoUri)
                }
                dismissCompressingVideoDialog()
                placePreviewVideo(videoUrl)
            }
        }
    }

    /**
     * videoMaxLength is in seconds; for example, 60 becomes 60000 ms for the length check.
     */
    private val videoMaxLengthInMillis: Long
        get() = blockContent!!.videoMaxLength * 1000L

    private fun showCompressingVideoDialog() {
        // Without a hosting activity no dialog is created, and the dismiss calls act on whatever
        // the field already holds.
        viewHolder.itemView.findActivity()?.let { activity ->
            compressingVideoDialog = CompressingVideoDialog.newInstance()
                    ?.apply { show(activity.supportFragmentManager, "FeedCompressVideoDialog") }
        }
    }

    private fun dismissCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    /**
     * Runs inside the IO context. It stores the thumbnail first, so getVideoInput can build its
     * thumbnail entry, then returns the compressed file's path.
     */
    private fun prepareVideo(videoUri: Uri): String {
        viewHolder.videoThumbnail = VideoUtils.getThumbnailFromFile(videoUri)

        return VideoUtils.compressVideoFromFile(videoUri)
    }

    private fun placePreviewVideo(videoUrl: String?) {
        // Switches inputValue to the video map and records the file URI, which getBundleToRestore
        // saves.
        viewHolder.isVideoPost = true
        viewHolder.videoUri = Uri.parse(videoUrl)

        // A new controller is created on every call; only the latest one is paused, resumed or
        // released afterwards.
        controller = NdkCrashLog(AppContext.get())

        controller!!.load(videoUrl!!)
        controller!!.setPlaying(true)
        // The controller is attached to the player view before the layout switches to preview
        // mode.
        viewHolder.playerView.setController(controller)

        setVideoPreviewMode()
    }

    private fun releaseExoVideoPlayer() {
        controller?.release()
    }

    private fun setImagePreviewMode() {
        // The check result is cached for 2004 ms; a mismatch ends in a deliberate division by zero.
        run integrityCheck@{
            // The last check time is read from the static field RemoteActionCompatParcelizer, and
            // -1 means no check has run. The cache is valid while now is at most that time plus
            // 2004 ms. Any reflection failure is rethrown as a bare RuntimeException.
            val cacheValid = try {
                val lastCheckTime = (ClassDecoder.decode(177, 32, 14853.toChar()) as Class<*>)
                        .getField("RemoteActionCompatParcelizer").getLong(null)
                lastCheckTime != -1L && lastCheckTime + 2004L >= Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val checkResult: Array<Any?>
            if (cacheValid) {
                checkResult = (ClassDecoder.decode(177, 32, 14853.toChar()) as Class<*>)
                        .getField("IconCompatParcelizer").get(null) as Array<Any?>
            } else {
                // The application context comes from ActivityThread.currentApplication. If none is
                // available, the labelled block returns early, the check is skipped, and the
                // preview setup below still runs.
                var context = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrityCheck
                }
                // The identity hash of this creator is passed with the context and 4 to the check
                // method.
                val identityHashCode = System.identityHashCode(this)
                checkResult = try {
                    Class.forName("com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy")
                            .getMethod("AudioAttributesCompatParcelizer", Context::class.java,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, context, identityHashCode, 4) as Array<Any?>
                } catch (e: Throwable) {
                    // Rethrows the cause, when present, so callers see the underlying exception
                    // rather than the reflection wrapper.
                    throw e.cause ?: e
                }
                (ClassDecoder.decode(177, 32, 14853.toChar()) as Class<*>)
                        .getField("IconCompatParcelizer").set(null, checkResult)
                // The fresh result is stored first and the timestamp second. A later call within
                // 2004 ms then reads the stored IconCompatParcelizer array instead of running the
                // check again.
                val now = try {
                    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassDecoder.decode(177, 32, 14853.toChar()) as Class<*>)
                        .getField("RemoteActionCompatParcelizer").set(null, now)
            }
            // Only the first element of the two IntArrays at index 1 and index 0 is compared.
            val expected = (checkResult[1] as IntArray)[0]
            val actual = (checkResult[0] as IntArray)[0]
            if (actual != expected) {
                // Collects two values by calling the static RemoteActionCompatParcelizer and
                // IconCompatParcelizer methods on the result array, unwrapping reflection
                // exceptions as above.
                val details = ArrayList<Any?>()
                details.add(try {
                    (ClassDecoder.decode(1447, 25, 0.toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, checkResult)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                })
                details.add(try {
                    (ClassDecoder.decode(1447, 25, 0.toChar()) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, checkResult)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                })
                // Builds a DETAILED report from both values and the collected details before the
                // crash below.
                IntegrityReport(actual, expected, ReportKind.DETAILED, details)
                // (actual - 1) * actual is a product of consecutive integers, so it is even, and
                // it stays even under Int overflow. The divisor is therefore 0 and
                // ArithmeticException is thrown before makeText runs. For example, actual 7 gives
                // 6 * 7 = 42, and 42 % 2 = 0.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        // Renders and loads the content URL or the picked URI. placePreviewImage then sets its own
        // decoded bitmap after this call returns.
        getUrl()?.let {
            val rendered = optionalRender(it)
            if (!TextUtils.isEmpty(rendered)) {
                ImageLoader.loadImage(rendered, viewHolder.mImage as ImageView)
            }
        }

        // Uses the photo-specific label, or the generic label when that one is empty.
        viewHolder.mRemoveBtn.text = optionalRender(getRemoveImageLabel(blockContent!!))

        // The image Remove button has no player to release, so it only clears state and returns to
        // the picker.
        viewHolder.mRemoveBtn.setOnClickListener {
            clearPreviewStatus()
            setPickerMode()
        }
    }

    private fun setVideoPreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE
        viewHolder.mRemoveBtn.text = optionalRender(getRemoveVideoLabel(blockContent!!))
        viewHolder.mRemoveBtn.setOnClickListener {
            // The player is released before the state is cleared, while the controller field still
            // refers to it.
            releaseExoVideoPlayer()
            clearPreviewStatus()
            setPickerMode()
        }
    }

    /**
     * Clearing the content url as well as mediaUri makes getUrl return null, so a later
     * setupBlockView shows the picker. The image tag is left as is, but with no drawable
     * getImageInput returns an empty map.
     */
    private fun clearPreviewStatus() {
        viewHolder.mImage.setImageDrawable(null)
        blockContent!!.url = null
        mediaUri = null
        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
        viewHolder.imageUri = null
        viewHolder.videoUri = null
    }

    /**
     * An empty specific label falls back to the generic removeLabel; the same rule applies to the
     * video label below.
     */
    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String =
            if (attachmentContent.removePhotoLabel.isEmpty()) attachmentContent.removeLabel else attachmentContent.removePhotoLabel

    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String =
            if (attachmentContent.removeVideoLabel.isEmpty()) attachmentContent.removeLabel else attachmentContent.removeVideoLabel

    override fun themeBlockView(): AttachmentBlockCreator {
        if (blockDirectives.has(THEME_LABEL_COLOR)) {
            // The colour directive is rendered as a template and parsed. The null result is
            // asserted with !!, so the directive must render to a colour that parseColorOrNull
            // accepts.
            viewHolder.mRemoveBtn.setTextColor(ThemeHelper.getInstance().parseColorOrNull(TemplateRenderer.render(blockDirectives.path(THEME_LABEL_COLOR).asText(), getRenderValues()))!!)
        }

        if (blockDirectives.has(THEME_BUTTON_GRAVITY)) {
            val gravity = blockDirectives.path(THEME_BUTTON_GRAVITY).asText()
            // The cast requires the Remove button's parent to be a LinearLayout. Any gravity value
            // other than center or right falls back to LEFT.
            val layoutParams: LinearLayout.LayoutParams = viewHolder.mRemoveBtn.layoutParams as LinearLayout.LayoutParams
            when (gravity) {
                "left" -> layoutParams.gravity = Gravity.LEFT
                "center" -> layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                "right" -> layoutParams.gravity = Gravity.RIGHT
                else -> layoutParams.gravity = Gravity.LEFT
            }
            viewHolder.mRemoveBtn.layoutParams = layoutParams
        }

        return this
    }

    override fun onBlockVisible() {
        super.onBlockVisible()

        // Does nothing when no video has been previewed, because controller is still null.
        resumeVideoEventually()
    }

    private fun resumeVideoEventually() {
        controller?.setPlaying(true)
    }

    override fun onBlockHidden() {
        super.onBlockHidden()

        // Pauses only the latest controller; does nothing without one.
        pauseVideoEventually()
    }

    private fun pauseVideoEventually() {
        controller?.setPlaying(false)
    }

    override fun getBundleToRestore(): Bundle? {
        val blockState = Bundle()

        // Null URIs and a null thumbnail are stored as null entries. Restore skips them through
        // its null checks.
        blockState.putParcelable("imageUri", viewHolder.imageUri)
        blockState.putParcelable("videoUri", viewHolder.videoUri)
        blockState.putParcelable("videoThumbnail", viewHolder.videoThumbnail)

        return blockState
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // Reads this block's state from a nested bundle keyed by "blocks_nav_" plus the block
        // input key. Image and video entries are each replayed when present.
        bundle.getBundle("blocks_nav_" + getBlockInputKey())?.let { blockState ->
            blockState.getParcelable<Uri>("imageUri")?.let {
                mediaUri = it
                // Restoring an image runs the full load and re-encode path again, not just the
                // saved file.
                showPreviewImage(it)
            }
            blockState.getParcelable<Uri>("videoUri")?.let {
                viewHolder.videoThumbnail = blockState.getParcelable("videoThumbnail")
                // The saved video URI was made with Uri.parse from the compressed file path, so
                // its encoded path gives that path back for the player.
                placePreviewVideo(it.encodedPath)
            }
        }

    }

    companion object {
        /**
         * Directive keys read by themeBlockView.
         */
        private const val THEME_LABEL_COLOR = "color_label"
        private const val THEME_BUTTON_GRAVITY = "button_gravity"
    }

    /**
     * Finds every subview once in its initializers and turns the current preview into the block's
     * input map.
     */
    class AttachmentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {

        val mPickerLayout: RelativeLayout = blockView.findViewById(R.id.rlPicker)
        val mPreviewLayout: LinearLayout = blockView.findViewById(R.id.llPreview)
        val rlGallery: RelativeLayout = blockView.findViewById(R.id.rlGallery)
        val rlCamera: RelativeLayout = blockView.findViewById(R.id.rlCamera)
        val mGalleryIcon: BlockImageView = blockView.findViewById(R.id.ivGallery)
        val mCameraIcon: BlockImageView = blockView.findViewById(R.id.ivCamera)
        val mImage: BlockImageView = blockView.findViewById(R.id.ivImage)
        val mRemoveBtn: Button = blockView.findViewById(R.id.btnRemove)
        val playerView: VideoPlayerView = blockView.findViewById(R.id.pvVideo)

        /**
         * Written by the creator's preview and clear methods; read by inputValue and by
         * getBundleToRestore.
         */
        var isVideoPost: Boolean = false
        var imageUri: Uri? = null
        var videoUri: Uri? = null
        var videoThumbnail: Bitmap? = null

        /**
         * Returns 0 as the title id.
         */
        override val blockTitleId: Int get() {
            return 0
        }

        /**
         * Chooses the video or image map from isVideoPost; both return an empty map when nothing
         * usable is shown.
         */
        override val inputValue: Any? get() {
            return if (isVideoPost) {
                getVideoInput()
            } else getImageInput()
        }

        private fun getImageInput(): Any? {
            var input: MutableMap<String, Any> = HashMap()
            // Requires both a drawable and a non-empty tag; the drawable must be a BitmapDrawable
            // for the cast.
            if (mImage.drawable != null && mImage.tag?.toString()?.isNotEmpty() == true) {
                val bitmap = (mImage.drawable as BitmapDrawable).bitmap
                input = generateImageInputParams(bitmap, mImage.tag.toString())
            }
            return input
        }

        private fun getVideoInput(): Any? {
            var input: MutableMap<String, Any> = HashMap()
            // Scales the thumbnail so its longer side is 1200. A 1920×1080 thumbnail gives
            // 1200×675, a 1080×1920 one gives 675×1200, and a square one takes the else branch and
            // gives 1200×1200.
            val thumbnaillImageMaxSide = 1200
            if (videoThumbnail != null) {
                val videoThumbnailAspectRatio = videoThumbnail!!.width.toDouble() / videoThumbnail!!.height
                var thumbnailHeight: Int
                var thumbnailWidth: Int
                if (videoThumbnail!!.height > videoThumbnail!!.width) {
                    thumbnailHeight = thumbnaillImageMaxSide
                    thumbnailWidth = (thumbnaillImageMaxSide * videoThumbnailAspectRatio).toInt()
                } else {
                    thumbnailWidth = thumbnaillImageMaxSide
                    thumbnailHeight = (thumbnaillImageMaxSide / videoThumbnailAspectRatio).toInt()
                }

                // If writing the thumbnail fails, the error is reported and "data" stays an empty
                // string, but the thumbnail entry is still added.
                var videoThumbnailData = ""
                try {
                    val imageBytes = videoThumbnail!!.toStream().toByteArray()
                    videoThumbnailData = ByteArrayInputStream(imageBytes).toFile("video_thumbnail.jpg")
                } catch (e: Exception) {
                    reportException(e)
                }

                val thumbnailData = HashMap<String, Any>()
                thumbnailData["contentType"] = "image/jpeg"
                thumbnailData["data"] = videoThumbnailData
                val thumbnailSize = HashMap<String, Any>()
                thumbnailSize["height"] = thumbnailHeight
                thumbnailSize["width"] = thumbnailWidth
                thumbnailData["size"] = thumbnailSize
                input["thumbnail"] = thumbnailData

                try {
                    // The video size entry reuses the scaled thumbnail dimensions rather than
                    // measuring the video.
                    input["data"] = videoUri.toString()
                    input["contentType"] = "video/mp4"
                    val videoSize = HashMap<String, Any>()
                    videoSize["height"] = thumbnailHeight
                    videoSize["width"] = thumbnailWidth
                    input["size"] = videoSize
                } catch (e: Exception) {
                    reportException(e)
                }

            }

            // Without a thumbnail this returns an empty map even when a video URI is set.
            return input
        }

        /**
         * Image size keys are image_height and image_width, unlike the height and width keys of
         * the video map.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any> {
            val input = HashMap<String, Any>()
            input["contentType"] = "image/jpeg"
            input["data"] = savedImagePath
            val size = HashMap<String, Any>()
            size["image_height"] = bitmap.height
            size["image_width"] = bitmap.width
            input["size"] = size
            return input
        }
    }
}
