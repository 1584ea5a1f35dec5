package o

@JvmInline
value class FillRule private constructor(val value: Int) {

    /**
     * Values other than 0 and 1 print as Unknown.
     */
    override fun toString(): String = when (this) {
        // Non Zero fill rule.
        NonZero -> "NonZero"
        // Even Odd fill rule.
        EvenOdd -> "EvenOdd"
        else -> "Unknown"
    }

    companion object {

        // Even Odd fill rule.
        val EvenOdd = FillRule(1)

        // Non Zero fill rule.
        val NonZero = FillRule(0)
    }
}
