package o

class LazyValue<T>(valueProducer: () -> T) : ValueProvider<T> {
  /**
   * Kotlin's default lazy is synchronized, so the producer runs once, on the first value() call;
   * if it throws, the value stays uninitialized and the next call retries. Once it has run, the
   * producer is dropped so whatever it references can be collected, and a null result stays cached.
   */
  private val lazyValue = lazy(valueProducer)

  /** The Java form: a provider whose value() runs once. */
  constructor(provider: ValueProvider<T>) : this(provider::value)

  override fun value() = lazyValue.value
}
