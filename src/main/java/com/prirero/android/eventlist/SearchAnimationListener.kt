/*
 * Reacts to the end of a search animation. When leaving search mode it hides the fragment's search
 * layout, and when entering it hides the back, search, accounts and legal buttons.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import o.ViewVisibility

class SearchAnimationListener(
    private val searching: Boolean,
    private val fragment: EventListFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!searching) {
            ViewVisibility.hide(
                fragment.binding.searchLayout
            )
        } else {
            fragment.backButton.setVisible(false, false)
            fragment.searchButton.setVisible(false)
            fragment.accountsButton.setVisible(false)
            fragment.legalButton.setVisible(false)
        }
    }
}
