package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerCameraBinding
import common.ScannerViewModel

/**
 * The camera behind the scanner's pages (added by ScannerNavFragment into its camera container).
 * The camera is a device this build has none of: its preview (the PreviewView stand-in) stays
 * empty and no frame is analysed, so no code is scanned and no Scan event reaches the view model.
 */
class ScannerCameraFragment : Fragment(R.layout.fragment_scanner_camera) {

    private var viewModel: ScannerViewModel? = null
    private var _binding: FragmentScannerCameraBinding? = null

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerCameraBinding.bind(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
    }
}
