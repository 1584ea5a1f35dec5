/*
 * Loads one event from its node, publishes the result to shared app state and reports how it went.
 * run first attaches the node and runs a preflight check. It then sends session, user and
 * bootstrap requests in parallel, sharing one set of headers, and applies each result in that
 * order. Only a successful bootstrap drives the rest: it merges navigation overrides, saves and
 * applies settings, registers the event and calls onDone. decodeWith and decodeText build the two
 * map keys that run uses at runtime.
 */
package o

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs one load. onError and onDone are called from inside run, and the error flag is shared
 * through callHelper.
 */
class NodeSyncJob(
        private val event: PrireRoEvent,
        private val nodeInfo: NodeInfo,
        private val callHelper: EventLoader,
        private val onError: (Throwable?, Int?) -> Unit,
        private val sendStats: Boolean,
        private val onDone: (PrireRoEvent) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        // nodeInfo is attached before the preflight check and before nodeUrl, eid and pid are
        // read, so the check and those reads see this node.
        event.nodeInfo = nodeInfo
        var uiActive = true
        // If check invokes the callback before it returns, uiActive turns false and run stops
        // before any header is built or request is sent.
        callHelper.preflight().check(event) {
            uiActive = false
        }

        if (!uiActive) return

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val userKey = event.pid

        // LinkedHashMap keeps insertion order. User-Agent and jailbroken are put after the auth
        // headers, so they replace any auth entry with the same key.
        val headers = LinkedHashMap<String, Any?>().apply {
            putAll(event.serverAuthHeaders)
            put("User-Agent", DeviceInfoProvider.current().userAgent())
            put("jailbroken", DeviceInfoProvider.isJailbroken())
        }

        DeviceStatus.updateDeviceStatusDocument()

        // All three requests start before the first await, so they run at the same time. Awaiting
        // in order only fixes the order in which results are applied.
        val sessionRequest = scope.async { fetchSession(nodeUrl, eid, callHelper, headers) }
        val userRequest = scope.async { fetchUser(nodeUrl, eid, userKey, callHelper, sendStats, headers) }
        val bootstrapRequest = scope.async { fetchBootstrap(nodeUrl, eid, callHelper, headers) }

        val session = sessionRequest.await()
        val user = userRequest.await()
        val bootstrap = bootstrapRequest.await()

        // Session
        if (session is NetworkResult.Success) {
            event.sessionData = session.data as Session
        }

        if (session is NetworkResult.Error) {
            val error = session.exception
            val httpCode = session.httpCode

            // errorReported is an atomic flag on callHelper. getAndSet(true) lets only the first
            // failure call onError, so three failed requests still give one report.
            if (!callHelper.errorReported().getAndSet(true))
                onError(error, httpCode)
        }

        // User
        if (user is NetworkResult.Success) {
            // The user map is copied into a mutable map before it is stored on the event and
            // passed to applyUser.
            val userData = (user.data as Map<String, Any>).toMutableMap()
            event.user = userData
            EventLoader.applyUser(event, userData)
        }

        if (user is NetworkResult.Error) {
            val error = user.exception
            val httpCode = user.httpCode

            if (!callHelper.errorReported().getAndSet(true))
                onError(error, httpCode)
        }

        // A failed session or user request does not block this branch, so onError and onDone can
        // both be called in one run.
        if (bootstrap is NetworkResult.Success) {
            val bootstrapData = bootstrap.data as Map<String, Any>
            event.bootstrapData = bootstrapData
            callHelper.bootstrapProcessor().process(event)

            callHelper.analyticsSettings().apply {
                endpoint = bootstrapData["analytics_endpoint"] as? String
                // A new random session id is made on every successful bootstrap, even if the
                // analytics endpoint is missing and becomes null.
                sessionId = UUID.randomUUID().toString()
            }

            val allowedNavs = bootstrapData["navs"] as MutableMap<String, Map<String, Any>>
            val navConfig = event.eventConfig
            val extraNavProps = callHelper.loadNavOverrides(event, navConfig)

            if (extraNavProps != null) {
                // The "" key is checked before "nav_id". If the value under either key is not a
                // String, navId is null and no override is merged.
                val navId = (extraNavProps[""] ?: extraNavProps["nav_id"]) as? String

                if (navId != null) {
                    // The node is a copy of the allowed nav, or an empty map if none exists.
                    // putAll lets the overrides win. For example, {title=Home, color=blue} with
                    // overrides {nav_id=home, color=red} gives {title=Home, color=red,
                    // nav_id=home}.
                    val node = allowedNavs[navId]?.let { LinkedHashMap(it) } ?: LinkedHashMap<String, Any>()
                    node.putAll(extraNavProps)
                    val navKey = arrayOfNulls<Any>(1)
                    decodeWith(
                            charArrayOf(),
                            161 - ViewConfiguration.getScrollFriction().compareTo(0.0f),
                            7 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            8 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            false,
                            navKey
                    )
                    // The merged node is stored under the key made by decodeWith, not under navId.
                    allowedNavs[(navKey[0] as String).intern()] = node
                }
            }

            // The bootstrap is saved after the nav merge. updateNavs receives the changed map, and
            // because allowedNavs is the same map object taken from bootstrapData, the saved data
            // may include the merge.
            callHelper.bootstrapStore().save(bootstrapData)
            DeviceInfoProvider.current().updateNavs(allowedNavs)

            EventLoader.refreshEvent(event)

            val settingsKey = arrayOfNulls<Any>(1)
            decodeWith(
                    charArrayOf(),
                    View.resolveSizeAndState(0, 0, 0) + 161,
                    2 - Color.argb(0, 0, 0, 0),
                    TextUtils.indexOf("", "", 0) + 5,
                    false,
                    settingsKey
            )
            // The settings map is looked up under a key made at runtime. A missing key or a value
            // that is not a Map makes the cast throw, and then registration, notifyReady,
            // finishLoading and onDone do not run.
            val eventSettings = bootstrapData[(settingsKey[0] as String).intern()] as Map<String, Any>
            EventLoader.applyEventSettings(eventSettings)

            EventLoader.registerEvent(event)

            // The ready notice and finishLoading come after the event is registered, so anything
            // they trigger can find the event.
            EventReadyNotifier.lazyInstance().value.notifyReady()

            callHelper.finishLoading()

            onDone(event)
        }

        if (bootstrap is NetworkResult.Error) {
            val error = bootstrap.exception
            val httpCode = bootstrap.httpCode

            if (!callHelper.errorReported().getAndSet(true))
                onError(error, httpCode)
        }
    }
    companion object{
        /**
         * xorKey is read by decodeText. seed is the second argument given to each reflective
         * character call in decodeWith.
         */
        private val xorKey: ByteArray = byteArrayOf()
        private const val seed: Int = 946684205
    }
    /**
     * Builds a string of length chars from encoded and returns it through out[0]. Each char is
     * first shifted by offset, then replaced by a reflectively found static method called with
     * (char code, seed).
     */
    private fun decodeWith(
        encoded: CharArray,
        offset: Int,
        rotation: Int,
        length: Int,
        reverse: Boolean,
        out: Array<Any?>
    ) {
        val state: DecodeState = DecodeState()
                var chars = CharArray(length)
                state.index = 0
                // state.index is not incremented here. The loop only moves forward through the
                // reflective step call, which is given state twice.
                while (state.index < length) {
                    state.current = encoded[state.index]
                    chars[state.index] = (offset + state.current.code).toChar()
                    val charArgs = arrayOf<Any?>(chars[state.index].code, seed)
                    val minusOne = (0 - 1).toByte()
                    chars[state.index] = try {
                        val `class`: Class<*> = ClassLookup.find(
                                1141 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                30 + TextUtils.getTrimmedLength(""),
                                (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        ) as Class<*>
                        `class`.getMethod(
                                decodeText(
                                        0,
                                        (0 - 1).toShort(),
                                        0 - minusOne
                                ), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, *charArgs) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps errors from the invoked method. Rethrowing the cause
                        // passes on the method's own exception.
                        throw e.cause ?: e
                    }
                    val stepArgs =
                            arrayOf<Any?>(
                                    state,
                                    state
                            )
                    try {
                        val stepClass = ClassLookup.find(
                                1051 - View.MeasureSpec.makeMeasureSpec("".length, "".length),
                                3 + (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                (AndroidCharacter.getMirror('0').code + 13213).toChar()
                        ) as Class<*>
                        stepClass.getMethod(
                                decodeText(
                                        0,
                                        (0 - 1).toShort(),
                                        (0 - 1) + 1
                                ), Any::class.java, Any::class.java
                        ).invoke(null, *stepArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Rotates left by rotation places. With length 5 and rotation 2, "abcde" becomes
                // "cdeab": buffer[2..4] goes to the front and buffer[0..1] to the end. rotation
                // must not be greater than length.
                if (rotation > 0) {
                    state.shift = rotation
                    val buffer = CharArray(length)
                    System.arraycopy(chars, 0, buffer, 0, length)
                    System.arraycopy(
                            buffer,
                            0,
                            chars,
                            length - state.shift,
                            state.shift
                    )
                    System.arraycopy(
                            buffer,
                            state.shift,
                            chars,
                            0,
                            length - state.shift
                    )
                }
                // Reverses the chars. As in the first loop, progress depends on the reflective
                // step call advancing state.index.
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (state.index < length) {
                        reversed[state.index] = chars[length - state.index - 1]
                        val stepArgs = arrayOf<Any?>(state, state)
                        try {
                            val `class` = ClassLookup.find(
                                    1051 + View.MeasureSpec.makeMeasureSpec("".length, "".length),
                                    3 - TextUtils.getTrimmedLength(""),
                                    (13261 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                            ) as Class<*>
                            `class`.getMethod(
                                decodeText(
                                        0,
                                        (0 - 1).toShort(),
                                        (0 - 1) + 1
                                ),
                                Any::class.java, Any::class.java
                            ).invoke(null, *stepArgs)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    chars = reversed
                }
        out[0] = String(chars)
    }

    /**
     * Returns a string of 1 - 2*sizeArg chars, so sizeArg 0 gives one char. Each byte starts at
     * seedArg*57+65, and each later byte subtracts the next xorKey entry, starting at index
     * start+5.
     */
    private fun decodeText(sizeArg: Int, start: Short, seedArg: Int): String {
        val length: Int = 1 - sizeArg * 2
        val array = ByteArray(length)
        val last = length - 1
        var keyIndex = start + 4
        var pos = 0
        var value = seedArg * 57 + 65
        while (true) {
            keyIndex++
            array[pos] = value.toByte()
            // Each byte is masked with 0xFF, so it becomes a char from 0 to 255 instead of a
            // negative value.
            if (pos == last) return array.map {
                (it.toInt() and 0xFF).toChar()
            }.joinToString("")
            pos++
            value += -xorKey[keyIndex]
        }
    }
}
