/*
 * Fetches the current source's list, giving an empty list instead of null.
 */
package o

class TagListLambda(private val key: ItemRepository) {
    suspend operator fun invoke(): List<*>? {
        return key.sourceProvider.currentSource().fetchList() as List<*>? ?: emptyList<Any>()
    }
}
