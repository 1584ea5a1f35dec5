/*
 * Describes a fixed-length animation from a duration in milliseconds (300 by default), a start
 * delay (0 by default) and an interpolator. Both conversions ignore the converter and build a new
 * FixedDurationAnimation from those three values, and equality and hashing use the same three.
 */
package o

class FixedDurationSpec<T>(
    private val durationMillis: Int = 300,
    private val delay: Int = 0,
    private val interpolator: DevLogHandler = DevLogHandlers.defaultHandler()
) : SpecFactory<T> {
    override fun toTimedAnimation(converter: ValueConverter): TimedAnimation = FixedDurationAnimation(durationMillis, delay, interpolator)

    override fun toBoundedAnimation(converter: ValueConverter): BoundedAnimation {
        return FixedDurationAnimation(durationMillis, delay, interpolator)
    }

    override fun equals(other: Any?): Boolean {
        return other is FixedDurationSpec<*> &&
                other.durationMillis == durationMillis &&
                other.delay == delay &&
                other.interpolator == interpolator
    }

    override fun hashCode(): Int {
        // For example, duration 300, delay 0 and interpolator hash h give (31*300 + h)*31 + 0 =
        // 288300 + 31h.
        var result = durationMillis
        result = 31 * result + interpolator.hashCode()
        result = 31 * result + delay
        return result
    }
}
