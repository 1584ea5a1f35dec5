/*
 * Registers and unregisters a push token with a per-event backend and keeps its state in a
 * PushTokenStore, which holds registered token ids, pending registrations and unregister retries.
 * Registration runs on the shared app scope. It suspends on a Play services Task for the messaging
 * token and sends that token with device details. On success it records the returned token id
 * under the event key; on error it marks the event pending. Unregistration drops the pending entry
 * and, if a token id is stored, calls unregisterToken, passing failures to saveRetry.
 * reregisterPending replays pending registrations and the pairs from getUnregisterRetries.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushToken
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.ErrorReporter

internal object PushTokenRegistrar {

    /**
     * Every coroutine launched here uses this dispatcher.
     */
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
    private var store = PushTokenStore()

    @JvmStatic
    fun registerIfNeeded() {
        // Returns early when there is no current event, so currentEvent is only read after
        // hasCurrentEvent confirms one.
        if (!AppContainer.pushTokenDao.hasCurrentEvent()) return
        val event = AppContainer.pushTokenDao.currentEvent
        // Skips events already registered or already marked pending; pending ones are left to
        // reregisterPending.
        if (!store.registeredTokens.contains(PushTokenStore.keyFor(event)) &&
            !store.pendingRegistrations.contains(PushTokenStore.keyFor(event))
        ) {
            registerEvent(event)
        }
    }

    fun registerEvent(event: PrireRoEvent) {
        // Runs asynchronously, so the caller gets no result and every outcome is recorded only in
        // the store.
        AppContainer.scope.launch(dispatcher) {
            try {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // Base URL of the event comes from a reflectively loaded helper
                val baseUrl = try {
                    (EncodedClassLoader.load(
                        View.getDefaultSize(0, 0),
                        32 - Color.argb(0, 0, 0, 0),
                        (AudioTrack.getMaxVolume().compareTo(0.0f) + 5465).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    // Reflection wraps failures of the invoked method in
                    // InvocationTargetException, so rethrowing the cause lets the outer catch
                    // report the real error.
                    throw e.cause ?: e
                }
                val endpoint = baseUrl + "/push/register"
                // Suspends until the token task completes; a token failure throws here and lands
                // in the outer catch.
                val params = requestParams()
                val response = AppContainer.pushTokenDao.registerToken(endpoint, params)
                if (response is NetworkResult.Success) {
                    val pushToken: PushToken = response.data
                    val pendingKey = PushTokenStore.keyFor(event)
                    // Stores the server-side token id under the event key, and unregisterEvent
                    // later reads it to build the unregister endpoint.
                    store.registeredTokens.edit()
                        .putString(PushTokenStore.keyFor(event), pushToken.pushTokenId).apply()
                    // Clearing the pending marker stops reregisterPending from registering this
                    // event again.
                    store.pendingRegistrations.edit().remove(pendingKey).apply()
                }
                // An error response and any thrown exception both mark the event pending for a
                // later retry.
                if (response is NetworkResult.Error) {
                    ErrorReporter.logWithCode(response.exception, response.httpCode.toString())
                    store.setPendingEid(event)
                }
            } catch (exception: Exception) {
                reportError(exception)
                store.setPendingEid(event)
            }
        }
    }

    suspend fun requestParams(): Map<String, String> {
        // Adapts the callback-based Task to a suspend call: whichever listener fires resumes the
        // continuation.
        val token = suspendCoroutine<String> { continuation ->
            val tokenProvider = FcmTokenProvider.instance()
            val tokenSource = tokenProvider.tokenSource
            // Reuses the provider's token source when one exists; otherwise it runs
            // TokenFetchRunnable on the provider's executor, hands it a fresh
            // TaskCompletionSource, and waits on that source's task.
            val task: Task<String> = if (tokenSource != null) {
                tokenSource.getTokenTask()
            } else {
                val source = TaskCompletionSource<String>()
                tokenProvider.executor.execute(TokenFetchRunnable(tokenProvider, source))
                source.task
            }
            task.addOnSuccessListener(PushTokenSuccessListener(continuation))
                .addOnFailureListener(PushTokenFailureListener(continuation))
        }

        // Sent as params to registerToken; only the token and the two device lookups vary between
        // calls.
        return mapOf(
            "platform" to "android",
            "app_version" to "2.14.1+1",
            "token" to token,
            "device_name" to DeviceNameProvider.deviceName(),
            "device_id" to AutoFocusMonitor.deviceId(),
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }

    fun unregisterEvent(event: PrireRoEvent) {
        val eventKey = PushTokenStore.keyFor(event)
        // The pending marker is removed first, so the event is not re-registered even when no
        // token id is stored.
        store.pendingRegistrations.edit().remove(eventKey).apply()
        val pushTokenId = store.registeredTokens.getString(PushTokenStore.keyFor(event), null)
        // When no token id is stored, no request is sent.
        if (pushTokenId != null) {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // Base URL of the event comes from a reflectively loaded helper
            val baseUrl = try {
                (EncodedClassLoader.load(
                    ViewConfiguration.getWindowTouchSlop() shr 8,
                    TypedValue.complexToFloat(0).compareTo(0.0f) + 32,
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 5466).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String?
            } catch (e: Throwable) {
                // Unwraps the reflective exception the same way as in registerEvent.
                throw e.cause ?: e
            }
            // The endpoint embeds the stored token id: a base of "base" and an id of "abc" give
            // "base/push/abc".
            val endpoint = "$baseUrl/push/$pushTokenId"
            unregister(eventKey, endpoint)
        }
    }

    private fun unregister(eventKey: String, endpoint: String) {
        AppContainer.scope.launch(dispatcher) {
            try {
                val response = AppContainer.pushTokenDao.unregisterToken(endpoint)
                if (response is NetworkResult.Success) {
                    response.data
                    // Success clears both the retry entry and the registered token id for this
                    // key.
                    store.pendingUnregistrations.edit().remove(eventKey).apply()
                    store.registeredTokens.edit().remove(eventKey).apply()
                }
                if (response is NetworkResult.Error) {
                    ErrorReporter.logWithCode(response.exception, response.httpCode.toString())
                    // Saves the full endpoint with the key, so a retry can resend it without
                    // resolving the base URL again.
                    store.saveRetry(eventKey, endpoint)
                }
            } catch (exception: Exception) {
                reportError(exception)
                store.saveRetry(eventKey, endpoint)
            }
        }
    }

    fun reportError(it: Throwable) {
        ErrorReporter.report(it)
    }

    @JvmStatic
    fun reregisterPending() {
        AppContainer.scope.launch(dispatcher) {
            // Falls back to an empty map when the store returns null, so no events match.
            val allKeys: Map<String, Any?> = store.pendingRegistrations.all ?: HashMap()
            val pendingEvents =
                AppContainer.pushTokenDao.getEvents().filter { allKeys.containsValue(it.eid) }

            pendingEvents.forEach {
                registerEvent(it)
            }
        }

        // Runs on the calling thread outside the launched block, so it is not ordered after the
        // registration pass; each unregister launches its own coroutine.
        store.getUnregisterRetries()?.map { (key, endpoint) ->
            unregister(key, endpoint.toString())
        }
    }
}
