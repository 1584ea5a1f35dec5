/*
 * Each call returns the hosting activity's ViewModelStore, and throws when the fragment is not
 * attached to an activity.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SpotManMenuComposeFragmentActivityViewModelStore(
    private val fragment: Fragment
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = (fragment.requireActivity().viewModelStore)
}
