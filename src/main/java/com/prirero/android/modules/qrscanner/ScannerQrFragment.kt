/*
 * Shows the scanner view model's QR code and an optional avatar drawn over it. withViewModel must
 * be called before the view starts; with no view model nothing is collected. While the view is at
 * least started, each state emission re-encodes the QR at 70% of the root view's shorter side and
 * reloads the avatar. The binding is valid only between onViewCreated and onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import common.BitmapUtils
import common.ImageLoader
import common.AppLog as Logger
import common.QrEncoder
import common.ScannerViewModel
import shared.ViewNameProvider

class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr), ViewNameProvider {

    override val viewName = "scanner/qr"

    private var viewModel: ScannerViewModel? = null
    private var _binding: FragmentScannerQrBinding? = null
    private val binding get() = _binding!!

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    @Suppress("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentScannerQrBinding.bind(view)

        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            // Each emission redraws both images. A null code or URL returns early and leaves the
            // previous image showing.
            viewModel?.state?.collect { scan ->
                setQrImage(scan.qrCode)
                setQrAvatar(scan.qrAvatarUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    internal fun setQrImage(qrCode: String?) {
        if (qrCode == null)
            return

        val qrContainer = binding.qrContainer

        // Posting runs the encoding later on the UI thread, after the root has had a chance to be
        // measured. qrImageSize reads measured sizes, which are zero before layout.
        qrContainer.post {
            try {
                qrContainer.setImageBitmap(QrEncoder.encode(qrCode, BarcodeFormat.QR_CODE, qrImageSize))
                qrContainer.cornerRadius = 50f
            }
            catch (e: WriterException) {
                // On failure only a log entry is written, and the container keeps its earlier
                // image.
                Logger.error(e, "Failed encoding QR")
            }
        }
    }

    /**
     * Set QR center avatar from URL
     * @param qrAvatarUrl - Avatar URL
     */
    internal fun setQrAvatar(qrAvatarUrl: String?) {
        if (qrAvatarUrl == null)
            return

        val context = requireContext()

        ImageLoader.loadImage(
            qrAvatarUrl,
            binding.qrAvatar,
            object : ImageLoader.Companion.LoadingListener {
                override fun onLoadingFailed(e: Exception?) {
                    // On a failed load the avatar is hidden rather than left showing a stale
                    // image.
                    binding.qrAvatar.visibility = View.GONE
                }

                override fun onLoadingComplete(resource: Drawable?) {
                    // A null drawable returns here, so the avatar's visibility stays as it was.
                    if (resource == null) return
                    with(binding.qrAvatar) {
                        visibility = View.VISIBLE
                        setImageBitmap(BitmapUtils.toBitmap(resource))
                        setBorderColor(Color.WHITE)
                        setBorderWidth(12f)
                        setOval(true)
                    }
                }
            }
        )
    }

    /**
     * Calculate the size of QR code, which should be 70% of the smaller of the root container measures,
     * depending on which orientation is currently active
     */
    private val qrImageSize: Int
        get() {
            // For a root measured 1080x1920 (portrait) the width 1080 is used; for 1920x1080 the
            // height 1080 is used. Both give 1080 * 0.7 = 756. Equal sides take the height branch.
            val dimension = if (binding.root.measuredHeight > binding.root.measuredWidth) {
                // portrait mode. use width
                binding.root.measuredWidth
            }
            else {
                binding.root.measuredHeight
            }

            // toInt truncates, so 1081 * 0.7 = 756.7 becomes 756.
            return (dimension * QR_SIZE_PERCENT).toInt()
        }

    companion object {
        private const val QR_SIZE_PERCENT = 0.7f
    }
}
