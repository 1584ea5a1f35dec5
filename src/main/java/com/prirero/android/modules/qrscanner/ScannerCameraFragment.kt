/*
 * Once the camera provider is ready, the preview and a frame analysis are bound to the view's
 * lifecycle. Frames are scanned on one background thread. ScannerFrameAnalyzer passes each frame
 * back through the companion entry to analyze. ML Kit reads the frame, any QR value goes to the
 * view model, and then the frame is closed. onDestroyView releases the camera and the thread, and
 * onDestroy closes the scanner. withViewModel must be called before frames arrive, or scans are
 * dropped.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.CameraFrame
import app.FrameAnalysis
import app.ScannerFrameAnalyzer
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerCameraBinding
import common.ScannerViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import o.Scan

/**
 * The camera behind the scanner's pages (added by ScannerNavFragment into its camera container):
 * the back camera's preview, and each frame (through ScannerFrameAnalyzer) read by the barcode
 * scanner; the first QR code of a frame goes to the view model as a Scan.
 */
class ScannerCameraFragment : Fragment(R.layout.fragment_scanner_camera) {

    /**
     * Set by withViewModel and cleared in onDestroy; while null, decoded codes go nowhere.
     */
    private var viewModel: ScannerViewModel? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; the provider listener checks it so
     * setup is skipped if the view is already gone.
     */
    private var _binding: FragmentScannerCameraBinding? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * One background thread per view: onDestroyView shuts it down, and the next view creates a new
     * one.
     */
    private var analysisExecutor: ExecutorService? = null
    /**
     * Built on the first analyzed frame and limited to QR codes, so other formats yield no
     * barcodes; it lives until onDestroy, across view recreation.
     */
    private val barcodeScanner: BarcodeScanner by lazy {
        BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
    }

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerCameraBinding.bind(view)
        val future = ProcessCameraProvider.getInstance(requireContext())
        // The provider arrives asynchronously, and the listener runs on the main thread, where
        // CameraX requires use cases to be bound.
        future.addListener({
            val binding = _binding ?: return@addListener
            val provider = future.get()
            cameraProvider = provider
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.cameraPreviewView.surfaceProvider)
            val executor = Executors.newSingleThreadExecutor()
            analysisExecutor = executor
            val analysis = FrameAnalysis.Builder()
                .setBackpressureStrategy(FrameAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(executor, ScannerFrameAnalyzer(this))
            // The provider is a process-wide singleton, so leftover use cases are unbound first;
            // binding to the view's lifecycle stops the camera when the view is destroyed.
            provider.unbindAll()
            provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** Reads the codes in one frame; the first one found is handed to the view model. */
    internal fun analyze(frame: CameraFrame) {
        // The frame's rotation is passed along so the scanner reads the image upright.
        val image = InputImage.fromBitmap(frame.toBitmap(), frame.rotationDegrees)
        // The frame is closed in the complete listener, so it is released whether the scan
        // succeeds or fails. firstNotNullOfOrNull skips barcodes that have no raw value; for
        // example, [null, "A", "B"] sends Scan("A").
        barcodeScanner.process(image)
            .addOnSuccessListener { barcodes ->
                barcodes.firstNotNullOfOrNull { it.rawValue }?.let { code -> viewModel?.sendAction(Scan(code)) }
            }
            .addOnCompleteListener { frame.close() }
    }

    /**
     * The camera is unbound first so no new frames are produced, and then the executor is shut
     * down; tasks already running still finish.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cameraProvider?.unbindAll()
        cameraProvider = null
        analysisExecutor?.shutdown()
        analysisExecutor = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        barcodeScanner.close()
        viewModel = null
    }

    /**
     * The static entry the analyzer calls with the fragment and each frame; it only forwards to
     * analyze.
     */
    companion object {
        /** The frame listener's entry (ScannerFrameAnalyzer calls it by this name). */
        @JvmStatic
        fun `$r8$lambda$bV8MCxNsaa5UoMpzfdZ1ZYRpJFA`(fragment: ScannerCameraFragment, frame: CameraFrame) {
            fragment.analyze(frame)
        }
    }
}
