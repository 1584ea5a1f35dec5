/*
 * Declares key-based text lookups, template rendering against held or passed value maps, and
 * storing of values. No implementation is given here, so nothing here sets behavior for missing
 * keys or an order of calls.
 */
package o

/**
 * Looks up and renders text values.
 */
interface TextResolver {

    fun values(): Map<String, Any?>

    fun text(key: String): String

    fun textOrDefault(key: String, fallback: String): String

    fun render(template: String): String

    fun renderWith(template: String, values: Map<String, Any?>): String

    fun renderMap(values: Map<String, Any?>, flag: Boolean): String

    fun format(key: String): String

    fun formatArgs(key: String, vararg args: Any): String

    fun textWith(key: String, values: Map<String, Any?>): String

    fun putValues(values: Map<String, Any?>)

    fun renderWithDefault(key: String, fallback: String, values: Map<String, Any?>): String
}
