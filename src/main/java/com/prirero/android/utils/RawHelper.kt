/*
 * Writes fragment.text() straight to the writer, without the renderTo step the other helpers use.
 */
package com.prirero.android.utils

import common.Template
import common.TemplateEngine.Helper
import java.io.Writer

class RawHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        writer.write(fragment.text())
    }
}
