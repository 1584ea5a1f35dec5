package common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import o.RowInflater

/**
 * The rows of a paginated list screen, made and bound by the document's row inflater. [submitData]
 * shows the rows loaded so far and reports their load state in [loadStateFlow]; binding the last row
 * asks for the next page. A click on a row hands its info to [itemClickListener].
 */
class PaginatedListAdapter(private val doc: RenderableNavDoc) :
    RecyclerView.Adapter<RowInflater.RowViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(info: BaseRowInfo?)
    }

    var itemClickListener: ItemClickListener? = null

    /** The load state of the rows shown, under the name the screen reads it by. */
    class LoadStates(val AudioAttributesCompatParcelizer: LoadState)

    private val mutableLoadState = MutableStateFlow(LoadStates(LoadState.Loading))
    val loadStateFlow: StateFlow<LoadStates> = mutableLoadState

    private var data: PagingData<BaseRowInfo>? = null
    private var items: List<BaseRowInfo> = emptyList()
    private val nextPages = MutableStateFlow(0)

    @Suppress("UNCHECKED_CAST")
    private val inflater: RowInflater<RowInflater.RowViewHolder, BaseRowInfo>
        get() = doc.inflater as RowInflater<RowInflater.RowViewHolder, BaseRowInfo>

    /** Shows [pagingData]'s rows, then appends each next page asked for until there is none. */
    suspend fun submitData(pagingData: PagingData<BaseRowInfo>) {
        show(pagingData)
        nextPages.collect {
            val current = data ?: return@collect
            if (it > 0 && current.loadState is LoadState.NotLoading &&
                !current.loadState.endOfPaginationReached) {
                show(current.loadNextPage())
            }
        }
    }

    private fun show(pagingData: PagingData<BaseRowInfo>) {
        data = pagingData
        items = pagingData.items
        notifyDataSetChanged()
        mutableLoadState.value = LoadStates(pagingData.loadState)
    }

    /** Drops the rows shown; the screen then loads the list again. */
    fun refresh() {
        data = null
        items = emptyList()
        notifyDataSetChanged()
        mutableLoadState.value = LoadStates(LoadState.Loading)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowInflater.RowViewHolder =
        inflater.createViewHolder(inflater.inflate(parent))

    override fun onBindViewHolder(holder: RowInflater.RowViewHolder, position: Int) {
        val info = items.getOrNull(position)
        if (info != null) {
            inflater.bind(holder, info)
            inflater.bindDetails(holder, info)
        }
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(info) }
        if (position == items.size - 1) nextPages.value = nextPages.value + 1
    }
}
