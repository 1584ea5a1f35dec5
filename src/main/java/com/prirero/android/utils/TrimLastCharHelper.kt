/*
 * Renders its body and writes it without its last character, so "a,b," becomes "a,b". An empty
 * body writes "" instead of failing in substring.
 */
package com.prirero.android.utils

import android.text.TextUtils
import common.Template
import common.TemplateEngine.Helper
import java.io.StringWriter
import java.io.Writer

class TrimLastCharHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val sw = StringWriter()
        fragment.renderTo(sw)
        val template = sw.toString()

        val output = if (!TextUtils.isEmpty(template)) template.substring(0, template.length - 1) else ""

        writer.write(output)
    }
}
