/*
 * Formats a Unix timestamp in seconds as abbreviated weekday, abbreviated month and two-digit day
 * in the device's default time zone. Failures are logged and nothing is written.
 */
package com.prirero.android.utils

import o.AppLogger
import common.Template
import common.TemplateEngine.Helper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

class WeekdayDayMonthHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sw = StringWriter()
            fragment.renderTo(sw)
            val timestampTemplate = sw.toString()
            // Integer.parseInt rejects bodies outside the Int range. The product below is taken as
            // Long, so the millisecond value does not overflow.
            val timeInUtcSeconds = Integer.parseInt(timestampTemplate)

            val dateTimeEventTimeZone = DateTime(timeInUtcSeconds * 1000L,
                    DateTimeZone.forID(TimeZone.getDefault().id))
            // Joda prints the names in the default locale, and "dd" pads single-digit days with a
            // zero, as in 05.
            val output = DateTimeFormat.forPattern("EEE, MMM dd")
                    .print(dateTimeEventTimeZone)

            writer.write(output)
        } catch (e: Exception) {
            AppLogger.logi(RenderValues.TAG, "weekdaydaymonth failed: " + e.message)
        }

    }
}
