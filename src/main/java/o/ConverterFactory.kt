package o

/**
 * T is fixed per factory, while V is chosen on each call by the converter passed in.
 */
interface ConverterFactory<T> {
    /** Creates a spec that works on the vectors of [typeConverter]. */
    fun <V : getCardElevation> create(typeConverter: resize<T, V>): sizeOf<V>
}
