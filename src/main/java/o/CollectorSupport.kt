/*
 * Bundles a supplier, an accumulator and an optional finisher into one StreamCollector that
 * returns each part exactly as it was given.
 */
package o

import java.util.function.Function as Mapper

public class CollectorSupport {
  public class SimpleCollector<T, A, R> private constructor(
    private val supplier: SourceHandle<A>,
    private val accumulator: Accumulator<A, T>,
    private val finisher: Mapper<A, R>?
  ) : StreamCollector<T, A, R> {
    /**
     * Builds a collector without a finisher, so finisher() returns null.
     */
    public constructor(
      supplier: SourceHandle<A>,
      accumulator: Accumulator<A, T>
    ) : this(supplier, accumulator, null)

    public override fun supplier(): SourceHandle<A> = supplier

    public override fun accumulator(): Accumulator<A, T> = accumulator

    public override fun finisher(): Mapper<A, R>? = finisher
  }
}
