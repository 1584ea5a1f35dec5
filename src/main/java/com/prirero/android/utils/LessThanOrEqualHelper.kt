/*
 * Writes one of two evaluated branches after comparing the first value numerically, as a Float,
 * with each of the others in turn.
 */
package com.prirero.android.utils

import o.AppLogger
import common.ExpressionEvaluator
import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer

class LessThanOrEqualHelper : Helper {
    // Input is "value|other...->then|else": renders "then" if value is less than or equal to any other, else "else"
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sw = StringWriter()
            fragment.renderTo(sw)

            val values = "->".toPattern().split(sw.toString())
            val expression = "\\|".toPattern().split(values[0])
            val result = "\\|".toPattern().split(values[1])
            var output = ExpressionEvaluator.evaluate(result[0], this)

            // Both branches are evaluated before comparing, and a missing second branch becomes
            // "".
            val other = if (result.size > 1) ExpressionEvaluator.evaluate(result[1], this) else ""

            var matched = false
            // Stops at the first other value that is at least as large. "5|5->yes|no" writes
            // "yes", and "5|3->yes|no" writes "no".
            for (i in 1..expression.size - 1) {
                val valueA = ExpressionEvaluator.evaluate(expression[0], this)
                val valueB = ExpressionEvaluator.evaluate(expression[i], this)

                try {
                    if (valueA!!.toFloat() <= valueB!!.toFloat()) {
                        matched = true
                        break
                    }
                } catch (e: NumberFormatException) {
                    // An unparsable pair is only logged and skipped. A null value throws through
                    // the !! to the outer catch, so nothing is written.
                    AppLogger.logi(RenderValues.TAG, "Unable to parse number: " + e)
                }
            }

            // Also taken when there is only one value, or when every pair failed to parse.
            if (!matched) {
                output = other
            }

            writer.write(output)
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, " :: #prirero.less_than_or_equal_to failed: unable to execute template from: " + fragment)
        }

    }
}
