/*
 * Renders the helper body, JSON-quotes it and writes the text without its surrounding quotes, so
 * it can be placed inside an existing JSON string literal.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer

import org.json.JSONObject

import o.AppLogger
import common.TemplateEngine
import common.Template

internal class RenderValues3 : TemplateEngine.Helper {
    override fun render(body: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val innerWriter = StringWriter()
            body.renderTo(innerWriter)
            val json = JSONObject.quote(innerWriter.toString())
            // JSONObject.quote wraps the text in double quotes; substring drops the first and last
            // character, so a"b is written as a\"b.
            writer.write(json.substring(1, json.length - 1))
        } catch (e: Exception) {
            // On failure nothing is written; the error is only logged.
            AppLogger.log(RenderValues.TAG, "jsonescape failed with $body")
        }
    }
}
