/*
 * Turns a loosely typed parameter map into an in-app notification and sends it as an Intent
 * through IntentDispatcher. show checks the map, then builds the content from the nested "message"
 * map, the style from four top-level strings, the action through the shared object mapper, and an
 * integer duration. These are packed into a Bundle under fixed keys and attached to an Intent
 * whose action string is built at runtime by decode. decode combines audioChars, remoteLong and a
 * derived key through helper classes found via ClassTable and called by reflection.
 */
package support

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.core.os.bundleOf
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory
import o.ErrorLog

object NonIntrusiveNotification {

    @JvmField
    val nameBytes = byteArrayOf()

    private var remoteLong:Long = 0L


    /**
     * Title and body are read from the "message" map
     * icon, iconColor, backgroundColor and contentColor are optional
     */
    fun show(parameters: Map<String,Any?>?) {
        // A null map is only logged through ErrorLog; nothing is sent and no exception reaches the
        // caller.
        if( parameters == null ) {
            return report("Non intrusive notification parameters are NULL!")
        }

        val data = buildContent(parameters)
        val style = readStyle(parameters)
        val action = readAction(parameters)
        val duration = readDuration(parameters)

        send(data, style, action, duration)
    }

    private fun buildContent(parameters:Map<String,Any?>): InAppNotificationContent {
        // The cast is unchecked, so a missing or null "message" entry makes this line throw and
        // show stops before anything is dispatched.
        val messageMap = parameters["message"] as Map<String,Any>
        val title = readString("title", messageMap)
        val body = readString("body", messageMap)

        return InAppNotificationContent(title, body)
    }

    private fun readString(key:String, map:Map<String,Any?>):String {
        // Absent keys and null values both become the empty string; any other value goes through
        // toString, so the number 5 becomes "5".
        return (map[key]?.toString() ?: "")
    }

    private fun readDuration(map:Map<String,Any?>) = readInt("duration", map)

    private fun readInt(key:String, map:Map<String,Any?>):Int {
        // An absent key gives 0 without calling CouchTyper; a present key is converted with 0
        // passed as the fallback.
        if( !map.containsKey(key) ) {
            return 0
        }

        return CouchTyper.toInt(map[key], 0)
    }


    private fun readStyle(parameters:Map<String,Any?>): InAppNotificationStyle {
        val icon = readString("icon", parameters)
        val iconColor = readString("iconColor", parameters)
        val backgroundColor = readString("backgroundColor", parameters)
        val contentColor = readString("contentColor", parameters)

        // The constructor is positional and takes contentColor before backgroundColor, which is
        // the reverse of the order they are read above.
        return InAppNotificationStyle(icon, iconColor, contentColor, backgroundColor)
    }

    private fun readAction(map:Map<String,Any?>): AppScriptInfo {
        return ObjectMapperFactory.getObjectMapper().convertValue(map["action"], AppScriptInfo::class.java)
    }

    private fun send(data: InAppNotificationContent, style: InAppNotificationStyle, action: AppScriptInfo, duration:Int) {
        dispatch(toBundle(data, style, action, duration ))
    }

    private fun toBundle(data: InAppNotificationContent, style: InAppNotificationStyle, action: AppScriptInfo, duration:Int): Bundle {

        // bundleOf accepts a value only if its type can be stored in a Bundle, such as Parcelable
        // or Serializable; the duration is stored as an Int.
        return bundleOf(
            "data" to data,
            "notification_style" to style,
            "notification_action" to action,
            "notification_duration" to duration
        )
    }

    private fun dispatch(data: Bundle) {
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // The sign of the thread CPU time picks -1, 0 or 1, which is added to 14148; for example,
        // a positive time gives char code 14149.
        val key = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 14148).toChar()
        // For any timeout below 65536 the right shift by 16 gives 0, so length is 54 and offset is
        // 0.
        val length = (ViewConfiguration.getTapTimeout() shr 16) + 54
        val offset = ViewConfiguration.getLongPressTimeout() shr 16
        // A one-element array serves as the out parameter that decode fills.
        val output = arrayOfNulls<Any>(1)
        decode(key, length, offset, output)

