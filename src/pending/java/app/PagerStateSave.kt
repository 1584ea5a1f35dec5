package app

import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

/** Saver callback that stores the current page of a [PagerState]. */
public object PagerStateSave : Lambda<List<Int>>(2), (SaveScope, PagerState) -> List<Int> {

    override fun invoke(scope: SaveScope, state: PagerState): List<Int> {
        return listOf(
            ((state.currentPageState as State).currentValue() as Number).toInt(),
        )
    }
}
