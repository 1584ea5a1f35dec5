// Stand-in for androidx.paging (not served): a RecyclerView adapter over PagingData. It shows the
// values loaded so far, compared by the given DiffUtil.ItemCallback; asking for the last one
// (getItem, as binding it does) loads the next page in the lifecycle's scope, as paging's prefetch does.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<VH>() {

    private val differ = AsyncListDiffer(this, diffCallback)
    private var data: PagingData<T>? = null
    private var scope: CoroutineScope? = null
    private var loadingNext = false

    /** Shows [pagingData]'s values; the pages after them load in [lifecycle]'s scope. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        scope = lifecycle.coroutineScope
        show(pagingData)
    }

    private fun show(pagingData: PagingData<T>) {
        data = pagingData
        differ.submitList(pagingData.items)
    }

    protected fun getItem(position: Int): T? {
        if (position == itemCount - 1) loadNextPage()
        return differ.currentList.getOrNull(position)
    }

    /** The value at [index], without loading anything. */
    fun peek(index: Int): T? = differ.currentList.getOrNull(index)

    fun snapshot(): ItemSnapshotList<T> = ItemSnapshotList(differ.currentList)

    override fun getItemCount(): Int = differ.currentList.size

    private fun loadNextPage() {
        val current = data ?: return
        val state = current.loadState
        if (loadingNext || state !is LoadState.NotLoading || state.endOfPaginationReached) return
        loadingNext = true
        scope?.launch {
            val next = current.loadNextPage()
            loadingNext = false
            show(next)
        }
    }
}

/** The values an adapter shows now. */
class ItemSnapshotList<T>(val items: List<T>)
