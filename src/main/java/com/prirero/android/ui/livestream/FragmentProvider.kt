/*
 * Wraps one fixed Fragment as a function that returns it on every call.
 */
package com.prirero.android.ui.livestream

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
