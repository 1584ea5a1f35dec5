/*
 * Chooses between two evaluated branches depending on whether the raw text before "->" looks
 * empty.
 */
package com.prirero.android.utils

import o.AppLogger
import common.ExpressionEvaluator
import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer

class EmptyHelper : Helper {
    // Input is "value->then|else": renders "then" if value is empty, "[]", "{}" or "null", else "else"
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sw = StringWriter()
            fragment.renderTo(sw)

            // Pattern.split drops trailing empty strings, so "x->" yields one element and
            // values[1] throws. The catch then logs, and nothing is written.
            val values = "->".toPattern().split(sw.toString())
            val expression = values[0]
            val result = "\\|".toPattern().split(values[1])
            val ifEmpty = ExpressionEvaluator.evaluate(result[0], this)
            val ifNotEmpty = if (result.size > 1) ExpressionEvaluator.evaluate(result[1], this) else ""

            // The value is compared as raw text, not evaluated, and exactly. "[]->none|some"
            // writes the evaluated "none", while a single space counts as not empty.
            writer.write(if (expression != "" && expression != "[]" && expression != "{}" && expression != "null") ifNotEmpty else ifEmpty)
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, " :: #prirero.empty failed: unable to execute template from: " + fragment)
        }

    }
}
