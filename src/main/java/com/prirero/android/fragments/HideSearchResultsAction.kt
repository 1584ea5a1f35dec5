package com.prirero.android.fragments

import android.view.View
import o.CarouselNavView

/** Hides the carousel's loading bar once its items have come. */
class HideSearchResultsAction(val fragment: CarouselNavFragment) {
    suspend operator fun invoke(items: List<Map<String, Any>>) {
        (fragment.navView as CarouselNavView?)?.let {
            // Nothing happens unless navView is a CarouselNavView and its bar is non-null.
            if (it.viewHolder.progressBar != null)
                it.viewHolder.progressBar.setVisibility(View.GONE)
        }
    }
}
