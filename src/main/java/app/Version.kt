/*
 * Holds a major.minor.patch version with an optional description. The description appears in the
 * text form, but ordering, equality and hashing ignore it.
 */
package app

import java.math.BigInteger

class Version private constructor(
    val major: Int,
    val minor: Int,
    val patch: Int,
    private val description: String,
) : Comparable<Version> {

    constructor(major: Int, minor: Int, patch: Int) : this(major, minor, patch, "")

    /**
     * Packs the parts as major<<64 | minor<<32 | patch, so a higher minor outranks any patch:
     * 1.2.0 sorts above 1.1.99.
     */
    private val bigValue: BigInteger by lazy {
        BigInteger.valueOf(major.toLong())
            .shiftLeft(32).or(BigInteger.valueOf(minor.toLong()))
            .shiftLeft(32).or(BigInteger.valueOf(patch.toLong()))
    }

    companion object {

        /**
         * Reads "major.minor.patch" with an optional "-description"; a missing or unreadable part
         * counts as 0, so a null or empty text is 0.0.0.
         */
        @JvmStatic
        fun parse(text: String?): Version {
            val value = text.orEmpty().trim()
            // Only text before the first '-' is split. "1.2-beta.4" gives [1, 2], so patch is 0
            // and the description is "beta.4". Parts past the third are ignored.
            val numbers = value.substringBefore('-').split('.').map { it.trim().toIntOrNull() ?: 0 }
            return Version(
                major = numbers.getOrElse(0) { 0 },
                minor = numbers.getOrElse(1) { 0 },
                patch = numbers.getOrElse(2) { 0 },
                description = if ('-' in value) value.substringAfter('-') else ""
            )
        }

        /**
         * Version 0.1.0.
         */
        @JvmStatic
        val ZERO_ONE_ZERO = Version(
            major = 0,
            minor = 1,
            patch = 0,
            description = ""
        )
    }

    override fun compareTo(other: Version): Int {
        return bigValue.compareTo(other.bigValue)
    }

    override fun toString(): String {
        val descSuffix = if (description.isNotBlank()) "-$description" else ""
        return "$major.$minor.$patch$descSuffix"
    }

    /**
     * Because the description is left out, "1.0.0-rc" equals "1.0.0", which matches compareTo
     * returning 0.
     */
    override fun equals(other: Any?): Boolean {
        return other is Version &&
            major == other.major &&
            minor == other.minor &&
            patch == other.patch
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }
}
