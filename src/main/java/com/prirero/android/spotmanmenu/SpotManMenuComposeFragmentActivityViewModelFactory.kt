/*
 * Each call returns the hosting activity's default ViewModel factory, and throws if the fragment
 * is not attached to an activity.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SpotManMenuComposeFragmentActivityViewModelFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
      (fragment.requireActivity().defaultViewModelProviderFactory)
}
