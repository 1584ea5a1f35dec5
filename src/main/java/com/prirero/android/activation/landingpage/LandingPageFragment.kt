package com.prirero.android.activation.landingpage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.ActivationScreens
import com.prirero.android.attributions.OpenSourceDialog
import com.prirero.android.attributions.OpenSourcePresenterImpl
import com.prirero.android.databinding.FragmentLandingPageBinding
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.ActivationInfo
import com.reckitt.eventapp.R
import common.ActivationInfoSource
import common.BrandingResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screen shown while no event is stored: the start destination of the nav graph. Its button
 * loads the brand's activation settings and leads into the activation flow, the list of activation methods (ActivationListPageFragment), from
 * where the activation screens open one another through the nav graph's global actions.
 * It is the activation footer ([ActivationScreens.FooterView], the binding's footer labels and images): its
 * centre label is the open-source libraries label, which opens the attributions ([OpenSourceDialog]).
 */
class LandingPageFragment : Fragment(), ActivationScreens.FooterView {
    private var binding: FragmentLandingPageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val landing = FragmentLandingPageBinding.inflate(inflater, container, false)
        binding = landing
        return landing.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.centerFooter?.setOnClickListener { showOpenSourceDialog() }
        showFossLibraryLabel()
        binding?.button?.setOnClickListener {
            // The activation list shows the brand's activation pages: loaded first (the stored copy
            // when the backend can't be reached).
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    runCatching { ActivationInfoSource.getActivationInfoOnline() }
                        .onFailure { ActivationInfoSource.getActivationInfoOffline() }
                }
                // A universal app asks for the brand first (the universal login page).
                val next = if (ActivationInfoSource.current.universalAppMode) R.id.to_fragment_universal_login else R.id.to_fragment_activation_list
                NavHostFragment.findNavController(this@LandingPageFragment).navigate(next, null, null, null)
            }
        }
    }

    override fun showOpenSourceDialog() {
        OpenSourceDialog().show(childFragmentManager, "open_source_dialog")
    }

    override fun createMailIntent(footer: ActivationInfo.Footer) {
        try {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(footer.url)))
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles mail links.
        }
    }

    override fun createCustomTabsIntent(footer: ActivationInfo.Footer) {
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(footer.url))
    }

    override fun setLeftFooterLabel(label: String) {
        binding?.leftFooter?.text = label
    }

    override fun setCenterFooterLabel(label: String) {
        binding?.centerFooter?.text = label
    }

    override fun setRightFooterLabel(label: String) {
        binding?.rightFooter?.text = label
    }

    /** The label reads the branding's title of the attributions, as the attributions screen's own title does. */
    override fun showFossLibraryLabel() {
        setCenterFooterLabel(BrandingResources.translate(OpenSourcePresenterImpl.TITLE_KEY_I18N, OpenSourcePresenterImpl.TITLE_KEY_I18N))
        binding?.centerFooter?.visibility = View.VISIBLE
    }

    override fun hideFossLibraryLabel() {
        binding?.centerFooter?.visibility = View.GONE
    }

    override fun showUniversalAppImage() {
        binding?.universalImage?.visibility = View.VISIBLE
        binding?.defaultAppImage?.visibility = View.GONE
    }

    override fun showDefaultAppImage() {
        binding?.defaultAppImage?.visibility = View.VISIBLE
        binding?.universalImage?.visibility = View.GONE
    }

    override fun setUniversalAppLabel(label: String) {
        binding?.universalDescriptionTextView?.text = label
    }

    override fun showUniversalAppLabel() {
        binding?.universalDescriptionTextView?.visibility = View.VISIBLE
    }

    override fun hideUniversalAppLabel() {
        binding?.universalDescriptionTextView?.visibility = View.GONE
    }

    override fun showScanIcon() {
        binding?.scanIconImage?.visibility = View.VISIBLE
    }

    override fun hideScanIcon() {
        binding?.scanIconImage?.visibility = View.GONE
    }

    /** The universal app's image sits on the theme's brand colour (its navigation bar's). */
    override fun themeUniversalAppImageBackgroundColor() {
        binding?.universalImage?.setBackgroundColor(ThemeHelper.getInstance().getNavigationBarColor())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun defaultArgs(): NavDirections = ActionOnlyNavDirections(R.id.to_fragment_landing)
    }
}
