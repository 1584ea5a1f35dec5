package o;

import android.view.View;

import com.prirero.android.databinding.FragmentScanActivationBinding;
import com.prirero.android.fragments.ActivateScanFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.reckitt.eventapp.R;

import internal.TrHelper;

/**
 * The view of the activation scan screen (fragment_scan_activation): the camera under the
 * crosshairs with its instruction; the screen shows no QR code of its own and nothing loads, so
 * those views stay hidden. The scan itself runs in ScanNavFragment.
 */
public class ActivateScanNavView {

    public final ActivateScanFragment fragment;
    public final NavDoc navDoc;
    public final FragmentScanActivationBinding binding;

    public ActivateScanNavView(ActivateScanFragment fragment, NavDoc navDoc, View rootView) {
        this.fragment = fragment;
        this.navDoc = navDoc;
        // The layout's root holds the camera container (under the toolbar when there is one).
        binding = FragmentScanActivationBinding.bind((View) rootView.findViewById(R.id.camera_container).getParent());
        binding.loadingProgressBar.setVisibility(View.GONE);
        binding.qrCode.setVisibility(View.GONE);
        binding.scanText.setText(TrHelper.getInstance().translate("instantiation.scan.text"));
    }
}
