/*
 * Holds a meeting duration and title bound to the JSON keys "duration" and "title", with value
 * equality, hashing and destructuring. Its copy method first checks a table held in a static field
 * of a class found through ClassRegistry. It reads a stored stamp, and when that stamp is -1 or
 * more than 1884 behind the current clock reading, it rebuilds the table through a reflected
 * static method and writes both the table and a fresh stamp back. Field, method and class names
 * come at run time from decodeText and decodeInto, which share the companion's byte table, salt
 * and key.
 */
package com.prirero.android.modules.meeting.data

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.annotation.JsonProperty
import shared.ClassRegistry
import shared.DecoderState

class DurationMeeting(
    @JsonProperty("duration") val value: Int,
    @JsonProperty("title") val title: String = "",
) {
    /**
     * Together with component2, this lets callers destructure an instance as (value, title) in
     * constructor order.
     */
    operator fun component1(): Int = value

    operator fun component2(): String = title

    /**
     * Verifies the integrity table (refreshing it when the cached copy is missing or expired)
     * before building the copy.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun copy(
        @JsonProperty("duration") value: Int = this.value,
        @JsonProperty("title") title: String = this.title,
    ): DurationMeeting {
        // These are declared outside the try so the same stamp field name can be decoded again
        // when the new stamp is written after a rebuild.
        var stampFieldSize: Byte = 0
        var stampFieldStart: Byte = 0
        // When true, the table is rebuilt and stored instead of read from its static field.
        var expired = false
        // read the time stamp of the cached table and compare it with the current clock
        try {
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so classIndex is
            // -16777086 + 16777216 = 130. MeasureSpec.getSize(0) is 0, so classGroup is 47.
            val classIndex = -16777086 - Color.rgb(0, 0, 0)
            val classGroup = 47 - View.MeasureSpec.getSize(0)
            // getMinVolume returns 0.0f, so the sign term below is 0 and the char passed is 18488.
            val minVolume = AudioTrack.getMinVolume()
            val holder = ClassRegistry.lookup(
                classIndex,
                classGroup,
                ((if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 18488).toChar(),
            ) as Class<*>
            stampFieldSize = 41.toByte()
            // This gives 44. The same size and start pair is reused to name the field when the
            // stamp is written back.
            stampFieldStart = (stampFieldSize + 3).toByte()
            // The field is static, so it is read with a null receiver.
            val stamp = holder.getField(decodeText(stampFieldSize.toShort(), stampFieldStart, encodedBytes[13])).getLong(null)
            // A stamp of -1 means no table has been cached.
            if (stamp == -1L) {
                expired = true
            } else {
                val classOut = arrayOfNulls<Any>(1)
                // decodeInto returns its result through the single-slot array, and the decoded
                // string is used as a class name.
                decodeInto(charArrayOf(), TextUtils.indexOf("", ""), classOut)
                val clockClass = Class.forName(classOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeInto(charArrayOf(), ViewConfiguration.getFadingEdgeLength() shr 16, methodOut)
                // The cache counts as expired once the clock method's result passes the stamp by
                // more than 1884.
                if (stamp + 1884L < (clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)) {
                    expired = true
                }
            }
        } catch (e: Exception) {
            // Any reflection failure surfaces as a RuntimeException with no message and no cause.
            throw RuntimeException()
        }
        val table: Array<Any?>
        // When the cache is still fresh, the table is read straight from the static field and no
        // rebuild happens.
        if (!expired) {
            val holder = ClassRegistry.lookup(
                (ViewConfiguration.getScrollBarSize() shr 8) + 130,
                47 - KeyEvent.normalizeMetaState(0),
                (18488 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
            ) as Class<*>
            val size = encodedBytes[13]
            val start = size
            table = holder.getField(decodeText(size.toShort(), start, (start.toInt() or 0x25).toByte())).get(null) as Array<Any?>
        } else {
            // The rebuild calls a static method that takes an int and passes this instance's
            // value.
            table = try {
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val builder = ClassRegistry.lookup(
                    130 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                    MotionEvent.axisFromString("") + 48,
                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 18488).toChar(),
                ) as Class<*>
                val size = encodedBytes[57]
                val start = (size.toInt() or 0x21).toByte()
                builder.getMethod(decodeText(size.toShort(), start, (start + 2).toByte()), Int::class.javaPrimitiveType)
                    .invoke(null, value) as Array<Any?>
            } catch (e: Throwable) {
                // Reflective invocation wraps thrown exceptions, so the cause is rethrown to
                // expose the builder's own error.
                throw e.cause ?: e
            }
            val threadTime = SystemClock.currentThreadTimeMillis()
            val holder = ClassRegistry.lookup(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 130,
                48 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 18488).toChar(),
            ) as Class<*>
            val size = encodedBytes[13]
            val start = size
            // The new table is stored in the static field so later copies read it while the stamp
            // is fresh.
            holder.getField(decodeText(size.toShort(), start, (start.toInt() or 0x25).toByte())).set(null, table)
            val now: Long = try {
                val classOut = arrayOfNulls<Any>(1)
                decodeInto(charArrayOf(), ViewConfiguration.getFadingEdgeLength() shr 16, classOut)
                val clockClass = Class.forName(classOut[0] as String)
                val uptime = SystemClock.uptimeMillis()
                val methodOut = arrayOfNulls<Any>(1)
                decodeInto(charArrayOf(), (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) - 1, methodOut)
                clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The new stamp goes into the field read at the top, named from stampFieldSize and
            // stampFieldStart, which restarts the 1884 window.
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassRegistry.lookup(
                (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 129,
                47 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                (TextUtils.indexOf("", '0', 0, 0) + 18489).toChar(),
            ) as Class<*>).getField(decodeText(stampFieldSize.toShort(), stampFieldStart, encodedBytes[13])).set(null, now)
        }
        // Entries 0 and 1 of the table must be IntArrays and entry 2 a String. Any other layout
        // fails here with a cast exception.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(table[2] as String)
            // The exception message carries the mismatching value from entry 0.
            throw RuntimeException(actual.toString())
        }
        // A new instance is returned, and the receiver is left unchanged.
        return DurationMeeting(value, title)
    }

    /**
     * Equality uses both constructor properties, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DurationMeeting) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (title != other.title) {
            return false
        }
        return true
    }

    /**
     * For example, value 3 contributes 3 * 31 = 93 before the title's hash is added.
     */
    override fun hashCode(): Int = value * 31 + title.hashCode()

    override fun toString(): String = "DurationMeeting(value=$value, title=$title)"

    companion object {
        private val encodedBytes: ByteArray = byteArrayOf()
private val salt: Int = 114
private var key: Long = 0L
init { initKey() }
/**
 * The init block sets the key before any companion decoding runs.
 */
private fun initKey() { key = 484826725976644038L }
// Rebuilds a Latin-1 string from the byte table, each byte being a running sum of table entries
private fun decodeText(size: Short, start: Byte, seed: Byte): String {
    // The output length is 45 - size, so size 41 yields 4 characters. The first character is salt
    // - seed, and each later one adds data[idx] - 14, with idx starting at start + 4.
    val data = encodedBytes
    var idx = start.toInt() + 4
    var stk = 45 - size
    var acc = salt - seed
    val buf = ByteArray(stk)
    var bp = stk - 1
    var pos = 0
    while (true) {
        buf[pos] = acc.toByte()
        if (pos == bp) break
        acc += data[idx++].toInt() - 14
        pos++
    }
    return String(buf, Charsets.ISO_8859_1)
}
// XOR-decodes the characters after the four-character header and stores the result in out[0]
private fun decodeInto(encoded: CharArray, start: Int, out: Array<Any?>) {
    val state = DecoderState()
    // Every decode derives the same value as key xor 0xEC4FDB7BC66F9028. That value is the
    // argument to DecoderState.decode and also the multiplier in the loop below.
    val chars = DecoderState.decode(key xor 0xEC4FDB7BC66F9028uL.toLong(), encoded, start)
    state.index = 4
    while (state.index < chars.size) {
        state.offset = state.index - 4
        // Each character after the header is XORed with header character index % 4 and with its
        // offset times the derived value, truncated to Int.
        chars[state.index] = (chars[state.index].code xor chars[state.index % 4].code xor ((state.offset * (key xor 0xEC4FDB7BC66F9028uL.toLong())).toInt())).toChar()
        state.index++
    }
    // The four header characters are dropped from the stored string.
    out[0] = String(chars, 4, chars.size - 4)
}
    }
}
