package com.prirero.android.activation.landingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.FragmentLandingPageBinding
import com.reckitt.eventapp.R
import common.ActivationInfoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screen shown while no event is stored: the start destination of the nav graph. Its button
 * loads the brand's activation settings and leads into the activation flow, the list of activation methods (ActivationListPageFragment), from
 * where the activation screens open one another through the nav graph's global actions.
 */
class LandingPageFragment : Fragment() {
    private var binding: FragmentLandingPageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val landing = FragmentLandingPageBinding.inflate(inflater, container, false)
        binding = landing
        return landing.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun defaultArgs(): NavDirections = ActionOnlyNavDirections(R.id.to_fragment_landing)
    }
}
