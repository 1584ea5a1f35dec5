/*
 * Pairs an integer UI error code with an i18n key. Two instances are equal only when both fields
 * match, and the hash and the string form are built from both.
 */
package o

class TPLError(@JvmField val uiErrorCode: Int, @JvmField val i18nKey: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TPLError) return false

    if (uiErrorCode != other.uiErrorCode) return false
    if (i18nKey != other.i18nKey) return false

    return true
  }

  override fun hashCode(): Int {
    var result = uiErrorCode
    result = 31 * result + i18nKey.hashCode()
    return result
  }

  override fun toString(): String {
    return "TPLError(uiErrorCode=$uiErrorCode, i18nKey=$i18nKey)"
  }
}
