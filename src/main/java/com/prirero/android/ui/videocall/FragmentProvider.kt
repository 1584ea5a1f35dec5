/*
 * Wraps a fragment as a no-argument function that returns it, typed only as Any.
 */
package com.prirero.android.ui.videocall

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
