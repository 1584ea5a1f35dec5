/*
 * Pairs a loading flag with optional paged rows, defaulting to false and null.
 */
package o

import androidx.paging.PagingData as RowInfoProvider
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class PaginatedListViewState(
    val loading: Boolean = false,
    val data: RowInfoProvider<BaseRowInfo>? = null,
)
