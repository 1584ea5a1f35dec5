package com.prirero.android.utils

import o.AppLogger
import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer

class JsonBooleanHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sw = StringWriter()
            fragment.renderTo(sw)
            val string = sw.toString()

            var output: Boolean
            try {
                // "1" and "0" are mapped first. parseBoolean ignores case and is false for
                // anything else, so "TRUE" gives true and "yes" gives false.
                output = string != "0" && (if (string == "1") true else java.lang.Boolean.parseBoolean(string))
            } catch (e: Exception) {
                output = false
            }

            writer.write(output.toString())
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, "jsonboolean failed with " + fragment)
        }

    }
}
