/*
 * Renders a Unix timestamp in seconds as a date-time string, using
 * RenderValues.shortDateTimePattern in the device's default time zone.
 */
package com.prirero.android.utils

import common.Template
import common.TemplateEngine.Helper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

class DateFormatHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val sw = StringWriter()
        fragment.renderTo(sw)
        val timestampTemplate = sw.toString()
        // Nothing is caught here, so a body that is not a whole number makes parseLong throw to
        // the caller. The seconds are scaled to milliseconds below for Joda.
        val timeInUtcSeconds = java.lang.Long.parseLong(timestampTemplate)

        val dateTimeEventTimeZone = DateTime(timeInUtcSeconds * 1000L,
                DateTimeZone.forID(TimeZone.getDefault().id))
        val output = DateTimeFormat.forPattern(RenderValues.shortDateTimePattern)
                .print(dateTimeEventTimeZone)

        writer.write(output)
    }
}
