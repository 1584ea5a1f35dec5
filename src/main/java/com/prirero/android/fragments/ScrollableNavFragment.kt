/*
 * Scrolls the fragment's list back to its first item when a local broadcast reports a tap on the
 * already active bottom navigation item. The receiver is registered in onResume and unregistered
 * in onPause, so only a resumed fragment reacts to the tap. Subclasses supply the RecyclerView,
 * and if it or its layout manager is null, the scroll is skipped.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.navdoc.NavDoc

import o.BaseNavView
import o.ErrorLog
import androidx.localbroadcastmanager.content.LocalBroadcastManager

abstract class ScrollableNavFragment<ND : NavDoc, V : BaseNavView<*, *>>: NavFragment<ND, V>() {

    protected abstract fun getRecyclerView(): RecyclerView?

    val scrollToTopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                scrollToTop()
            } catch (ex: Exception) {
                // Any failure while scrolling is logged here rather than thrown out of onReceive.
                ErrorLog.record(
                        ex,
                        "Couldn't scroll to top triggered from broadcast"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val topBottomFilter = IntentFilter("BottomNavigationNavFragment#TappedOnAlreadyActiveItem")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(scrollToTopReceiver, topBottomFilter)
    }

    override fun onPause() {
        // This pairs with the registration in onResume, so each resume adds the receiver only
        // once.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(scrollToTopReceiver)
        super.onPause()
    }

    private fun scrollToTop() {
        val scroller = ScrollToTopScroller(requireContext())
        scroller.targetPosition = 0
        getRecyclerView()?.layoutManager?.startSmoothScroll(scroller)
    }

}
