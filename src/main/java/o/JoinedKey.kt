package o

data class JoinedKey<out L, out R>(val left: L, val right: R) {
  /**
   * Left is weighted by 31, so (1, 0) and (0, 31) both hash to 31.
   */
  override fun hashCode(): Int = hashCodeOf(left) * 31 + hashCodeOf(right)

  private companion object {
    // Enums contribute their ordinal instead of their identity hash code.
    fun hashCodeOf(value: Any?): Int = when (value) {
      is Enum<*> -> value.ordinal
      null -> 0
      else -> value.hashCode()
    }
  }
}
