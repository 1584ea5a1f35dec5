package o

/**
 * Complex number class.
 * [_real] and [_imaginary] are the real and imaginary part
 * of the complex number respectively.
 */
data class ComplexDouble(@JvmField var _real: Double, @JvmField var _imaginary: Double)
