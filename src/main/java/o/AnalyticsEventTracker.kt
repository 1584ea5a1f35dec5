/*
 * Decides whether an analytics event should be tracked and, when it should, sends it in the
 * background. shouldTrack reads a token from CrashReader.install(), checks it together with the
 * config, the event type and the doNotTrack flag, and returns that decision at once. When the
 * decision is true, a coroutine is launched on the held scope and dispatcher. It waits the event's
 * jitter, builds the target URL, converts the event to a map with the mapper, and passes both to
 * the sender.
 */
package o

import android.content.Context
import android.net.Uri

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnalyticsEventTracker : EventInterceptor {

    val config : AnalyticsConfig

    val sender: EventSender

    val mapper: ObjectMapper

    private val scope : CoroutineScope

    private val dispatcher : CoroutineDispatcher

    /**
     * The public constructor wires in the default config, sender, shared object mapper and scope,
     * and runs sends on Dispatchers.IO.
     */
    constructor(): this(config = Defaults.analyticsConfig(), sender = Defaults.eventSender(), mapper = ObjectMapperFactory.getObjectMapper(), scope = Defaults.scope, dispatcher = Dispatchers.IO)

    private constructor(config: AnalyticsConfig, sender: EventSender, mapper: ObjectMapper, scope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        this.config = config
        this.sender = sender
        this.scope = scope
        this.dispatcher = dispatcher
        this.mapper = mapper
    }

    /**
     * Both readiness checks return true unconditionally, so readiness never holds back tracking.
     */
    override fun isReady(): Boolean = true

    override fun isReady(context: Context): Boolean = true

    override fun shouldTrack(event: Event): Boolean {
        // The token is fetched anew on every call, so a token that appears later takes effect from
        // the next event.
        val token = CrashReader.install().token

        // Cannot track until analytics config is set correctly
        // must be a PrireRoAnalyticsEvent, a token must be present and the event must not be marked as do-not-track
        val trackEvent = when {
            // All four conditions must hold; a null or empty token, a missing event config or any
            // other event type yields false and launches nothing.
            config.event != null && !token.isNullOrEmpty() && event is PrireRoAnalyticsEvent && !event.doNotTrack -> true
            else -> false
        }

        if (trackEvent) {
            scope.launch(dispatcher) {
                // The cast holds because trackEvent is true only for a PrireRoAnalyticsEvent.
                // Jitter postpones each send.
                delay((event as PrireRoAnalyticsEvent).jitter)
                // The token is concatenated directly after nodeUrl with no separator added, then
                // platform=android and env=native are appended as query parameters.
                val url = Uri.parse("${config.event!!.nodeUrl}$token")
                    .buildUpon()
                    .appendQueryParameter("platform", "android")
                    .appendQueryParameter("env", "native")
                    .build().toString()

                // The whole event object is converted through the mapper into a generic
                // string-keyed map, so the mapper's configuration decides which fields reach the
                // payload.
                val payload = mapper.convertValue(
                    event,
                    object : TypeReference<Map<String, Any>>() {}
                )

                sender.sendEvent(url = url, payload = payload)
            }
        }

        // The return value reports the tracking decision only; the send has not run yet when this
        // returns.
        return trackEvent
    }

    class JobHolder : JobBindings.TrackerOwner {
        private constructor()

        constructor(job: Job)
    }
}
