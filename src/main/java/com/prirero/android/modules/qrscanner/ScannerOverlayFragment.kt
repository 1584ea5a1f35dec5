package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import common.CameraHelper
import common.ScannerViewModel
import internal.ServiceLocator
import shared.ViewNameProvider

class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation), ViewNameProvider {

    override val viewName = "scanner/overlay"

    private var viewModel: ScannerViewModel? = null

    private var _binding: FragmentScannerAnimationBinding? = null
    /**
     * Valid only from onViewCreated until onDestroyView; any access outside that span throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    @Suppress("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentScannerAnimationBinding.bind(view)
        binding.also {
            with(it) {
                scanningLabel.text = ServiceLocator.getTrHelper().translate("scanner_nav.progress")
            }

            // withViewModel must be called before the view reaches STARTED. The state flow is
            // looked up when this block first runs, so if it is null then, nothing is collected.
            viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                viewModel?.state?.map {
                    it.scanning
                }?.onEach { loading ->
                    with(it) {
                        // The cameraSurfaceFrame here comes from the binding captured when the
                        // view was created, and the surface is reset on every emission.
                        CameraHelper.resetSurface(cameraSurfaceFrame)
                        // the fragment's current binding, not the captured one
                        binding.loadingGroup.visibility = if (loading) View.VISIBLE else View.GONE
                    }
                }?.launchIn(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model reference is dropped, so withViewModel has to be called again before this
        // fragment's view is shown again.
        viewModel = null
    }
}
