package o

/**
 * The overloads differ only by parameter type, so the argument type picks the conversion.
 */
interface ValueConverter {
    fun floatValue(): Float
    fun floatValue(other: Float): Float
    fun scaleFloat(newFloat: Float): Float
    fun scaleLong(newLong: Long): Long
    fun toFloatValue(other: Int): Float
    fun toIntValue(newInt: Float): Int
    fun toIntValue(newInt: Long): Int
    fun toLongValue(newLong: Long): Long
    fun velocityFloat(): Float
    fun velocityFloat(newFloat: Long): Float
}
