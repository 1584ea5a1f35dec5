@file:OptIn(ExperimentalPagerApi::class)

package o

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import androidx.compose.runtime.State

/**
 * Stand-in: accompanist-pager's `PagerState` (served) under the name `o/PageSelection*` give it; hands
 * on to the served class.
 */
class PagerStateHolder(val state: PagerState = PagerState()) {
    /** The pager's current page, read as a state (a composition reading it follows page changes). */
    val currentPage: State<Int> = object : State<Int> {
        override val value: Int
            get() = state.currentPage
    }

    companion object {
        @JvmStatic
        suspend fun scrollToPage(holder: PagerStateHolder, page: Int) = holder.state.scrollToPage(page)
    }
}
