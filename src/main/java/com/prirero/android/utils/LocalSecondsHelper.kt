/*
 * When FeatureFlags enables it, subtracts the current event's UTC offset from a timestamp in
 * seconds and adds the device's offset. The result is written in seconds, and parse failures
 * propagate.
 */
package com.prirero.android.utils

import core.EventHolder
import shared.FeatureFlags
import common.Template
import common.TemplateEngine.Helper
import org.joda.time.DateTimeZone
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class LocalSecondsHelper : Helper {
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val sw = StringWriter()
        fragment.renderTo(sw)
        val secondsTemplate = sw.toString()
        val seconds = Integer.parseInt(secondsTemplate)
        var millis = TimeUnit.SECONDS.toMillis(seconds.toLong())

        // Moves the timestamp from the event's time zone to the device's
        if (FeatureFlags.shouldAdjustTimeZone()) {
            val event = EventHolder.current().event
            val offsetConference = event.timeZone.getOffset(millis)
            // With an event offset of 7200000 ms and a device offset of -18000000 ms, 36000 s
            // becomes 36000000 - 7200000 - 18000000 = 10800000 ms, written as "10800". The device
            // offset is looked up at the already shifted instant.
            millis -= offsetConference
            val offsetDevice = DateTimeZone.forID(TimeZone.getDefault().id).getOffset(millis)
            millis += offsetDevice
        }

        writer.write(TimeUnit.MILLISECONDS.toSeconds(millis).toString())
    }
}
