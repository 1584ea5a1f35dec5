/*
 * Handles a pushed event-removal request: it finds the matching stored event, asks that event's
 * node to drop it over HTTP, deletes it locally, and then reports the removal to the user.
 * handle() only launches a coroutine. That coroutine reads all events in one transaction and
 * matches them on appEIDPID, built as "eventId-personId". It also notes which event was active,
 * and after removal it chooses between an in-app dialog with a navigation reset and a system
 * notification. UI reactions go out as local broadcasts whose action strings come from decodeInto,
 * which calls helper methods found by reflection under names produced by buildMethodName.
 */
package app

import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.reckitt.eventapp.R
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.EventRemovalContent
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.AppLog as MDCLog
import core.PrireRoApp
import o.AppComponents
import o.NotificationContentHandler
import shared.AppContext
import androidx.room.withTransaction
import kotlinx.coroutines.launch

/**
 * Handles a push notification that requests the removal of an event.
 */
class EventRemovalNotifier(
    notificationContent: EventRemovalContent
) : NotificationContentHandler<EventRemovalContent.EventRemovalData>(notificationContent) {
    /**
     * The repository serves three jobs: Room transactions for reads, the HTTP call to the node,
     * and local removal of the event.
     */
    private val databaseOps = PrireRoApp.prireRoRepository()
    /**
     * The event's own authKey is sent under this header name when the node is asked to remove the
     * event.
     */
    private val authKeyHeader = "X-Auth-Key"

    /**
     * Broadcasts a navigation intent that pops to the root: to the event list when
     * either stored count is non-zero, otherwise to the landing screen.
     */
    suspend fun navigateToInitialLandingState() {
        // The two counts are read in separate transactions and only their sum is tested. For
        // example, 0 events and 2 accounts still sum to 2, so the event list is chosen. Only a sum
        // of 0 leads to the landing screen.
        val eventCount = databaseOps.database.withTransaction {
            databaseOps.database.openHelper().countEvents()
        }
        val pendingEventCount = databaseOps.database.withTransaction {
            databaseOps.database.openHelper().countAccounts()
        }
        val hasEvents: Boolean
        if (eventCount + pendingEventCount != 0) {
            val counter = sequence + 21
            sequenceWrap = counter % 128
            hasEvents = true
        } else {
            hasEvents = false
        }
        val targetDestinationId: Int
        if (!hasEvents) {
            targetDestinationId = R.id.to_fragment_landing
        } else {
            val counter = sequence + 17
            sequenceWrap = counter % 128
            targetDestinationId = R.id.fragment_event_list
        }

        // Each of the five arguments combines a constant with the result of a platform call, and
        // decodeInto turns them into the broadcast action. Changing any of them changes the action
        // string that receivers must match.
        val startIndex = 1371798697 - ExpandableListView.getPackedPositionGroup(0L)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val lengthSeed = -55 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
        val xorKey = Color.red(0).toByte()
        val shift = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toShort()
        val stateSeed = -298119369 - View.MeasureSpec.makeMeasureSpec(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeInto(startIndex, lengthSeed, xorKey, shift, stateSeed, decoded)
        val action = (decoded[0] as String).intern()
        // The intent carries the chosen destination and a popToRoot flag. LocalBroadcastManager
        // delivers it only to receivers registered inside this process.
        val intent = Intent(action)
        intent.putExtras(
            bundleOf(
                "Navigation.destId" to targetDestinationId,
                "Navigation.popToRoot" to true
            )
        )
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(intent)
    }

    /**
     * Returns as soon as the coroutine is launched. Failures inside it go to exceptionHandler and
     * are not thrown to the caller of handle().
     */
    override fun handle() {
        val eventId = content.eventId
        val personId = content.personId
        val postRemovalMessage = content.data.postRemovalMessage
        MDCLog.debug("Requested event to remove: $eventId / $personId")
        scope.launch(exceptionHandler) {
            // The active event is captured from this snapshot before anything is deleted, so the
            // later comparison still works once the row is gone.
            val prireRoEvents = databaseOps.database.withTransaction {
                databaseOps.database.openHelper().getEvents()
            }
            val activeEvent = prireRoEvents.find { it.isActiveEvent }
            // If no stored event matches "eventId-personId", the block below is skipped entirely:
            // there is no network call, no deletion and no log.
            prireRoEvents.find {
                it.appEIDPID == "$eventId-$personId"
            }?.also { prireRoEventToDelete ->

                val nodeUrl = prireRoEventToDelete.nodeUrl
                val eid = prireRoEventToDelete.eid
                val url: String
                try {
                    // The URL comes from a reflectively found static method that takes two
                    // strings. Index 0 holds nodeUrl and index 1 holds eid, so the argument order
                    // matters.
                    val arguments = arrayOfNulls<Any>(2)
                    arguments[1] = eid
                    arguments[0] = nodeUrl
                    val trimmedLength = TextUtils.getTrimmedLength("")
                    val classLength = 31 - ExpandableListView.getPackedPositionChild(0L)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    url = (UrlClassResolver.resolve(
                        trimmedLength,
                        classLength,
                        (5466 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)).toChar()
                    ) as Class<*>)
                        .getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                        .invoke(null, *arguments) as String
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method. Rethrowing the
                    // cause lets the original exception reach exceptionHandler; the same
                    // unwrapping is used in decodeInto.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // The remote removal runs before the local one. If fetchDataSource throws,
                // removeEvent is never reached and the event stays stored.
                databaseOps.fetchDataSource(
                    url,
                    emptyMap(),
                    mapOf(authKeyHeader to prireRoEventToDelete.authKey)
                )
                databaseOps.removeEvent(prireRoEventToDelete)

                // Events are compared by appEIDPID rather than by reference. When no event was
                // active, the right-hand side is null.
                val wasActiveEventRemoved = prireRoEventToDelete.appEIDPID == activeEvent?.appEIDPID

                postRemovalMessage?.also { message ->
                    val title = message.title
                    val body = message.body

                    //show Message to user
                    if (wasActiveEventRemoved) {
                        // In the foreground, existing dialogs are dismissed before the new one is
                        // shown. The navigation reset then picks the event list or the landing
                        // screen depending on what remains stored.
                        val appLife = AppTracker.lifecycleObserver().isInForeground
                        if (appLife) {
                            clearInAppDialog()
                            showInAppDialog(title, body)
                            navigateToInitialLandingState()
                        } else { //app not active
                            // In the background, the removal is reported through a high-priority
                            // system notification instead of a dialog, and navigation is left
                            // untouched.
                            NotificationHelper.getInstance()
                            val builder = NotificationHelper.createBuilder(
                                NotificationHelper.Priority.HIGH,
                                title,
                                body,
                                null
                            )
                            NotificationHelper.postNotification(null, builder.build())
                        }
                    } else { // the removed event was not the active one
                        // Removing an event that was not active never opens the in-app dialog,
                        // even in the foreground; it always posts a notification.
                        NotificationHelper.getInstance()
                        val builder = NotificationHelper.createBuilder(
                            NotificationHelper.Priority.HIGH,
                            title,
                            body,
                            null
                        )
                        NotificationHelper.postNotification(null, builder.build())
                    }
                } ?: kotlin.run {
                    // A missing postRemovalMessage only skips user feedback. Both the remote and
                    // the local removal have already happened at this point.
                    MDCLog.debug("$eventId event was removed, but message data is missing -> no UI feedback")
                }
            }
        }
        val counter = sequence + 115
        sequenceWrap = counter % 128
        if (counter % 2 != 0) {
            (null as EventRemovalNotifier?)!!.superHashCode()
            return
        }
    }

    private fun superHashCode(): Int {
        return super.hashCode()
    }

    /**
     * Everything here is static, so the values are shared by every instance and every call.
     */
    companion object {
        @JvmField
        val ENCODED_TABLE: ByteArray? = byteArrayOf()
        const val BYTE_MASK: Int = 255
        private var cipherSequence: Int = 0
        private var cipherSequenceWrap: Int = 1
        private var sequenceWrap: Int = 0
        private var sequence: Int = 1
        /**
         * tableOffset, baseOffset and keyBase are never used directly. Each is XORed with the
         * 64-bit constant and truncated to Int at the point of use.
         */
        private var tableOffset: Int = 2096284911
        private var baseOffset: Int = -1022740923
        /**
         * decodeInto reads entries from encodedBytes when it is non-null and from someTable
         * otherwise.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()
        private var keyBase: Int = -758200561
        private var someTable: ShortArray? = null

        /**
         * Dismisses the currently shown in-app dialogs.
         */
        @JvmStatic
        fun clearInAppDialog() {
            val counter = sequenceWrap + 81
            sequence = counter % 128
            // Dismisses every in-app dialog the app component currently tracks, not only the one
            // opened by this handler.
            AppComponents.inAppDialogs().dismissAll()
            val nextCounter = sequence + 85
            sequenceWrap = nextCounter % 128
        }

        /**
         * Broadcasts an intent that shows an in-app dialog with the given title and body.
         */
        @JvmStatic
        fun showInAppDialog(title: String?, body: String?) {
            // The arguments are built the same way as in navigateToInitialLandingState but from
            // different constants, so they yield this broadcast's own action. A null title or body
            // is put into the extras as is.
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val startIndex = 1371798651 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
            val lengthSeed = View.combineMeasuredStates(0, 0) - 54
            val xorKey = (TextUtils.lastIndexOf("", '0') + 1).toByte()
            val shift = View.MeasureSpec.getMode(0).toShort()
            val stateSeed = -298119369 - TextUtils.getCapsMode("", 0, 0)
            val decoded = arrayOfNulls<Any>(1)
            decodeInto(startIndex, lengthSeed, xorKey, shift, stateSeed, decoded)
            val action = (decoded[0] as String).intern()
            val intent = Intent(action)
            intent.putExtras(
                bundleOf(
                    "InAppDialog.title" to title,
                    "InAppDialog.body" to body
                )
            )
            LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(intent)
            val counter = sequence + 75
            sequenceWrap = counter % 128
        }

        /**
         * Decodes an obfuscated string and stores it in [result] at index 0.
         */
        private fun decodeInto(
            startIndex: Int,
            lengthSeed: Int,
            xorKey: Byte,
            shift: Short,
            stateSeed: Int,
            result: Array<Any?>
        ) {
            // Works in two phases. First it finds a length, either from a reflective call or from
            // a table entry. If that length is positive, it produces that many characters into
            // builder. result[0] always ends up holding builder's text, which is empty when the
            // length is zero or negative.
            val state = DecodeState()
            val builder = StringBuilder()
            val key = keyBase
            val b1: Byte
            val b2: Byte
            val b3: Byte
            var length: Int
            try {
                val arguments = arrayOfNulls<Any>(2)
                arguments[1] = key
                arguments[0] = lengthSeed
                val classIndex = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 576
                val classLength = TextUtils.getOffsetBefore("", 0) + 3
                val uptimeMillis = SystemClock.uptimeMillis()
                val cls = CipherClassResolver.resolve(
                    classIndex,
                    classLength,
                    (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
                ) as Class<*>
                b1 = 0
                b2 = b1
                b3 = b2
                // Calls a static method that takes (lengthSeed, keyBase). A return value of -1
                // means the length must be read from a table instead.
                length = cls.getMethod(
                    buildMethodName(b1.toShort(), b2.toInt(), b3.toInt()),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, *arguments) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                // Maps each byte through a reflectively found single-int method. The mapped array
                // is then used only to choose between the byte-table path and the short-table
                // path.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (i in 0 until size) {
                        val encodedByte = bytes[i]
                        val byteValue: Byte
                        try {
                            val arguments = arrayOf<Any?>(encodedByte.toInt())
                            val classIndex = 538 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val cls = CipherClassResolver.resolve(
                                classIndex,
                                2 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                                (54018 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                            ) as Class<*>
                            val nameSeed = (b1 + 1).toByte()
                            byteValue = cls.getMethod(
                                buildMethodName(b1.toShort(), nameSeed.toInt(), (nameSeed - 1).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            ).invoke(null, *arguments) as Byte
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[i] = byteValue
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val counter = cipherSequence + 65
                    cipherSequenceWrap = counter % 128
                    val table = encodedBytes
                    val offset = tableOffset
                    val index: Int
                    try {
                        val arguments = arrayOfNulls<Any>(2)
                        arguments[1] = offset
                        arguments[0] = startIndex
                        // The table index comes from a reflective call on (startIndex,
                        // tableOffset). The length is read from encodedBytes at that index.
                        index = (CipherClassResolver.resolve(
                            (KeyEvent.getMaxKeyCode() shr 16) + 576,
                            3 - Color.red(0),
                            Color.blue(0).toChar()
                        ) as Class<*>).getMethod(
                            buildMethodName(b1.toShort(), b2.toInt(), b3.toInt()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, *arguments) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The result is truncated to a byte, so a byte-table length lies between -128
                    // and 127. Anything that is not positive produces an empty result.
                    length = ((table!![index].toLong() xor 0x4a8a5a66d2cec769L).toInt().toByte() +
                            (keyBase.toLong() xor 0x4a8a5a66d2cec769L).toInt()).toByte().toInt()
                } else {
                    // When no byte table exists, the short table is indexed directly at startIndex
                    // plus the decoded tableOffset, and the result is truncated to a short.
                    length = ((someTable!![startIndex + (tableOffset.toLong() xor 0x4a8a5a66d2cec769L).toInt()]
                        .toLong() xor 0x4a8a5a66d2cec769L).toInt().toShort() +
                            (keyBase.toLong() xor 0x4a8a5a66d2cec769L).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // Reading starts at the far end of the entries and moves downward. The start is
                // one step higher when the length came from a table.
                state.index = startIndex + length - 2 + (tableOffset.toLong() xor 0x4a8a5a66d2cec769L).toInt() +
                        (if (fromTable != 0) 1 else 0)
                val base = baseOffset
                val appended: Any?
                try {
                    // The helper receives the state, stateSeed, the base offset and the builder,
                    // and returns the builder. The first character it leaves in state.current is
                    // appended before the loop starts.
                    val arguments = arrayOfNulls<Any>(4)
                    arguments[3] = builder
                    arguments[2] = base
                    arguments[1] = stateSeed
                    arguments[0] = state
                    val minVolume = AudioTrack.getMinVolume()
                    val cls = CipherClassResolver.resolve(
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 240,
                        View.resolveSizeAndState(0, 0, 0) + 29,
                        (Color.green(0) + 46556).toChar()
                    ) as Class<*>
                    val nameSeed = (b1 + 2).toByte()
                    appended = cls.getMethod(
                        buildMethodName(b1.toShort(), nameSeed.toInt(), (nameSeed - 2).toByte().toInt()),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    ).invoke(null, *arguments)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    val counter = cipherSequence + 77
                    cipherSequenceWrap = counter % 128
                    for (i in 0 until size) {
                        val loopCounter = cipherSequence + 91
                        cipherSequenceWrap = loopCounter % 128
                        decoded[i] = (bytes[i].toLong() xor 0x4a8a5a66d2cec769L).toInt().toByte()
                    }
                    bytes = decoded
                }
                var position: Int
                val useBytes: Boolean
                if (bytes != null) {
                    position = 1
                    useBytes = true
                } else {
                    position = 1
                    useBytes = false
                }
                // Positions run from 1 up to length - 1, so together with the helper's character
                // the output holds exactly length characters. For example, a length of 3 gives the
                // first character plus positions 1 and 2.
                while (true) {
                    state.position = position
                    if (state.position >= length) {
                        break
                    }
                    if (useBytes) {
                        val counter = cipherSequence + 113
                        cipherSequenceWrap = counter % 128
                        // The post-decrement makes each step read the entry just below the
                        // previous one.
                        val encodedByte = (encodedBytes!![state.index--].toLong() xor 0x4a8a5a66d2cec769L).toInt().toByte()
                        // Each character is the previous character's code plus ((entry + shift)
                        // xor xorKey). With shift 0 and xorKey 0, a previous code of 100 and an
                        // entry of 5 give 105.
                        state.current = (state.previous.code + ((encodedByte + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val encodedShort = (someTable!![state.index--].toLong() xor 0x4a8a5a66d2cec769L).toInt().toShort()
                        state.current = (state.previous.code + ((encodedShort + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                        val counter = cipherSequence + 27
                        cipherSequenceWrap = counter % 128
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    position = state.position + 1
                }
            }
            result[0] = builder.toString()
        }

        /**
         * Builds a reflective method name from [ENCODED_TABLE].
         */
        private fun buildMethodName(offsetSeed: Short, start: Int, lengthSeed: Int): String {
            val table = ENCODED_TABLE
            // The name has lengthSeed * 4 + 1 bytes. The first byte is start + 118, and each later
            // byte adds the next table entry, starting at index 4 - offsetSeed * 2. With
            // lengthSeed 0 the name is the single byte start + 118.
            var index = 4 - offsetSeed * 2
            var value = start + 118
            val length = lengthSeed * 4 + 1
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                value += last
                index++
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // The deprecated String(bytes, hibyte) constructor sets each char's high byte
                    // to 0. Every byte therefore maps to a char code between 0 and 255.
                    return java.lang.String(bytes, 0).toString()
                }
                value = table!![index] + value
                index++
            }
        }
    }
}
