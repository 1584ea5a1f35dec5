/*
 * Renders the body and writes it HTML-escaped with the shared escaper in RenderValues; exceptions
 * are not caught here and propagate to the caller.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer

import common.TemplateEngine
import common.Template

// Escapes the rendered contents
internal class RenderValues5 : TemplateEngine.Helper {
    override fun render(body: Template.Fragment, context: Any?, writer: Writer) {
        val innerWriter = StringWriter()
        body.renderTo(innerWriter)
        writer.write(RenderValues.htmlEscaper.escape(innerWriter.toString()))
    }
}
