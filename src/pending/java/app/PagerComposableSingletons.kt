package app

import androidx.compose.foundation.lazy.LazyItemScope

/** Holds the composable lambda instance used for pager content. */
public object PagerComposableSingletons {

    private var contentLambda: (LazyItemScope, DpValue, UiComposer, Int) -> Unit

    init {
        val holder = ComposableLambdaHolder(-985541682, false)
        holder.update(PagerContentLambda)
        @Suppress("UNCHECKED_CAST")
        contentLambda = holder as (LazyItemScope, DpValue, UiComposer, Int) -> Unit
    }

    public fun content(): (LazyItemScope, DpValue, UiComposer, Int) -> Unit = contentLambda
}
