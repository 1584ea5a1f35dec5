package com.prirero.android.utils

import o.AppLogger
import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer

class ToJsonHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val om = ObjectMapperFactory.getObjectMapper()

        val sw = StringWriter()
        fragment.renderTo(sw)
        val caching = sw.toString()

        // Follows the dotted path through nested maps and renders the last value found as JSON
        try {
            val identifiers = "\\.".toPattern().split(caching)
            var node: Any? = context
            var value: Any? = null

            for (identifier in identifiers) {
                if (node is Map<*, *>) {
                    value = (node as Map<*, *>)[identifier]
                    // Only maps are descended into. A non-map value ends the path, so any further
                    // identifier finds nothing.
                    node = value
                } else {
                    value = null
                }
            }

            // A missing key ends as null and renders "". For example, {a:{b:1}} with "a.b" renders
            // 1.
            val output = if (value != null) om.writeValueAsString(value) else ""

            writer.write(output)
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, "tojson failed fetching " + caching + " with error: " + e.message)
        }

    }
}
