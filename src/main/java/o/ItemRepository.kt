package o

/** Reads items from its provider's current source (see [TagListLambda], [TagWriteLambda]). */
interface ItemRepository {
    val sourceProvider: SourceProvider

    interface SourceProvider {
        fun currentSource(): ItemSource
    }

    interface ItemSource {
        suspend fun fetchList(): Any?
        suspend fun fetchValue(): Any?
    }
}
