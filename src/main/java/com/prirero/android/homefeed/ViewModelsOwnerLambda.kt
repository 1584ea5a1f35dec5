/*
 * Returns the stored fragment, typed as Any; Fragment is a ViewModelStoreOwner.
 */
package com.prirero.android.homefeed

import androidx.fragment.app.Fragment

class ViewModelsOwnerLambda(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment
}
