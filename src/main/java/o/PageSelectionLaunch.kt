/*
 * Tab click handler: launches, in the given scope, a scroll of the pager to its stored index.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageSelectionLaunch(
    private val scope: CoroutineScope,
    private val preference: PagerStateHolder,
    private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        scope.launch { PageSelectionCoroutine(preference, index)() }
    }
}
