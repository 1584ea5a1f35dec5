package o

/**
 * Consumer that ignores the value it is given.
 */
object NoOpFadeInConsumer : Function1<FadeInCallback, Unit> {
    /**
     * Returns Unit with no side effect, so any callback passed is dropped.
     */
    override fun invoke(p1: FadeInCallback) = Unit
}
