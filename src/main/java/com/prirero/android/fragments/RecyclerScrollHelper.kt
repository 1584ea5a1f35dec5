package com.prirero.android.fragments

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Follows the scrolling of the blocks list: a running scroll of the list ([job]) stops as soon as
 * the user drags the list, or when the fragment's view goes.
 */
class RecyclerScrollHelper {

    val job: AtomicReference<ScrollJob?> = AtomicReference(null)

    private var recyclerView: WeakReference<RecyclerView>? = null

    val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                job.getAndSet(null)?.stop()
            }
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = WeakReference(recyclerView)
    }

    /** A scroll of the list that runs until it is stopped. */
    inner class ScrollJob {
        fun stop() {
            recyclerView?.get()?.stopScroll()
        }
    }
}
