// Stand-in for androidx.paging (not served): Pager makes a PagingSource from its factory for each
// collection of [flow] and pages through it. Each PagingData it emits holds the values loaded so
// far and the load state; [PagingData.loadNextPage] appends the page after the last one, from the
// last page's next key, until a page has none (the end) or a load fails.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class Pager<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    val flow: Flow<PagingData<Value>> = flow {
        val fetcher = PageFetcher(pagingSourceFactory(), config)
        emit(fetcher.load(PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize, config.enablePlaceholders)))
    }
}

class PagingData<T : Any> internal constructor(
    val items: List<T>,
    val loadState: LoadState,
    private val next: (suspend () -> PagingData<T>)?,
) {
    /** The list with the next page appended; this one again when there is no next page. */
    suspend fun loadNextPage(): PagingData<T> = next?.invoke() ?: this

}

private class PageFetcher<Key : Any, Value : Any>(
    private val source: PagingSource<Key, Value>,
    private val config: PagingConfig,
) {
    private val pages = mutableListOf<PagingSource.LoadResult.Page<Key, Value>>()

    suspend fun load(params: PagingSource.LoadParams<Key>): PagingData<Value> {
        val items = { pages.flatMap { it.data } }
        return when (val result = source.load(params)) {
            is PagingSource.LoadResult.Error -> PagingData(items(), LoadState.Error(result.throwable), null)
            is PagingSource.LoadResult.Page -> {
                pages.add(result)
                val nextKey = result.nextKey
                if (nextKey == null) {
                    PagingData(items(), LoadState.NotLoading(true), null)
                } else {
                    PagingData(items(), LoadState.NotLoading(false)) {
                        load(PagingSource.LoadParams.Append(nextKey, config.pageSize, config.enablePlaceholders))
                    }
                }
            }
        }
    }
}

/** Shares the loaded data in [scope], so a new collector gets the latest without loading again. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, replay = 1)
