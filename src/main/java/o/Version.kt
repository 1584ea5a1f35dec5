/*
 * Parses three-part version strings and orders them field by field. Null, empty or malformed input
 * falls back to 0.0.0.
 */
package o

import common.AppLog.logError

data class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    override fun compareTo(other: Version): Int {
        return when {
            // Only the sign of the difference matters, so 2.0.0 against 1.9.9 gives 1.
            major != other.major -> major - other.major
            minor != other.minor -> minor - other.minor
            else -> patch - other.patch
        }
    }

    companion object {
        private val EMPTY = Version(0, 0, 0)

        fun parse(version: String?): Version {
            if (version.isNullOrEmpty()) return EMPTY

            // Removes comparison operators, so ">=1.2.3" parses as 1.2.3.
            val cleanedVersionName = version
                .replace("=", "")
                .replace(">", "")
                .replace("<", "")

            return try {
                val parts = cleanedVersionName.split(".")
                // Input such as "1.2" or "1.x.3" throws here or in toInt, and the error is logged
                // before EMPTY is returned.
                require(parts.size == 3) { "Version should have major, minor and patch" }
                Version(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
            } catch (ex: Exception) {
                logError(ex, "Impossible to parse $version")
                EMPTY
            }
        }
    }
}
