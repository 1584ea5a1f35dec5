/*
 * Reads the body as epoch seconds and writes the time of day in the device time zone, using Joda's
 * locale short time style. A non-numeric body throws out of render instead of being logged.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import common.TemplateEngine
import common.Template

// Converts a time into a short time string format e.g. 11:30
internal class RenderValues9 : TemplateEngine.Helper {
    override fun render(body: Template.Fragment, context: Any?, writer: Writer) {
        val innerWriter = StringWriter()
        body.renderTo(innerWriter)
        val time = innerWriter.toString()

        // parseLong accepts the full Long range; multiplying by 1000 converts the seconds to
        // milliseconds.
        val timeDateTime = DateTime(
            java.lang.Long.parseLong(time) * 1000,
            DateTimeZone.forID(TimeZone.getDefault().id)
        )
        val timeStr = DateTimeFormat.shortTime().print(timeDateTime)
        writer.write(timeStr)
    }
}
