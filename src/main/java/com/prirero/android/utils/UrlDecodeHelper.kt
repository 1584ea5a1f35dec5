/*
 * URL-decodes the rendered body as UTF-8, so "a+b%21" becomes "a b!".
 */
package com.prirero.android.utils

import o.AppLogger
import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer
import java.net.URLDecoder

class UrlDecodeHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val builder = StringBuilder()

        try {
            val sw = StringWriter()
            fragment.renderTo(sw)
            builder.append(URLDecoder.decode(sw.toString(), "UTF-8"))
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, "urlescape failed: " + e.message)
        }

        // Runs after a failure too, writing the empty builder. A malformed escape such as "%zz"
        // therefore gives "" rather than an exception.
        writer.write(builder.toString())
    }
}
