/*
 * Passes the rendered body through RenderValues.htmlEscaper.escape and writes the result, catching
 * no exceptions.
 */
package com.prirero.android.utils

import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer

class EscapeHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val sw = StringWriter()
        fragment.renderTo(sw)
        val input = sw.toString()

        writer.write(RenderValues.htmlEscaper.escape(input))
    }
}
