/*
 * Suspend call that scrolls the held pager state to its index.
 */
package o

internal class PageSelectionCoroutine(
    private val preference: PagerStateHolder,
    private val index: Int
) {
    suspend operator fun invoke() {
        PagerStateHolder.scrollToPage(preference, index)
    }
}
