/*
 * Converts a Number with toInt, dropping any fraction: 2.9 becomes 2.
 */
package o

object ToIntMapper : (Number) -> Int {
    override fun invoke(value: Number) = value.toInt()
}
