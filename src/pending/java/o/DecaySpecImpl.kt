/*
 * Wraps a float decay as a vectorized decay, ignoring the converter passed in.
 */
package o

public class DecaySpecImpl<T>(
  private val decay: FloatDecay
) : DecaySpec<T> {
  public override fun <V : AnimVector> vectorize(converter: ValueConverter<T, V>): VectorizedDecay<V> = VectorizedFloatDecay(decay)
}
