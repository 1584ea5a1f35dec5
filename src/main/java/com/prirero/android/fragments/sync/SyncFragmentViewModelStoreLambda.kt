/*
 * Returns the host activity's ViewModelStore, so resolved view models share the activity's
 * lifetime.
 */
package com.prirero.android.fragments.sync

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SyncFragmentViewModelStoreLambda(
	private val fragment: Fragment,
) : () -> ViewModelStore {
	override fun invoke() = fragment.requireActivity().viewModelStore
}
