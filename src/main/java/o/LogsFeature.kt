/*
 * A mutable record of five fields with value equality, where equals and hashCode both cover all
 * five, so equal objects hash alike. Because every field is a var, changing one after the object
 * is stored in a hash-based collection changes its hash.
 */
package o

class LogsFeature(
    @JvmField
    var id: Int = 0,
    @JvmField
    var appEIDPID: String = "",
    @JvmField
    var areBiometricsEnabled: Boolean = false,
    @JvmField
    var attempts: Int = 0,
    @JvmField
    var code: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LogsFeature) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (appEIDPID != other.appEIDPID) {
            return false
        }
        if (areBiometricsEnabled != other.areBiometricsEnabled) {
            return false
        }
        if (attempts != other.attempts) {
            return false
        }
        // The != on nullable strings treats two null codes as equal and a null against a non-null
        // as unequal.
        if (code != other.code) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = result * 31 + appEIDPID.hashCode()
        // The flag contributes 1 or 0
        result = result * 31 + if (areBiometricsEnabled) 1 else 0
        // Each step multiplies by 31 and adds the next field, so an earlier result of 10 with
        // attempts 2 gives 312. Overflow wraps silently.
        result = result * 31 + attempts
        // A null code adds 0.
        result = result * 31 + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DBEventLock(id=" + id + ", appEIDPID=" + appEIDPID +
            ", areBiometricsEnabled=" + areBiometricsEnabled + ", attempts=" + attempts +
            ", code=" + code + ")"
    }
}
