/*
 * Returns the value fetched from the repository's current source on each call.
 */
package o

class TagWriteLambda(private val key: ItemRepository) {
    suspend operator fun invoke(): Any? {
        val setName = key.sourceProvider.currentSource()
        return setName.fetchValue()
    }
}
