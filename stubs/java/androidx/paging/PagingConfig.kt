// Stand-in for androidx.paging (not served): how many values a page holds and how far ahead the
// next page is asked for.
package androidx.paging

class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3,
)
