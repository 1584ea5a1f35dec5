/*
 * URL-encodes the rendered body as UTF-8 in form style, so "a b&c" becomes "a+b%26c".
 */
package com.prirero.android.utils

import o.AppLogger
import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer
import java.net.URLEncoder

class UrlEncodeHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val builder = StringBuilder()

        try {
            val sw = StringWriter()
            fragment.renderTo(sw)
            builder.append(URLEncoder.encode(sw.toString(), "UTF-8"))
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, "urlescape failed: " + e.message)
        }

        // Runs after a failure too, so a failed encode writes "" after logging.
        writer.write(builder.toString())
    }
}
