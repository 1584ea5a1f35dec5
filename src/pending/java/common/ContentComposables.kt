package common

object ContentComposables {
    /**
     * Built once when the object initializes; content() always returns this same instance.
     */
    private val contentLambda: Function4<ComposeScope, DpValue, RecomposeContext, Int, Unit>

    init {
        // Fixed group key, not tracked.
        val lambda = ComposableLambdaHolder(-985535584, false)
        // VitalReadersContent becomes the lambda's body.
        lambda.update(VitalReadersContent)
        @Suppress("UNCHECKED_CAST")
        contentLambda = lambda as Function4<ComposeScope, DpValue, RecomposeContext, Int, Unit>
    }

    @JvmStatic
    fun content(): Function4<ComposeScope, DpValue, RecomposeContext, Int, Unit> = contentLambda
}
