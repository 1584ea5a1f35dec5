package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import o.ExecutorTask

class OpenExternalUriFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        val uri = getParameters()[uriParameter]

        if (uri != null) {
            val controller = NavHostFragment.findNavController(fragment)
            controller.navigate(
                    R.id.to_custom_tab,
                    ExecutorTask.argsFor(uri as String),
                    null,
                    null)
        }
    }

    companion object {
        const val uriParameter = "uri"
    }
}
