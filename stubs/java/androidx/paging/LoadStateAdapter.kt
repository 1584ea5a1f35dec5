// Stand-in for androidx.paging (not served): an adapter of one row that shows a list's load state
// (while its next page loads, or after an error), beside the adapter of the list's own rows.
package androidx.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** The state shown: a row while loading or after an error, none once loaded. */
    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    final override fun getItemCount(): Int = if (loadState is LoadState.NotLoading) 0 else 1
}
