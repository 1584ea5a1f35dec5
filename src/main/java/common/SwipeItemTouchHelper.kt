package common

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The list rows' swipe helper: swipes through [callback], and puts a swiped row back in place once
 * its swipe action was handed on.
 */
class SwipeItemTouchHelper(private val callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback) {
    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    /** Moves the swiped row back and lets it be swiped again. */
    fun resetItem(viewHolder: RecyclerView.ViewHolder) {
        val list = recyclerView ?: return
        callback.clearView(list, viewHolder)
        // re-attaching drops the helper's record of the swiped row
        super.attachToRecyclerView(null)
        super.attachToRecyclerView(list)
    }
}
