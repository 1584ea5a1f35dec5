/*
 * Reads the body as epoch seconds and, when the feature flag allows, shifts the instant forward by
 * the event zone's offset and back by the device zone's offset. It then writes epoch seconds
 * again; a non-numeric body throws out of render.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.joda.time.DateTimeZone

import core.EventHolder
import common.TemplateEngine
import common.Template
import shared.FeatureFlags

// Shifts the rendered epoch seconds from the event time zone to the local one
internal class RenderValues7 : TemplateEngine.Helper {
    override fun render(body: Template.Fragment, context: Any?, writer: Writer) {
        val innerWriter = StringWriter()
        body.renderTo(innerWriter)
        var milis = TimeUnit.SECONDS.toMillis(
            innerWriter.toString().toLong()
        )
        if (FeatureFlags.shouldAdjustTimeZone()) {
            var gmTm = EventHolder.current().event.timeZone.getOffset(milis)
            // With the event zone at +2h and the device zone at -5h, this adds 7200000 ms and then
            // subtracts -18000000 ms, a net shift of +7 hours.
            milis += gmTm.toLong()
            // The device offset is read at the already shifted instant, which matters near
            // daylight-saving changes.
            milis -= DateTimeZone.forID(TimeZone.getDefault().id).getOffset(milis).toLong()
        }

        writer.write(TimeUnit.MILLISECONDS.toSeconds(milis).toString())
    }
}
