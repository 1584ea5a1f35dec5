/*
 * Turns a Unix timestamp in seconds into the timestamp, also in seconds, of the start of that day
 * in the device's default time zone. Any failure is logged and nothing is written.
 */
package com.prirero.android.utils

import o.AppLogger
import common.Template
import common.TemplateEngine.Helper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

class DayStartTimestampHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sw = StringWriter()
            fragment.renderTo(sw)
            val timestampTemplate = sw.toString()
            val timeInUtcSeconds = Integer.parseInt(timestampTemplate)

            val dateTimeEventTimeZone = DateTime(timeInUtcSeconds * 1000L,
                    DateTimeZone.forID(TimeZone.getDefault().id))
            // In a UTC device zone, input 90000 is 90000000 ms, and that day starts at 86400000
            // ms, so "86400" is written.
            val startOfUtcDayMillis = dateTimeEventTimeZone.withTimeAtStartOfDay().millis

            val output = (startOfUtcDayMillis / 1000L).toInt().toString()

            writer.write(output)
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, "daystartts failed: " + e.message)
        }

    }
}
