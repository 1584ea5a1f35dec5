/*
 * Renews the server session of the store's current event, and tears the activation down when the
 * server keeps refusing it. renewSessionIfNeeded passes store.event to renewSession, whose failure
 * callback clears the returned flag. On teardown, renewSession reports to Datadog RUM, clears the
 * event and activation data from the store, and sends a local broadcast. ActivityStateProvider
 * passes state saving on to an ActivityContext.
 */
package o

import android.content.Intent
import android.os.Bundle
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.delay
import java.net.HttpURLConnection
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import core.PrireRoRepository as SessionStore

class SessionRenewalHandler(private val store: SessionStore, private val api: SessionRenewalApi, private val broadcastManager: LocalBroadcastManager) : PrireRoEventHandler {

    /**
     * Returns true when the store has no event or the renewal never reached teardown, since only
     * the onFailure callback sets this to false.
     */
    override suspend fun renewSessionIfNeeded(): Boolean {
        var successful = true

        store.event?.let { event ->
            renewSession(event) { successful = false }
        }

        return successful
    }

    override suspend fun renewSession(event: PrireRoEvent, onFailure: (() -> Unit)?) {
        // format applies only to the path string before concatenation, so eid 42 gives nodeUrl
        // followed by /api/v1/eid/42/renew-session.
        val endpoint = event.nodeUrl + "/api/v1/eid/%s/renew-session".format(event.eid)
        val authHeaders = event.serverAuthHeaders

        var attempts = 0
        var retries = 0
        var clientResponseCode: Int

        var keepTrying: Boolean

        // Up to MAX_ATTEMPTS requests; the session is torn down once every attempt was answered with 401.
        do {
            attempts++
            val response = api.renewSession(endpoint, authHeaders).execute()

            if (response.isSuccessful) {
                keepTrying = false
            } else {
                clientResponseCode = response.code()
                if (HttpURLConnection.HTTP_UNAUTHORIZED == clientResponseCode) {
                    // Error codes other than 401 use up an attempt with no pause and never lead to
                    // teardown.
                    retries++
                    if (retries == MAX_ATTEMPTS) {
                        onFailure?.invoke()
                        GlobalRum.get().addError("Impossible to renew session after $MAX_ATTEMPTS retries.", RumErrorSource.NETWORK, null, emptyMap())
                        store.clearActiveEvent(event)
                        // the events that stay installed, as SyncActivationUseCase's teardown counts them
                        val tranResult = store.clearActivationData()
                        // No event left sets the landing extra to true.
                        val wasActivated = tranResult != 0
                        broadcastManager.sendBroadcast(Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT").apply {
                            putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", !wasActivated)
                        })
                    } else {
                        // Waits a random 0 to 1000 ms, inclusive, before the next attempt, but
                        // only after a 401 that was not the last allowed attempt.
                        delay((0L..1000L).random())
                    }
                }
                keepTrying = attempts < MAX_ATTEMPTS
            }
        } while (keepTrying)
    }

    /**
     * The no-arg constructor is private, so activity is set through the secondary constructor
     * before saveState can read it.
     */
    class ActivityStateProvider private constructor() : StateProvider {

        lateinit var activity: ActivityContext

        constructor(activity: ActivityContext) : this() {
            this.activity = activity
        }

        override fun saveState(): Bundle {
            return activity.saveState()
        }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
    }

}
