@file:OptIn(ExperimentalPagerApi::class)

package o

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * Stand-in: accompanist-pager's `PagerState` (served) under the name `o/PageSelection*` give it; hands
 * on to the served class.
 */
class PagerStateHolder(val state: PagerState = PagerState()) {
    companion object {
        @JvmStatic
        suspend fun scrollToPage(holder: PagerStateHolder, page: Int) = holder.state.scrollToPage(page)
    }
}
