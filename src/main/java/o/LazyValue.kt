package o

class LazyValue<T>(valueProducer: () -> T) : ValueProvider<T> {
  /**
   * Kotlin's default lazy is synchronized, so the producer runs once, on the first value() call.
   */
  private val lazyValue = lazy(valueProducer)

  override fun value() = lazyValue.value
}
