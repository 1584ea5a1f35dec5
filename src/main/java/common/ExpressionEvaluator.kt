package common

import com.samskivert.mustache.Mustache

/**
 * Renders one template expression of a template helper (a branch or an operand: "then|else",
 * "a|b->...") against a context; a missing value renders empty, nothing is HTML-escaped.
 */
object ExpressionEvaluator {
    private val compiler = Mustache.compiler().escapeHTML(false).defaultValue("")

    @JvmStatic
    fun evaluate(expression: String?, context: Any?): String =
        if (expression.isNullOrEmpty()) "" else compiler.compile(expression).execute(context)
}
