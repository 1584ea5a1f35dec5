package app

/** Holds the composable lambda instance used for pager content. */
public object PagerComposableSingletons {

    private var contentLambda: (ItemScope, DpValue, UiComposer, Int) -> Unit

    init {
        val holder = ComposableLambdaHolder(-985541682, false)
        holder.update(PagerContentLambda)
        @Suppress("UNCHECKED_CAST")
        contentLambda = holder as (ItemScope, DpValue, UiComposer, Int) -> Unit
    }

    public fun content(): (ItemScope, DpValue, UiComposer, Int) -> Unit = contentLambda
}
