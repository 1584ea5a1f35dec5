/*
 * Builds a paged stream of agenda rows for one day, seeded by a first-page map. A Pager creates a
 * SessionsPagingSource from the provider and the map. The resulting flow is cached in the view
 * model's scope, so collectors share loaded pages across configuration changes. The nested factory
 * hands both arguments to the constructor.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow

class AgendaDayViewModel(
    val agendaProvider: AgendaProvider,
    val firstPage: Map<String, Any?>
) : ViewModel() {

    /**
     * "limit" counts only when stored as an Int; a missing key or any other type gives 50.
     */
    val pageSize: Int = (firstPage["limit"] as? Int) ?: 50

    /**
     * With a page size of 50, the first load is 50 rows and the next load starts within 12 rows of
     * the end (50 / 4, rounded down). Each invalidation builds a fresh source from the same map.
     */
    val flow: Flow<PagingData<BaseAgendaRowInfo>> = Pager(
        PagingConfig(
            pageSize = pageSize,
            initialLoadSize = pageSize,
            prefetchDistance = pageSize / 4,
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            SessionsPagingSource(
                agendaProvider,
                firstPage
            )
        }
    ).flow.cachedIn(viewModelScope)

    class Factory(
        private val agendaProvider: AgendaProvider,
        private val firstPage: Map<String, Any?>
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model.
            return AgendaDayViewModel(agendaProvider, firstPage) as T
        }
    }
}
