/*
 * Smooth scroller for scroll-to-top that always reports -1 as its snap preference.
 */
package com.prirero.android.fragments

import android.content.Context
import o.ListScroller

class ScrollToTopScroller(context: Context) : ListScroller(context) {

    override fun getSnapPreference() = -1

}
