/*
 * Keeps one OkHttp WebSocket to a signal service and routes incoming signals to listeners grouped
 * by signal type. connect builds the request from the held event, opens the socket with
 * SocketListener, re-registers every known type and adds the in-app notification listener.
 * addListener and removeListener send register or unregister messages only when a type gains its
 * first or loses its last listener. SocketListener answers pings, parses each text frame as JSON,
 * hands the inner signal to every listener of its type, and after a failure waits and calls
 * connect again; the listeners map, socket and needsReconnect flag are shared between the manager
 * and these callbacks.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import java.io.IOException
import java.util.HashMap
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import common.AppLog
import core.EventHolder
import internal.ServiceLocator
import shared.DecodeState as IndexHolder

/**
 * The private constructor takes the EventHolder directly, and the public no-argument constructor
 * fetches it from ServiceLocator; nothing here connects until connect or send is called.
 */
class SignalManager private constructor(private val config: EventHolder) {

    /**
     * Set true in onOpen and false in onClosing, onClosed and onFailure; onFailure reads it after
     * its delay to skip reconnecting if a socket opened in the meantime.
     */
    private var opened = false
    private var notificationListener: SignalListener? = null
    var socket: WebSocket? = null
    /**
     * Maps a signal type to its listeners; a type stays registered with the server while its list
     * holds at least one listener.
     */
    private val listeners: MutableMap<String, MutableList<SignalListener>> = HashMap()
    /**
     * Set when a socket is created by send or after a failure, so the next onOpen replays
     * reconnectEvents and calls onSignalReconnected on every listener, then clears it.
     */
    var needsReconnect = false
    /**
     * Each entry's appScriptPath is run with eventType "reconnected" when a socket opens with
     * needsReconnect set.
     */
    val reconnectEvents: java.util.HashMap<String, ReconnectedSignalEvent> = java.util.HashMap()
    /**
     * With an event pid of 42 this yields the listener id "showInAppNotification_42" and, from the
     * next format, the signal type "notifications/showInAppNotification/42".
     */
    private val listenerIdFormat = "showInAppNotification_%s"
    private val signalPathFormat = "notifications/showInAppNotification/%s"

    constructor() : this(ServiceLocator.eventHolder())

