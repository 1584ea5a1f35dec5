/*
 * Builds the state for a filters screen from a NavDoc. On creation, a coroutine reads the filter
 * names from the doc and asks loader for the available filters. It pairs them with the choice
 * loader already keeps under remotePath and emits one State holding both, with isEnabled set. If
 * the doc has no filter list, or fetchFilters returns null, state stays loading.
 */
package o

import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import shared.RemoteFiltersViewModel

class FilterViewModel(
    private val doc: NavDoc,
    val loader: FilterRepository = RemoteFiltersViewModel.store
) : ViewModel() {

    private val filtersPath: String =
        doc.remoteDsFilters?.get("path") as? String ?: ""

    var isEnabled = false
    val remotePath =
        doc.remoteDs?.get("path") as? String ?: ""

    private val mutableState = MutableStateFlow(State(isLoading = true))
    val state: StateFlow<State> = mutableState.asStateFlow()

    private var filterMap: Map<String, List<Any>> = mutableMapOf()

    init {
        viewModelScope.launch {
            // A missing key, or a value that is not a list, ends the coroutine here.
            val parameters = doc.remoteDsFilters?.get("filters") as? List<String> ?: return@launch

            // This State equals the initial one, and StateFlow drops equal values, so collectors
            // see no new emission.
            mutableState.emit(
                State(
                    isLoading = true
                )
            )

            val filterSet: FilterSet? = loader.fetchFilters(filtersPath, parameters)
            // Falls back to an empty map when nothing is kept under remotePath. That is also the
            // case when the doc has no remoteDs path and remotePath is empty.
            filterMap = (
                    loader.filters.value[remotePath]
                        ?: FilterSet(emptyMap())
                        ).filters.toMutableMap()

            filterSet?.run {
                mutableState.emit(
                    State(
                        filterSet = filterSet.filters,
                        oldSet = filterMap.toMutableMap().let { FilterSet(it) }.filters,
                        isEnabled = true
                    )
                )
            }
        }
    }

    /** What the filters screen shows: loading, the groups to choose from, the choice kept before, whether it can be applied. */
    data class State(
        val isLoading: Boolean = false,
        val filterSet: Map<String, List<Any>> = emptyMap(),
        val oldSet: Map<String, List<Any>> = emptyMap(),
        val isEnabled: Boolean = false,
    )

    class Factory(private val doc: NavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FilterViewModel(doc) as T
        }
    }
}
