package app

import kotlin.jvm.internal.Lambda

/** Saver callback that stores the current page of a [PagerState]. */
public object PagerStateSave : Lambda<List<Int>>(2), (SaveScope, PagerState) -> List<Int> {

    override fun invoke(scope: SaveScope, state: PagerState): List<Int> {
        return listOf(
            ((state.currentPageState as ConfigProvider).currentValue() as Number).toInt(),
        )
    }
}
