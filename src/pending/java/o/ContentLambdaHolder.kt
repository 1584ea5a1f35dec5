/*
 * At object initialization, wraps ContentLambda's companion in a single keyed lambda once.
 * content() then returns that same instance on every call.
 */
package o

internal object ContentLambdaHolder {
    private val contentLambda: Function2<ComposeContext, Int, Unit>

    init {
        val keyedLambda = KeyedLambdaImpl(-985536484, false)
        keyedLambda.update(ContentLambda)
        @Suppress("UNCHECKED_CAST")
        contentLambda = (keyedLambda as KeyedLambda) as Function2<ComposeContext, Int, Unit>
    }

    @JvmStatic
    fun content(): Function2<ComposeContext, Int, Unit> = contentLambda
}
