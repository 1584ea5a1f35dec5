package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer

import common.TemplateHelpers
import common.TemplateModel

// Escapes the rendered contents
internal class RenderValues5 : TemplateHelpers.Helper {
    override fun apply(body: TemplateModel.Body, context: Any?, writer: Writer) {
        val innerWriter = StringWriter()
        body.render(innerWriter)
        // This helper has no catch, so a failing render propagates to the caller.
        writer.write(RenderValues.htmlEscaper.escape(innerWriter.toString()))
    }
}
