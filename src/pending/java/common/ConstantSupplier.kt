/*
 * Supplies the constant 4 and nests a zero-filled float vector of fixed size, whose dot product
 * sums the element-wise products.
 */
package common

class ConstantSupplier : Suppliers.ValueSupplier<Int> {
	override fun get(): Int = 4

	class FloatVector(private val size: Int) {
		@JvmField
		val values: Array<Float> = Array(size) { 0F }

		fun dot(other: FloatVector): Float {
			var acc = 0F
			for (i in 0 until size) {
				acc += values[i] * other.values[i]
			}
			return acc
		}

		companion object {
			@JvmField
			val instance = ConstantSupplier()
		}
	}
}
