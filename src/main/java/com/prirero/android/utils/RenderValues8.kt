/*
 * Reads the body as epoch seconds and writes that date in the device time zone, formatted as MMM
 * dd, yyyy, e.g. Jan 05, 2020.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import o.AppLogger
import common.TemplateEngine
import common.Template

// Format date in Month DayNumber, Year format
internal class RenderValues8 : TemplateEngine.Helper {
    override fun render(body: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val innerWriter = StringWriter()
            body.renderTo(innerWriter)
            // The body is parsed as an Int, so decimals or values outside the Int range throw and
            // are only logged.
            val epochJoda = innerWriter.toString().toInt()
            // Multiplying by 1000L widens to Long first, so the conversion to milliseconds cannot
            // overflow.
            val date = DateTime(
                epochJoda * 1000L,
                DateTimeZone.forID(TimeZone.getDefault().id)
            )
            val dateString = DateTimeFormat.forPattern("MMM dd, yyyy").print(date)
            writer.write(dateString)
        } catch (e: Exception) {
            // Nothing is written when parsing or formatting fails.
            AppLogger.log(RenderValues.TAG, "monthdayyear failed: ${e.message}")
        }

    }
}
