/*
 * Syncs one event with its node. It attaches node info, lets the session's handler veto the sync,
 * builds request headers, then starts session, user and bootstrap loads concurrently in the
 * caller's scope. Results are applied in a fixed order once all three are awaited. A network error
 * reaches onError only if it is the first to flip the session's completed flag. Bootstrap success
 * merges the resolved start nav, stores the bootstrap, runs event setup, finishes the session and
 * hands the event to onBootstrap. The companion's decode builds two map keys used there.
 */
package o

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.UUID
import kotlin.math.sign

/**
 * forceRefresh reaches only the user load, and onError takes an exception and an optional HTTP
 * code, both null when the handler vetoes the event.
 */
class SessionSyncJob(
    private val event: PrireRoEvent,
    private val nodeInfo: NodeInfo,
    private val session: SyncSession,
    private val onError: (Throwable?, Int?) -> Unit,
    private val forceRefresh: Boolean,
    private val onBootstrap: (PrireRoEvent) -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Set first, so the handler already sees the node info.
        event.nodeInfo = nodeInfo
        // Cleared by the handler's callback when the event must not be synced.
        var shouldContinue = true
        // The check below sees the flag cleared only if the handler calls the callback
        // synchronously inside onEvent.
        session.handler().onEvent(event, {
            shouldContinue = false
            onError(null, null)
        })
        if (!shouldContinue) return

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val pid = event.pid
        // Auth headers go in first, so the User-Agent and rooted entries replace any auth headers
        // of the same name.
        val headers = mutableMapOf<String, Any>()
        headers.putAll(event.serverAuthHeaders)
        headers["User-Agent"] = DeviceInfoProvider.instance.userAgent
        headers["jailbroken"] = DeviceInfoProvider.rooted
        DeviceStatus.updateDeviceStatusDocument()

        // The three loads run concurrently. If one throws instead of returning a result, its await
        // rethrows and no later result is applied.
        val sessionDeferred = scope.async {
            session.loadSession(nodeUrl, eid, headers)
        }
        val userDeferred = scope.async {
            session.loadUser(nodeUrl, eid, pid, forceRefresh, headers)
        }
        val bootstrapDeferred = scope.async {
            session.loadBootstrap(nodeUrl, eid, headers)
        }

        val sessionResult = sessionDeferred.await()
        val userResult = userDeferred.await()
        val bootstrapResult = bootstrapDeferred.await()

        // getAndSet returns the previous flag, so only the first error reports. For example, if
        // session and user both fail, only the session error reaches onError, because it is
        // handled first.
        when (sessionResult) {
            is NetworkResult.Success -> event.sessionData = sessionResult.data as Session
            is NetworkResult.Error -> if (!(session.completed().getAndSet(true))) onError(sessionResult.exception, sessionResult.httpCode)
            else -> { }
        }

        when (userResult) {
            is NetworkResult.Success -> {
                // One mutable copy is shared by the event and the saved user.
                val user = (userResult.data as Map<String, Any>).toMutableMap()
                event.setUser(user)
                SyncSession.saveUser(event, user)
            }
            is NetworkResult.Error -> if (!(session.completed().getAndSet(true))) onError(userResult.exception, userResult.httpCode)
            else -> { }
        }

        // Bootstrap success is applied even when the session or user result was an error.
        when (bootstrapResult) {
            is NetworkResult.Success -> {
                val bootstrap = bootstrapResult.data as Map<String, Any>
                event.setBootstrapData(bootstrap)
                session.keyProvider().handle(event)

                val crashData = session.crashData()
                crashData.analyticsUrl = bootstrap["analytics_endpoint"] as? String
                crashData.viewId = UUID.randomUUID().toString()

                // This is a cast of the map inside bootstrap, not a copy. A missing key makes the
                // cast throw, and edits below also change the bootstrap stored later.
                val navs = bootstrap["navs"] as MutableMap<String, Map<String, Any>>
                val startNav = session.resolveNav(event, event.eventConfig) as Map<String, Any>?
                if (startNav != null) {
                    // "_id" wins over "nav_id". A non-string id skips the merge.
                    val navId = (startNav["_id"] ?: startNav["nav_id"]) as? String
                    if (navId != null) {
                        // The returned nav overrides the stored copy of the same nav.
                        val merged = navs[navId]?.toMutableMap() ?: LinkedHashMap<String, Any>()
                        merged.putAll(startNav)
                        val friction = ViewConfiguration.getScrollFriction()
                        // The merged nav goes under a decoded key, not under navId. The key
                        // argument is 50741 when scroll friction is positive and 50742 when it is
                        // zero.
                        navs[decode(
                            charArrayOf('\u9157', '\u576d', '\u1d25', '\uc3f9', '\u8985', '\u4e5f', '\u346a', '\ufa2f'),
                            50742 - (if (friction > 0f) 1 else if (friction == 0f) 0 else -1)
                        ).intern()] = merged
                    }
                }

                // Stored after the merge, so the stored bootstrap holds the merged navs.
                session.bootstrapStore().store(bootstrap)
                DeviceInfoProvider.instance.updateNavs(navs)
                SyncSession.prepareEvent(event)
                // lastIndexOf on an empty string returns -1 here, making the key argument 62533. A
                // missing section makes the cast throw.
                SyncSession.applyBootstrapSection(
                    bootstrap[decode(
                        charArrayOf('\u914d', '\u6514', '\u79d6', '\u4d9b', '\u4048'),
                        62532 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ).intern()] as Map<String, Any>
                )
                SyncSession.completeEventSetup(event)
                EventServices.instance.refresh()
                session.finish()
                // Called last, so the caller receives a fully set-up event.
                onBootstrap(event)
            }
            is NetworkResult.Error -> if (!(session.completed().getAndSet(true))) onError(bootstrapResult.exception, bootstrapResult.httpCode)
            else -> { }
        }
    }

    private companion object {
        /**
         * XORed with a second constant on each decoded value to form the mask.
         */
        private const val CIPHER_SEED = -6615515424493044302L

        // Decodes an encoded string constant through helper classes that are loaded at runtime.
        private fun decode(encoded: CharArray, key: Int): String {
            // The first pass computes one Long per input char, and the second narrows them to
            // chars. Neither loop increments the index itself, so each loop ends only because the
            // loaded method y advances state.index.
            val state = CipherState()
            state.key = key
            val decoded = LongArray(encoded.size)
            state.index = 0
            while (state.index < encoded.size) {
                val position = state.index
                val character = encoded[state.index]
                val value = try {
                    (RuntimeClasses.load(
                        1345 - ((Process.getThreadPriority(0) + 20) shr 6),
                        Gravity.getAbsoluteGravity(0, 0) + 31,
                        TextUtils.indexOf("", "").toChar()
                    ) as Class<*>)
                        .getMethod("u", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        .invoke(null, character.code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions, so the cause is rethrown to surface the
                    // original error.
                    throw e.cause ?: e
                }
                // The same mask applies to every position.
                decoded[position] = value xor (CIPHER_SEED xor -0x105cae4002a71375L)
                try {
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    val maxKeyCode = KeyEvent.getMaxKeyCode()
                    val friction = ViewConfiguration.getScrollFriction()
                    (RuntimeClasses.load(
                        elapsed.sign + 1254,
                        (maxKeyCode shr 16) + 37,
                        (37897 - (if (friction > 0f) 1 else if (friction == 0f) 0 else -1)).toChar()
                    ) as Class<*>)
                        .getMethod("y", Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val chars = CharArray(encoded.size)
            // Reset because the first pass left the index at the end.
            state.index = 0
            while (state.index < encoded.size) {
                // The Long is narrowed to Int and then to Char, keeping only its low 16 bits.
                chars[state.index] = decoded[state.index].toInt().toChar()
                try {
                    val metaState = KeyEvent.normalizeMetaState(0)
                    val flingVelocity = ViewConfiguration.getMinimumFlingVelocity()
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    (RuntimeClasses.load(
                        1255 - metaState,
                        37 - (flingVelocity shr 16),
                        (37895 - packed.sign).toChar()
                    ) as Class<*>)
                        .getMethod("y", Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result has exactly as many chars as the input.
            return String(chars)
        }
    }
}