    fun connect(extras: Map<String, Any>?) {
        // With no current event, connect does nothing and socket keeps its previous value.
        if (config.event != null) {
            val event = config.event!!
            // The socket URL comes from a method looked up by reflection
            val url = try {
                (ClassRegistry.resolve(
                    android.os.Process.myTid() shr 22,
                    32 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (5466 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", PrireRoEvent::class.java)
                    .invoke(null, event) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Sent as the x-auth-token header on the upgrade request.
            val authToken = event.getAuthKey()

            val request = Request.Builder()
                .url(url)
                .addHeader("x-auth-token", authToken)
                .build()

            // socket is assigned before the sends below, so send(extras) goes straight out instead
            // of calling connect again.
            socket = ServiceLocator.httpClient().newWebSocket(request, SocketListener())

            extras?.let { send(it) }

            // Re-registers types whose listeners were added while no socket existed, since
            // sendRegister on a null socket sends nothing.
            for (type in listeners.keys) {
                socket?.send(RegisterToSignalMessage(type).toString())
            }

            val eventId = event.getPid()

            // Built once and reused; because equals compares listenerId and signalType, a later
            // connect adds nothing new and sends no second register.
            if (notificationListener == null) {
                notificationListener = NotificationListener(
                    String.format(listenerIdFormat, eventId),
                    String.format(signalPathFormat, eventId)
                )
            }

            addListener(notificationListener)
        }
    }

    fun disconnect(reason: String) {
        for (type in listeners.keys) {
            // Every type key is unregistered before the close frame, including keys whose lists
            // are empty.
            socket?.send(UnregisterFromSignalMessage(type).toString())
        }
        // 1000 is the normal-closure status code of the WebSocket protocol; setting socket to null
        // makes the next send reconnect.
        socket?.close(1000, reason)
        socket = null
    }

    fun send(signal: Map<String, Any>) {
        // Throws IllegalStateException when the map has no "type" entry, before any connection
        // attempt.
        check(signal["type"] != null) { "A signal needs to have a type" }

        if (socket == null) {
            // Without a socket the signal travels as connect's extras, so it is sent once on the
            // new socket rather than dropped.
            connect(signal)
            if (socket != null) needsReconnect = true
            return
        }

        socket?.send(SendSignalMessage(signal).toString())
    }

    private fun sendRegister(message: RegisterToSignalMessage) {
        AppLog.log("AppWebSocketListener sendRegisterToSignal: $message")
        socket?.send(message.toString())
    }

    private fun sendUnregister(message: UnregisterFromSignalMessage) {
        AppLog.log("AppWebSocketListener sendUnregisterToSignal: $message")
        socket?.send(message.toString())
    }

    fun addListener(listener: SignalListener?) {
        if (listener == null) return

        AppLog.log("AppWebSocketListener add: $listener")

        val type = listener.signalType
        // getOrDefault returns a fresh list for an unknown type; it only enters the map through
        // the put below.
        val typeListeners = listeners.getOrDefault(type, mutableListOf<SignalListener>())

        // Duplicates are decided by equals, so two listener objects with the same id and type
        // count as one.
        if (typeListeners.contains(listener)) return

        val isFirst = typeListeners.isEmpty()
        typeListeners.add(listener)
        listeners[type] = typeListeners

        // Only the first listener of a type triggers a register message; later ones share that
        // server subscription.
        if (isFirst) {
            sendRegister(RegisterToSignalMessage(type))
        }
    }

    fun removeListener(listener: SignalListener?) {
        if (listener == null) return

        AppLog.log("AppWebSocketListener remove: $listener")

        val type = listener.signalType
        val typeListeners = listeners.getOrDefault(type, mutableListOf<SignalListener>())
        // The unregister goes out only when this call removed the listener and left the list
        // empty; removing an absent listener sends nothing.
        if (typeListeners.remove(listener) && typeListeners.isEmpty()) {
            sendUnregister(UnregisterFromSignalMessage(type))
        }
        // The list is stored back even when empty, so the type key remains and connect and
        // disconnect still iterate over it.
        listeners[type] = typeListeners
    }

    /**
     * Base listener keyed by listenerId and signalType; the callbacks do nothing until overridden.
     */
    open class SignalListener(
        var listenerId: String,
        var signalType: String
    ) {

        open fun onSignalReceived(signal: Map<String, Any>) = Unit
        open fun onSignalReconnected() = Unit

        /**
         * Two listeners are equal when both listenerId and signalType match, whatever their
         * subclass.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is SignalListener -> false
            listenerId != other.listenerId -> false
            signalType != other.signalType -> false
            else -> true
        }

        // Integrity check run on each hash; a mismatch ends in a deliberate crash
        override fun hashCode(): Int {
            val state: Array<Any?>
            // Yields true when a stored state can be reused: the stored long must not be -1, and
            // stored + 1919 must not be below the current reading, e.g. stored 1000 stays valid
            // for a reading of 2919 but not 2920.
            val cached = run check@{
                try {
                    val length = PointF.length(0.0f, 0.0f)
                    val holder = ClassTable.find(
                        177 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        ExpandableListView.getPackedPositionType(0L) + 32,
                        (14853 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                    ) as Class<*>
                    val b = fieldNameData[14]
                    val b1 = (b - 1).toByte()
                    val storedValue = holder.getField(decodeFieldName(b, b1.toInt(), b1.toShort())).getLong(null)
                    if (storedValue == -1L) return@check false
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), false, className)
                    val valueClass = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), false, methodName)
                    if (storedValue + 1919L < (valueClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                        return@check false
                    }
                } catch (e: Exception) {
                    // Any reflection failure in the check becomes a bare RuntimeException, so
                    // hashCode throws instead of returning.
                    throw RuntimeException()
                }
                true
            }

            if (cached) {
                val holder = ClassTable.find(
                    177 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    31 - TextUtils.lastIndexOf("", '0', 0),
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 14853).toChar()
                ) as Class<*>
                val data = fieldNameData
                val b = (data[14] - 1).toByte()
                val b1 = data[14]
                // Reuses the array saved by an earlier call instead of rebuilding it.
                state = holder.getField(decodeFieldName(b, b1.toInt(), b1.toShort())).get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), true, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), false, contextMethodName)
                val context = (contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?)
                    ?.applicationContext
                    ?: return listenerId.hashCode() * 31 + signalType.hashCode()

                val intValue: Int = try {
                    val b = byteData[25]
                    val b1 = byteData[25]
                    val className = arrayOfNulls<Any>(1)
                    decodeBytes(b.toInt(), (b.toInt() or 0x25).toByte().toShort(), b1, className)
                    val targetClass = Class.forName(className[0] as String)
                    val b2 = byteData[7]
                    val b3 = byteData[35]
                    val b4 = byteData[25]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBytes(b2.toInt(), b3.toShort(), b4, methodName)
                    // The computed int is later passed, together with the context and 4, to the
                    // call that builds the state array.
                    targetClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val values: Array<Any?> = try {
                    val b = nameData[38]
                    val targetClass = Class.forName(decodeReflectName(b.toShort(), b.toShort(), b.toInt()))
                    val b2 = nameData[33]
                    val methodName = decodeReflectName(b2.toShort(), b2.toShort(), b2.toInt())
                    val b4 = byteData[32]
                    val b5 = byteData[25]
                    val b6 = byteData[7]
                    val paramClassName = arrayOfNulls<Any>(1)
                    decodeBytes(b4.toInt(), b5.toShort(), b6, paramClassName)
                    targetClass.getMethod(
                        methodName,
                        Class.forName(paramClassName[0] as String),
                        Int::class.java,
                        Int::class.java
                    ).invoke(null, context, intValue, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val holder = ClassTable.find(
                    177 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 33,
                    (14853 - KeyEvent.keyCodeFromString("")).toChar()
                ) as Class<*>
                val data = fieldNameData
                val b = (data[14] - 1).toByte()
                val b1 = data[14]
                // Saves the new array and, below, the current reading, so later calls within the
                // 1919 window take the cached branch.
                holder.getField(decodeFieldName(b, b1.toInt(), b1.toShort())).set(null, values)

                val currentValue: Long = try {
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), false, className)
                    val valueClass = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), false, methodName)
                    valueClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val valueHolder = ClassTable.find(
                    View.MeasureSpec.getMode(0) + 177,
                    32 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                    (View.combineMeasuredStates(0, 0) + 14853).toChar()
                ) as Class<*>
                val b2 = fieldNameData[14]
                val b3 = (b2 - 1).toByte()
                valueHolder.getField(decodeFieldName(b2, b3.toInt(), b3.toShort())).set(null, currentValue)
                state = values
            }

            // state[0] and state[1] are expected to be IntArrays; only their first elements are
            // compared.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(state)
                    (ClassTable.find(
                        1447 - TextUtils.getOffsetBefore("", 0),
                        Color.green(0) + 25,
                        Drawable.resolveOpacity(0, 0).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    val args = arrayOf<Any?>(state)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    (ClassTable.find(
                        elapsedRealtime.compareTo(0L) + 1446,
                        25 - (android.os.Process.myTid() shr 22),
                        View.resolveSize(0, 0).toChar()
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
            // Built only from listenerId and signalType, matching equals, so equal listeners hash
            // alike.
            return listenerId.hashCode() * 31 + signalType.hashCode()
        }

        override fun toString() = "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"

        // Decoders for the names that hashCode looks up by reflection
        companion object Decoder {

            val nameData = byteArrayOf()
            val fieldNameData = byteArrayOf()
            private var byteData = byteArrayOf()
            private var charData: CharArray? = null

            init {
                initCharData()
            }

            /**
             * Called from the companion init block, so charData is set before decodeChars can run.
             */
            internal fun initCharData() {
                charData = charArrayOf()
            }

            /**
             * params supplies start, count, subtract amount and rotation in that order; out[0]
             * receives the result string.
             */
            private fun decodeChars(params: IntArray, flags: ByteArray?, reverse: Boolean, out: Array<Any?>) {
                val counter = IndexHolder()
                val start = params[0]
                val count = params[1]
                val subtract = params[2]
                val rotate = params[3]
                var source = charData
                if (source != null) {
                    val length = source.size
                    val decoded = CharArray(length)
                    for (i in 0 until length) {
                        // Each char code is XORed with the long constant and truncated back to a
                        // char before the slice is copied.
                        decoded[i] = (source[i].code.toLong() xor 0x4977acbae99d644cL).toInt().toChar()
                    }
                    source = decoded
                }
                var chars = CharArray(count)
                // Throws if start + count runs past the decoded table.
                System.arraycopy(source, start, chars, 0, count)

                // Each output char is twice the input code minus the previous output, plus one
                // where the flag is 1; for 'A' (65) after 0 with flag 0 the result is 130, and a
                // following 'A' with flag 1 gives 131 - 130 = 1.
                if (flags != null) {
                    val shifted = CharArray(count)
                    counter.index = 0
                    var lastVal = '\u0000'
                    while (counter.index < count) {
                        if (flags[counter.index].toInt() == 1) {
                            shifted[counter.index] = ((chars[counter.index].code shl 1) + 1 - lastVal.code).toChar()
                        } else {
                            shifted[counter.index] = ((chars[counter.index].code shl 1) - lastVal.code).toChar()
                        }
                        lastVal = shifted[counter.index]
                        counter.index++
                    }
                    chars = shifted
                }

                // Rotates left by rotate places: with count 5 and rotate 2, "abcde" becomes
                // "cdeab".
                if (rotate > 0) {
                    val copy = CharArray(count)
                    System.arraycopy(chars, 0, copy, 0, count)
                    val tail = count - rotate
                    System.arraycopy(copy, 0, chars, tail, rotate)
                    System.arraycopy(copy, rotate, chars, 0, tail)
                }

                // Reversal happens after rotation and before the subtraction, and the steps do not
                // commute, so this order must be kept.
                if (reverse) {
                    val reversed = CharArray(count)
                    counter.index = 0
                    while (counter.index < count) {
                        reversed[counter.index] = chars[count - counter.index - 1]
                        counter.index++
                    }
                    chars = reversed
                }

                if (subtract > 0) {
                    counter.index = 0
                    while (counter.index < count) {
                        // Subtracts the same amount from every char code.
                        chars[counter.index] = (chars[counter.index].code - params[2]).toChar()
                        counter.index++
                    }
                }

                out[0] = String(chars)
            }

            private fun decodeFieldName(sizeKey: Byte, offset: Int, seed: Short): String {
                // sizeKey 1 gives a 28-byte result; each byte after the first is the previous
                // value minus the next table entry, read from offset * 27 + 5 onward.
                val length = sizeKey * 8 + 20
                var value = 82 - seed * 9
                val data = fieldNameData
                var index = offset * 27 + 4
                val bytes = ByteArray(length)
                val last = length - 1
                var pos: Int
                if (data == null) {
                    pos = 0
                    index++
                    value = last + -value
                } else {
                    pos = 0
                }
                while (true) {
                    bytes[pos] = value.toByte()
                    if (pos == last) {
                        // ISO-8859-1 maps each byte to the char of the same code, so the string
                        // keeps exactly length chars.
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    pos++
                    val next = data[index]
                    index++
                    value += -next
                }
            }

            /**
             * Length is 31 - sizeKey * 7, so sizeKey 3 gives 10 bytes and any sizeKey above 4
             * makes a negative array size and throws.
             */
            private fun decodeReflectName(sizeKey: Short, offset: Short, seed: Int): String {
                val data = nameData
                var value = seed * 34 + 65
                var index = 26 - offset * 23
                val length = 31 - sizeKey * 7
                val bytes = ByteArray(length)
                val last = length - 1
                var pos: Int
                if (data == null) {
                    pos = 0
                    value = index + -value
                } else {
                    pos = 0
                }
                while (true) {
                    bytes[pos] = value.toByte()
                    if (pos == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    // index moves before each read, so the first table entry used is at 27 -
                    // offset * 23.
                    index++
                    pos++
                    value += -data[index]
                }
            }

            /**
             * sizeKey 2 gives 30 bytes; starting at 106 - seed, each next byte adds the table
             * entry at offset + 4 onward and subtracts 4.
             */
            private fun decodeBytes(seed: Int, offset: Short, sizeKey: Byte, out: Array<Any?>) {
                var value = 106 - seed
                val data = byteData
                var index = offset + 4
                val length = sizeKey * 7 + 16
                val bytes = ByteArray(length)
                var pos = -1
                val last = length - 1
                if (data == null) {
                    value = index + value - 4
                    index++
                    pos = -1
                }
                while (true) {
                    pos++
                    bytes[pos] = value.toByte()
                    if (pos == last) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    value = value + data[index] - 4
                    index++
                }
            }
        }
    }

    /**
     * Handles the per-event in-app notification signal type created in connect.
     */
    class NotificationListener internal constructor(
        listenerId: String,
        signalType: String
    ) : SignalListener(listenerId, signalType) {

        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)

            // A missing or non-map notificationPayload is ignored and nothing is shown.
            val notification = signal["notificationPayload"] as? Map<String, Any>
            notification?.let { InAppNotificationPresenter.instance.show(it) }
        }
    }

    inner class SocketListener : WebSocketListener() {
        /**
         * OkHttp calls these methods on its own thread, not the thread that called connect.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            opened = true
            AppLog.debug("")

            if (needsReconnect) {
                needsReconnect = false

                for (event in reconnectEvents.values) {
                    val info = AppScriptInfo(event.appScriptPath, mapOf("eventType" to "reconnected"))
                    // Each script runs in its own try, so one failing script is logged and the
                    // rest still run.
                    try {
                        ServiceLocator.appScriptsExecutor().executeAppScript(info)
                    } catch (e: Exception) {
                        AppLog.error(e)
                    }
                }

                // Listener callbacks run only after every reconnect script has been attempted.
                listeners
                    .values
                    .forEach { typeListeners -> typeListeners.forEach { it.onSignalReconnected() } }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            var echo = webSocket
            AppLog.debug("$echo, $text)")

            // Keep-alive frames are answered by replacing every "ping" with "pong", so
            // "primus::ping::5" is returned as "primus::pong::5", and are never treated as
            // signals.
            if (text.contains("primus::ping")) {
                AppLog.debug("Send pong response to primus")
                webSocket.send(text.replace("ping", "pong"))
                return
            }

            try {
                val mapper = ObjectMapperFactory.getObjectMapper()
                // Only the "signal" entry of the parsed object is used; frames without it are
                // ignored.
                val incoming: Map<String, Any?> = mapper.readValue(text, object : TypeReference<Map<String, Any?>>() {})
                val signal = incoming["signal"]

                signal?.let {
                    val parsed: Map<String, Any> = mapper.convertValue(signal, object : TypeReference<Map<String, Any>>() {})
                    // A signal without a type is looked up under the empty string key.
                    val type = parsed["type"]?.toString() ?: ""

                    listeners.getOrDefault(type, mutableListOf<SignalListener>()).forEach {
                        it.onSignalReceived(parsed)
                    }
                }
            } catch (e: IOException) {
                AppLog.errorMessage("Unable to get signal for websocket message")
            }
        }

        /**
         * Binary frames are logged and otherwise ignored.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            AppLog.debug("")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.debug("")
            opened = false
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.debug("")
            opened = false
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            opened = false
            AppLog.error(t)

            try {
                // Blocks this callback thread for reconnectDelayMs, 10000 ms, before deciding
                // whether to reconnect.
                Thread.sleep(reconnectDelayMs().toLong())
                if (!opened) {
                    connect(null)
                    // needsReconnect is set whenever socket is non-null afterwards, so the next
                    // onOpen replays scripts and listener callbacks.
                    if (socket != null) needsReconnect = true
                }
            } catch (ignored: InterruptedException) {
            }
        }
    }

    companion object {

        /**
         * Reconnect wait in milliseconds used by onFailure; 10000 ms is 10 seconds.
         */
        @JvmStatic
        fun reconnectDelayMs(): Int {
            return 10000
        }
    }
}
