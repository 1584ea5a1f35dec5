/*
 * Supplies the host activity's default view-model factory; requireActivity throws if the fragment
 * is not attached.
 */
package com.prirero.android.fragments.sync

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SyncFragmentViewModelFactoryLambda(
	private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
	override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
