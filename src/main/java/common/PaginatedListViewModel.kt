package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import app.RemoteDataSource
import app.RemotePagingSource
import com.prirero.android.models.navdoc.DecoratedNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import o.FilterEntryFlow
import o.PaginatedListViewState
import o.RemoteFiltersViewState
import shared.RemoteFiltersViewModel

/**
 * The state of a paginated list screen: its search query and filters, and the pages of rows that
 * [RemotePagingSource] loads for them. A new query, new filters or a refresh request loads the list
 * again from its first page.
 */
class PaginatedListViewModel(private val doc: DecoratedNavDoc) : ViewModel() {

    private val mutableQuery = MutableStateFlow(doc.searchTerm.orEmpty())
    val queryFlow: StateFlow<String> = mutableQuery

    /** The filters chosen for this list on its filters screen: the store's set under the list's key. */
    val filtersFlow: StateFlow<RemoteFiltersViewState> =
        FilterEntryFlow(RemoteFiltersViewModel.store.filters, doc.remoteDs?.get("path") as? String ?: "")
            .map { set -> RemoteFiltersViewState(filters = set.filters.mapValues { (_, values) -> values.map { it.toString() } }) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, RemoteFiltersViewState())

    /** Set by the screen when the user pulls to refresh; cleared when the new data arrives. */
    val refreshing = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Tells the screen to drop the rows it shows: on every refresh request. */
    val dataInvalidations: Flow<Unit> = refreshRequests

    val isRefreshing: Flow<Boolean> = refreshing

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val results: Flow<PaginatedListViewState> = combine(
        queryFlow,
        filtersFlow,
        merge(flowOf(Unit), refreshRequests)
    ) { query, filters, _ -> query to filters }
        .flatMapLatest { (query, filters) ->
            Pager(PagingConfig(pageSize = 20)) {
                RemotePagingSource(
                    doc,
                    RemoteDataSource(),
                    doc.searchTemplate.orEmpty(),
                    query,
                    filters.filters.entries
                        .mapNotNull { (tag, values) -> tag?.let { it to values } }
                        .toMap()
                )
            }.flow.map { data ->
                refreshing.tryEmit(false)
                PaginatedListViewState(false, data)
            }.onStart { emit(PaginatedListViewState(true, null)) }
        }
        .shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    fun search(query: String) {
        mutableQuery.value = query
    }

    class Factory(private val doc: DecoratedNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaginatedListViewModel(doc) as T
    }
}
