package com.prirero.android.utils

import common.Template
import common.TemplateEngine
import internal.TrHelper
import java.io.StringWriter
import java.io.Writer

/** The "trstatic" section of a template: writes the translation of the section's rendered text. */
class TrStaticLambda : TemplateEngine.Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val text = StringWriter()
        fragment.renderTo(text)
        writer.write(TrHelper.getInstance().translate(text.toString()))
    }
}
