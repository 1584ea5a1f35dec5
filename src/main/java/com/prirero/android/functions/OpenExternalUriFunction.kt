package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import android.net.Uri
import androidx.core.os.bundleOf
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

class OpenExternalUriFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // A missing "uri" entry means no navigation happens.
        val uri = getParameters()[uriParameter]

        if (uri != null) {
            // findNavController throws if the fragment is not hosted under a NavHostFragment.
            val controller = NavHostFragment.findNavController(fragment)
            controller.navigate(
                    R.id.to_custom_tab,
                    bundleOf(ChromeCustomTabsNavigator.URI_KEY to Uri.parse(uri as String)),
                    null,
                    null)
        }
    }

    companion object {
        const val uriParameter = "uri"
    }
}
