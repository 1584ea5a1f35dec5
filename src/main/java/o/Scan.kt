/*
 * A UI event carrying a scanned code string; equality, hash and string form depend only on that
 * code.
 */
package o

class Scan(val scannedCode: String) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Scan) return false

        if (scannedCode != other.scannedCode) return false

        return true
    }

    override fun hashCode(): Int {
        return scannedCode.hashCode()
    }

    override fun toString(): String {
        return "Scan(scannedCode=$scannedCode)"
    }
}
