package common

import com.samskivert.mustache.Mustache

/**
 * Renders the app's mustache templates (titles, targets, parameters) with a map of values; a
 * missing value renders empty, nothing is HTML-escaped.
 */
object TemplateRenderer {
    private val compiler = Mustache.compiler().escapeHTML(false).defaultValue("")

    @JvmStatic
    fun render(template: String?, values: Map<String, Any?>): String =
        if (template.isNullOrEmpty()) "" else compiler.compile(template).execute(values)

    /** Renders every text in [map] (keys, values, and the texts of nested maps and lists). */
    @JvmStatic
    fun renderMap(map: Map<String, Any?>, values: Map<String, Any?>): Map<String, Any?> =
        map.entries.associate { (key, value) -> render(key, values) to renderValue(value, values) }

    private fun renderValue(value: Any?, values: Map<String, Any?>): Any? = when (value) {
        is String -> render(value, values)
        is Map<*, *> -> value.entries.associate { (key, item) -> render(key.toString(), values) to renderValue(item, values) }
        is List<*> -> value.map { renderValue(it, values) }
        else -> value
    }
}
