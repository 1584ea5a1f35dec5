/*
 * Formats a Unix timestamp in seconds with a Joda pattern given in the same body, in Joda's
 * default zone. Failures go to CrashReporter and nothing is written.
 */
package com.prirero.android.utils

import common.CrashReporter
import common.Template
import common.TemplateEngine.Helper
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.StringWriter
import java.io.Writer
import java.util.Date

class EpochDateFormatHelper : Helper {
    // Input is "pattern,epochSeconds"; the pattern itself may contain commas
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sw = StringWriter()
            fragment.renderTo(sw)

            val expression = ",".toPattern().split(sw.toString())

            var format = expression[0]
            // The last comma-separated piece is the timestamp, and the pieces between are joined
            // back onto the pattern. For example, "d, MMM,3600" gives pattern "d, MMM" and epoch
            // "3600".
            val epoch = expression[expression.size - 1]

            if (expression.size > 2) {
                for (i in 1..expression.size - 2) {
                    format += "," + expression[i]
                }
            }

            val date = Date(java.lang.Long.parseLong(epoch) * 1000)
            val dateTime = DateTime(date)
            val output = DateTimeFormat.forPattern(format).print(dateTime)

            writer.write(output)
        } catch (e: Exception) {
            CrashReporter.report(e)
        }

    }
}