        val intent = Intent((output[0] as String).intern())
        with(intent) {
            putExtras(data)
        }

        IntentDispatcher.getInstance().dispatch(intent)
    }

    private fun report(message:String) {
        ErrorLog.log(message)
    }

    private var audioChars = CharArray(0)

    /**
     * Property initializers and this block run in textual order when the object is first used, so
     * remoteLong and audioChars are set before show can reach decode.
     */
    init {

        remoteLong = 4393352545099137800L
        audioChars = charArrayOf()
    }


    // Decodes a string from the char table through reflected helpers; the reflected call advances state.index
    private fun decode(key: Char, length: Int, offset: Int, output: Array<Any?>) {

        val state = DecodeState()
        val longNumbers = LongArray(length)
        state.index = 0

        while (state.index < length) {
            // slot keeps the index read at the start of the pass, so the result is stored at the
            // position whose char was read.
            val slot = state.index
            val code = audioChars[offset + state.index]
            val zero: Byte = 0

            val encoded = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                // The three lookup arguments come from platform calls with fixed inputs;
                // complexToFloat(0) is 0.0, so the first argument here is 544.
                val target = ClassTable.lookup(
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 544,
                    Color.blue(0) + 32,
                    (KeyEvent.getMaxKeyCode() shr 16).toChar()
                ) as Class<*>
                val one = (zero + 1).toByte()
                // The method name comes from methodName, and the helper is invoked statically with
                // the char's code, returning a Long.
                target.getMethod(methodName(zero.toShort(), one, (-one).toShort()), Int::class.javaPrimitiveType)
                    .invoke(null, code.code) as Long
            } catch (e: Throwable) {
                // Reflection wraps the helper's exception, so its cause is rethrown to surface the
                // helper's own error.
                throw e.cause ?: e
            }

            val decoded = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val target = ClassTable.lookup(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 733,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3,
                    (((Process.getThreadPriority(0) + 20) shr 6) + 44568).toChar()
                ) as Class<*>
                // The second helper combines the first result, the position, remoteLong and the
                // key's char code.
                target.getMethod(
                    methodName(zero.toShort(), zero, (zero - 1).toShort()),
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, encoded, state.index.toLong(), remoteLong, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            longNumbers[slot] = decoded

            // The loop body never increments state.index; the loop advances only because this
            // reflected call changes it.
            try {
                (ClassTable.lookup(
                    1345 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    30 - TextUtils.indexOf("", '0', 0, 0),
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        val charArray = CharArray(length)
        state.index = 0
        while (state.index < length) {
            // Each Long is narrowed to Int and then to Char, keeping the low 16 bits; for example,
            // 0x10041 becomes char code 0x41.
            charArray[state.index] = longNumbers[state.index].toInt().toChar()
            // As in the first loop, this reflected call is what moves state.index forward.
            try {
                (ClassTable.lookup(
                    KeyEvent.getModifierMetaStateMask().toByte() + 1346,
                    31 - (ViewConfiguration.getTouchSlop() shr 8),
                    TextUtils.indexOf("", "").toChar()
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        output[0] = String(charArray)
    }

    private fun methodName(start: Short, step: Byte, position: Short): String {
        var value = 114 - step * 4
        var index = position + 4
        val source = nameBytes
        // With start 0, size is 1, so the loop returns after writing the first byte and never
        // reads nameBytes.
        val size = 1 - start * 4
        val bytes = ByteArray(size)
        var count = -1
        val last = size - 1

        while (true) {
            count++
            index++
            bytes[count] = value.toByte()
            if (count == last) {
                // This String constructor takes a high byte of 0, so each byte maps to the char
                // with code (byte and 0xff).
                return java.lang.String(bytes, 0).toString()
            }
            value += source[index]
        }
    }
}
