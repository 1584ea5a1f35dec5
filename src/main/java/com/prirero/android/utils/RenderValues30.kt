/*
 * Renders the body and splits it into a value, limits, a result and an optional fallback. It
 * writes the evaluated result when the value is numerically greater than at least one limit, and
 * the fallback otherwise. Each part is evaluated through ExpressionEvaluator with this helper as
 * context. Errors other than number parsing write nothing and are logged.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern

import o.AppLogger
import common.ExpressionEvaluator
import common.TemplateEngine
import common.Template

// Compares the first value with the following ones using format <value|limit_1|...|limit_n->result|otherwise>:
// writes result when the value is greater than any limit, else otherwise
internal class RenderValues30 : TemplateEngine.Helper {
    override fun render(body: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val innerWriter = StringWriter()
            body.renderTo(innerWriter)

            val block = innerWriter.toString()
            // A body without '->' leaves params with one entry, so params[1] throws and the outer
            // catch handles it.
            val params = Pattern.compile("->").split(block)
            val attrs = Pattern.compile("\\|").split(params[0])
            val resultOptions = Pattern.compile("\\|").split(params[1])
            val result = ExpressionEvaluator.evaluate(resultOptions[0], this)
            // Without a second option, the fallback is an empty string.
            val otherwise = if (resultOptions.size > 1) ExpressionEvaluator.evaluate(resultOptions[1], this) else ""
            var matched = false

            // The loop starts at 1 because attrs[0] is the value; with no limits the loop never
            // runs and the fallback is written.
            for (i in 1 until attrs.size) {
                val theta = ExpressionEvaluator.evaluate(attrs[0], this)
                val phi = ExpressionEvaluator.evaluate(attrs[i], this)

                try {
                    // If the parts evaluate to 5, 3 and 10, then 5 > 3 matches on the first limit
                    // and the result is written.
                    if (theta.toFloat() > phi.toFloat()) {
                        matched = true
                        break
                    }
                } catch (e: NumberFormatException) {
                    // A part that is not a number is logged and skipped, and the loop goes on to
                    // the next limit.
                    AppLogger.log(RenderValues.TAG, "Unable to parse number: $e")
                }
            }

            writer.write(if (matched) result else otherwise)
        } catch (e: Exception) {
            AppLogger.log(
                RenderValues.TAG,
                " :: #prirero.greater_than failed: unable to execute template from: $body"
            )
        }
    }
}
