package o

/** Formats people's names for display. */
object NameFormatter {
    /** The upper-case first letters of the first two words of [name] ("Ada Lovelace" gives "AL"); null when it has none. */
    @JvmStatic
    fun initials(name: String): String? =
        name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }.ifEmpty { null }
}
