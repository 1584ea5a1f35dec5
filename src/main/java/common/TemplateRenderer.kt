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
}
