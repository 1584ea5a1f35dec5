package com.prirero.android.utils

import common.Template
import common.TemplateEngine
import internal.ServiceLocator
import java.io.StringWriter
import java.io.Writer

/** The "trstatic" section of a template: writes the translation of the section's rendered text. */
class TrStaticLambda : TemplateEngine.Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val text = StringWriter()
        fragment.renderTo(text)
        writer.write(ServiceLocator.getTrHelper().translate(text.toString()))
    }
}
