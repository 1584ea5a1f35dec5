/*
 * Handles a chat-message push on a background dispatcher. It first checks the push data and that
 * the matching event is installed, then logs it. It then lets a foreground, active-event script
 * handle it, either through a local broadcast or through an HTTP POST to the event's node. A
 * system notification is shown only when that handling reports false.
 */
package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.AppTracker
import com.prirero.android.eventlist.EventListViewModel
import core.EventActivationManager
import core.PrireRoApp
import shared.AppContext
import android.os.SystemClock
import android.view.ViewConfiguration
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import kotlin.math.sign
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import common.AppLog

/**
 * The dispatcher can be injected here. The public constructor always uses Dispatchers.IO.
 */
class PushMessageHandler private constructor(
    private val displayContent: DisplayMessageContent,
    private val dispatcher: CoroutineDispatcher,
) : NotificationContentHandler<DisplayMessageContent.MessageData>(displayContent) {

    constructor(displayContent: DisplayMessageContent) : this(displayContent, Dispatchers.IO)

    /**
     * Compared with handleMessageJsInfo.path to pick the broadcast branch over the HTTP branch.
     */
    private val path = "chats/handle-new-message-from-push"

    /** The installed events. */
    private val eventRepository = PrireRoApp.prireRoRepository().database.openHelper()

    override fun handle() {
        // If readEvent throws because the push is malformed or the event is missing, the coroutine
        // ends before any notification is shown.
        scope.launch(dispatcher) {
            readEvent()
            logReceived()

            // Counts as handled only when the app is in the foreground, this event/person is the active event
            // and handleMessageJsInfo is present. Otherwise false, and the notification is shown.
            val handled = withContext(dispatcher) {
                // If any takeIf yields null, the chain falls to "?: false". Example: with the app
                // in the background, handled is false and the notification is shown.
                displayContent.data.handleMessageJsInfo
                    .takeIf { AppTracker.lifecycleObserver().isInForeground }
                    ?.takeIf { EventActivationManager(eventRepository).isActiveEvent(displayContent.eventId, displayContent.personId) }
                    ?.let {
                        // The chat path is handled in-process by a local broadcast rather than
                        // over HTTP: by the open conversation screen, which reloads; with none open, the
                        // notification is shown.
                        if (path == it.path) {
                            val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(displayContent.data)
                            val intent = Intent("notify_or_reload_conversation").apply {
                                putExtra("message_info", json)
                            }
                            // sendBroadcast returns true only if some receiver is registered for
                            // this action, and that becomes the handled value.
                            LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(intent)
                        } else {
                            try {
                                val request = buildRequest(it)
                                val response = Defaults.httpClient()
                                    .newCall(request).execute()
                                response.use {
                                    val body = response.body

                                    // A non-2xx status or a missing body counts as a failure and
                                    // goes to the catch below.
                                    if (!response.isSuccessful || body == null) throw IllegalStateException()

                                    // The script's answer is a JSON boolean. True means it
                                    // consumed the message.
                                    val result: Boolean =
                                        ObjectMapperFactory.getObjectMapper().readValue(body.byteStream(), BooleanTypeReference())

                                    result
                                }
                            } catch (t: Throwable) {
                                AppLog.error(t, "Unable to handle-message js: ${it.path}")
                                // On failure the message counts as handled only when there is
                                // nothing to show. Example: if notificationJsInfo is null, this is
                                // true and no notification is shown.
                                displayContent.data.lacksNotification()
                            }
                        }
                    } ?: false
            }

            if (!handled) showNotification()
        }
    }

    fun showNotification() {
        displayContent.data.run {
            NotificationHelper.getInstance()
                .show(notificationId, message, notificationJsInfo, displayContent as TargetEventInfo)
        }
    }

    private suspend fun readEvent() {
        // The push must carry data. Without it the whole handling aborts.
        val data = displayContent.data ?: throw IllegalArgumentException("Got app scripts push without the data: $displayContent")

        val eid = displayContent.eventId
        val pid = displayContent.personId
        // && binds before ||, so either both the notification script and the message exist, or a
        // handle script exists.
        val hasMessages =
            data.notificationJsInfo != null && data.message != null
                || data.handleMessageJsInfo != null

        if (eid == null || pid == null || !hasMessages) {
            throw IllegalArgumentException("Malformed push app scripts data: $displayContent")
        }

        // Only the null check matters. The event is looked up by pid and by the eid joined to pid
        // with the list divider.
        eventRepository.getEvent(pid, eid + EventListViewModel.APP_PID_DIVIDER + pid)
            ?: throw RuntimeException("No event found for given eid/pid: $eid/$pid")
    }

    private fun logReceived() {
        AppLog.log(
            "Recieved message for: ${displayContent.eventId} / ${displayContent.personId}, " +
                "id: ${displayContent.data.notificationId}"
        )
    }

    private fun buildRequest(info: AppScriptInfo): Request {
        // Node URL and eid come from the repository's current event, not from the push's eventId.
        val event = PrireRoApp.eventRepository().event
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val scriptPath = info.path

        // The URL builder class is resolved at runtime and its static write(nodeUrl, eid, path) is invoked
        val url = try {
            (ClassResolver.resolve(
                ViewConfiguration.getTapTimeout() shr 16,
                33 - SystemClock.elapsedRealtimeNanos().sign,
                (5466 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
            ) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, scriptPath) as String
        } catch (e: Throwable) {
            // Reflection wraps a thrown exception in InvocationTargetException. Rethrowing the
            // cause lets the caller's log show the real error.
            throw e.cause ?: e
        }
        // Missing params become an empty map. The mapped result is sent as the JSON body of the
        // POST.
        val tags = PrireRoApp.eventRepository().params(info.params ?: emptyMap<String, Any?>())

        return Request.Builder()
            .url(url)
            .post(ObjectMapperFactory.getObjectMapper().writeValueAsString(tags).toRequestBody())
            .build()
    }

    /**
     * True when either the notification script or the message text is missing.
     */
    private fun DisplayMessageContent.MessageData.lacksNotification() = notificationJsInfo == null || message == null
}
