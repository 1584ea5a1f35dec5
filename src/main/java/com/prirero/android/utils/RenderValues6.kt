/*
 * Renders the body, splits it on '->' and writes one of two evaluated expressions, chosen by
 * whether the raw value text counts as empty. The value is compared as rendered and is not
 * evaluated. On failure, such as a body without '->', nothing is written and the error is logged.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern

import o.AppLogger
import common.ExpressionEvaluator
import common.TemplateEngine
import common.Template

// Writes result when the value is not empty, else the empty result, using format <value->result|empty_result>
internal class RenderValues6 : TemplateEngine.Helper {
    override fun render(body: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val innerWriter = StringWriter()
            body.renderTo(innerWriter)
            val params = Pattern.compile("->").split(innerWriter.toString())
            val `val` = params[0]
            val resultOptions = Pattern.compile("\\|").split(params[1])
            val result = ExpressionEvaluator.evaluate(resultOptions[0], this)
            // A missing second option makes the empty branch write an empty string.
            val emptyResult = if (resultOptions.size > 1) ExpressionEvaluator.evaluate(resultOptions[1], this) else ""

            // The value counts as empty when it is "", [], {} or null, so [] ->yes|no writes the
            // evaluation of no.
            writer.write(if (`val` == null || `val` == "" || `val` == "[]" || `val` == "{}" || `val` == "null") emptyResult else result)
        } catch (e: Exception) {
            AppLogger.log(
                RenderValues.TAG,
                " :: #prirero.notempty failed: unable to execute template from: $body"
            )
        }
    }
}
