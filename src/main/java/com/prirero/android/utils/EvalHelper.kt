/*
 * Evaluates the rendered body as an expression against a RenderValues built from the template
 * context, and writes the result.
 */
package com.prirero.android.utils

import o.AppLogger
import common.ExpressionEvaluator
import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer

class EvalHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sw = StringWriter()
            fragment.renderTo(sw)
            val eval = sw.toString()
            // A non-null context that is not a Map makes the cast throw. The catch then logs the
            // exception with the fragment and writes nothing.
            val output = ExpressionEvaluator.evaluate(eval, RenderValues(context as Map<String, Any?>?))

            writer.write(output)
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, " :: #prirero.eval failed: unable to execute template from: " + fragment, e)
        }

    }
}
