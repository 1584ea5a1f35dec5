package shared

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.FilterRepository

/**
 * The remote filters screen of a paginated list: loads the filter groups from the document's
 * "remote_ds_filters" (its "path" and the "filters" it asks for) and holds the user's choice, which
 * starts from what the store keeps under the list's key (its remote data source's path).
 */
class RemoteFiltersViewModel(private val doc: NavDoc) : ViewModel() {

    val filtersStore: FilterRepository = store

    val filtersKey: String = doc.remoteDs?.get("path") as? String ?: ""

    private val filtersPath: String = doc.remoteDsFilters?.get("path") as? String ?: ""

    var selectedFilters: MutableMap<String, List<String>> =
        filtersStore.filters.value[filtersKey]?.filters.orEmpty()
            .mapValues { (_, values) -> values.map { it.toString() } }.toMutableMap()

    /** Set once the user toggles a value; reported with the filter event. */
    var dirty = false

    val mutableUiState = MutableStateFlow(FiltersUiState(selections = selectedFilters.toMutableMap()))
    val uiState: StateFlow<FiltersUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Without a "filters" list nothing is loaded and the progress bar stays.
            @Suppress("UNCHECKED_CAST")
            val parameters = doc.remoteDsFilters?.get("filters") as? List<String> ?: return@launch
            // A null result (no active event, or a failed request) leaves the loading state.
            val filterSet = filtersStore.fetchFilters(filtersPath, parameters) ?: return@launch
            mutableUiState.update {
                it.copy(visibility = View.GONE, groups = filterSet.filters, expanded = true)
            }
        }
    }

    class Factory(private val doc: NavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RemoteFiltersViewModel(doc) as T
    }

    companion object {
        /** The one store of every list's filters: the filters screen writes it, the list reads it. */
        @JvmStatic
        val store: FilterRepository by lazy { FilterRepository() }
    }
}
