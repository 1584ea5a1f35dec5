/*
 * Writes one of two evaluated branches depending on a case-insensitive comparison of the first
 * value with each of the others.
 */
package com.prirero.android.utils

import o.AppLogger
import common.ExpressionEvaluator
import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer

class EqualsHelper : Helper {
    // Input is "value|other...->then|else": renders "else" if value differs from any other (ignoring case), else "then"
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sw = StringWriter()
            fragment.renderTo(sw)

            val values = "->".toPattern().split(sw.toString())
            val expression = values[0].split("\\|".toRegex())
            val result = values[1].split("\\|".toRegex())
            // Both branches are evaluated before any comparison. With no "|" in the result part,
            // the second branch is "".
            var output = ExpressionEvaluator.evaluate(result[0], this)

            val other = if (result.size > 1) ExpressionEvaluator.evaluate(result[1], this) else ""

            // With a single value the loop does not run, and the first branch is written.
            // "a|A|a->yes|no" writes "yes", while "a|b->yes|no" writes "no".
            for (i in 1..expression.size - 1) {
                val valueA = ExpressionEvaluator.evaluate(expression[0], this)
                val valueB = ExpressionEvaluator.evaluate(expression[i], this)

                // A null first value never counts as different, so it keeps the first branch.
                if (valueA != null && !valueA.equals(valueB, ignoreCase = true)) {
                    output = other

                    break
                }
            }

            writer.write(output)
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, " :: #prirero.equals_to failed: unable to execute template from: " + fragment)
        }

    }
}
