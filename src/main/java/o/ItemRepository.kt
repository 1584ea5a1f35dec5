package o

/**
 * Declared nowhere in the first commit; written from its callers `o/TagWriteLambda` (a value) and
 * `o/TagListLambda` (a list): a repository whose source provider gives the source in use now, asked
 * again on every call, and that source fetches what it holds. No file implements it.
 */
interface ItemRepository {
    val sourceProvider: SourceProvider

    interface SourceProvider {
        fun currentSource(): Source
    }

    interface Source {
        suspend fun fetchValue(): Any?

        suspend fun fetchList(): Any?
    }
}
