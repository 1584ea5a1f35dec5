package com.prirero.android.fragments.dialogs.feed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.DialogFragment
import com.reckitt.eventapp.R
import java.io.File

/**
 * The camera over the screen it was opened from (the attachment block's camera tile): the screen
 * behind it ("CameraDialogFragment#ClippingBackground") under the back camera's preview (CameraX),
 * a button that takes the preview's picture and one that closes. The picture is saved as a JPEG in
 * the app's cache and handed to the callbacks as a file Uri; closing hands on null. The screen behind
 * is taken out of the arguments once the dialog is created, so the saved state does not carry it.
 */
class CameraDialogFragment : DialogFragment() {

    private var callbacks: CameraDialogCallbacks? = null
    private var previewView: PreviewView? = null
    private var clippingBackground: Bitmap? = null

    fun setCameraDialogCallbacks(callbacks: CameraDialogCallbacks?) {
        this.callbacks = callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clippingBackground = arguments?.getParcelable(ARG_CLIPPING_BACKGROUND)
        arguments?.remove(ARG_CLIPPING_BACKGROUND)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val background = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
        clippingBackground?.let { background.setImageBitmap(it) }
        root.addView(background, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val preview = PreviewView(context).also { previewView = it }
        root.addView(preview, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val buttons = LinearLayout(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
        buttons.addView(Button(context).apply {
            id = R.id.camera_dialog_close
            setText(R.string.camera_dialog_close)
            setOnClickListener { finish(null) }
        })
        buttons.addView(Button(context).apply {
            id = R.id.camera_dialog_take_photo
            setText(R.string.camera_dialog_take_photo)
            setOnClickListener { finish(takePicture()) }
        })
        root.addView(buttons, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            val preview = previewView ?: return@addListener
            val useCase = Preview.Builder().build()
            useCase.setSurfaceProvider(preview.surfaceProvider)
            future.get().bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, useCase)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onDestroyView() {
        previewView = null
        super.onDestroyView()
    }

    /** The preview's picture as a JPEG in the app's cache. */
    private fun takePicture(): Uri {
        val bitmap = previewView!!.bitmap ?: previewView!!.drawToBitmap()
        val file = File(requireContext().cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private fun finish(uri: Uri?) {
        callbacks?.onCameraResult(uri)
        dismiss()
    }

    companion object {
        const val ARG_CLIPPING_BACKGROUND = "CameraDialogFragment#ClippingBackground"
    }
}
