package com.prirero.android.fragments

import android.view.View
import o.CarouselNavView

class HideSearchResultsAction(val fragment: CarouselNavFragment) {
    suspend operator fun invoke(items: List<Map<String, Any>>) {
        (fragment.navView as CarouselNavView?)?.let {
            // Nothing happens unless navView is a CarouselNavView and its wrapper is non-null.
            if (it.searchResultReceiver().resultReceiverWrapper != null)
                it.searchResultReceiver().resultReceiverWrapper.setVisibility(View.GONE)
        }
    }
}
