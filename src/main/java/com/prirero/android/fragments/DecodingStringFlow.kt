/*
 * Wraps a flow of nullable ServiceName values so that each collection first runs a check and then
 * collects the upstream through a CollectorAdapter built around the downstream collector. The
 * check keeps a result array and a time stamp in static fields of classes looked up with
 * ClassResolver, and reuses them until the stamp is -1 or older than the allowed gap. The class,
 * method and field names for these reflective calls are rebuilt at run time by decoders that walk
 * the tables in the companion object. When the first ints of the two arrays in the result differ,
 * two reflected handlers receive the result and the check then throws.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import common.ServiceName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CollectorAdapter
import runtime.ClassResolver
import runtime.DecodeState

/**
 * Holds only the upstream flow; the check state lives in static fields, so every instance shares
 * it.
 */
class DecodingStringFlow(private val source: Flow<ServiceName?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // The check runs before the upstream is collected, so a check that throws stops any value
        // from reaching the collector, while an early return (no Context found) lets collection go
        // on unchecked.
        verifyIntegrity()
        source.collect(CollectorAdapter<Any?>(collector))
    }

    // Uses the stored check result unless the stored stamp is missing or stale, in which case
    // the result is computed again and stored together with a new stamp.
    private fun verifyIntegrity() {
        val result: Array<*>
        var refresh = false
        try {
            // The stored stamp is read from a static long field whose name is decoded from the
            // field table; -1 marks a stamp that has never been written.
            val stampHolder = ClassResolver.resolve(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 177,
                33 - compareSign(ViewConfiguration.getScrollFriction(), 0.0f),
                (compareSign(SystemClock.elapsedRealtimeNanos(), 0L) + 14852).toChar()
            ) as Class<*>
            val stampIndex = (-FIELD_NAME_DATA[14]).toByte()
            val stampLength = FIELD_NAME_DATA[14]
            val stamp = stampHolder.getField(decodeFieldName(stampIndex, stampLength.toShort(), stampLength))
                .getLong(null)
            if (stamp == -1L) {
                refresh = true
            } else {
                // The stored result stays valid while the current time is at most 1859 past the
                // stamp: with stamp 10000, a current value of 11000 keeps it, and 12000 sets
                // refresh.
                val nextCheck = stamp + 1859L
                val timeClassName = arrayOfNulls<Any>(1)
                // Each decoder call writes its string into element 0 of a one-element array, which
                // is then read back and cast to String.
                decodeString(
                    Color.alpha(0) + 893319416,
                    (ViewConfiguration.getEdgeSlop() shr 16) - 15,
                    Color.red(0) - 2111224267,
                    Color.argb(0, 0, 0, 0).toShort(),
                    (97 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte(),
                    timeClassName
                )
                val timeClass = Class.forName(timeClassName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decodeString(
                    893319438 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    -15 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    -2111224262 - compareSign(SystemClock.elapsedRealtime(), 0L),
                    (ViewConfiguration.getTapTimeout() shr 16).toShort(),
                    (-90 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toByte(),
                    timeMethodName
                )
                // The time source is a static no-argument method, so it is invoked with a null
                // receiver and its boxed result is cast to Long.
                if (nextCheck < timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long) {
                    refresh = true
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the stamp or the time reaches the caller as a bare
            // RuntimeException with no cause or message.
            throw RuntimeException()
        }

        if (!refresh) {
            // Reuse path: the cached array is read from a static field whose name comes from the
            // same table positions used by the write further down.
            val resultHolder = ClassResolver.resolve(
                compareSign(PointF.length(0.0f, 0.0f), 0.0f) + 177,
                31 - TextUtils.lastIndexOf("", '0'),
                (14854 - compareSign(SystemClock.currentThreadTimeMillis(), -1L)).toChar()
            ) as Class<*>
            val data = FIELD_NAME_DATA
            val resultIndex = (-data[31]).toByte()
            val resultLength = (data[14] - 1).toByte()
            result = resultHolder.getField(decodeFieldName(resultIndex, resultLength.toShort(), resultLength))
                .get(null) as Array<*>
        } else {
            val contextProviderClassName = arrayOfNulls<Any>(1)
            decodeString(
                893319453 - TextUtils.indexOf("", "", 0, 0),
                -15 - Color.argb(0, 0, 0, 0),
                (ViewConfiguration.getPressedStateDuration() shr 16) - 2111224267,
                (compareSign(android.os.Process.getElapsedCpuTime(), 0L) - 1).toShort(),
                (57 - compareSign(android.os.Process.getElapsedCpuTime(), 0L)).toByte(),
                contextProviderClassName
            )
            val contextProviderClass = Class.forName(contextProviderClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeString(
                893319480 - compareSign(AudioTrack.getMaxVolume(), 0.0f),
                TextUtils.lastIndexOf("", '0') - 14,
                -2111224265 - (ViewConfiguration.getScrollBarSize() shr 8),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toShort(),
                (88 - TextUtils.indexOf("", '0')).toByte(),
                contextMethodName
            )
            // The context provider is a public static no-argument method; its Context is swapped
            // for the application Context when one is returned.
            var context = contextProviderClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context nothing is computed or stored, so the stamp stays as it was and
            // the next collection tries again.
            if (context == null) {
                return
            }

            // The flow instance itself is passed as the single Object argument of a reflected
            // static method, whose Int result is handed on to the next call.
            val instanceCode = try {
                val args = arrayOf<Any?>(this)
                val classValue = nameData!![25]
                val classLength = nameData!![25]
                val className = arrayOfNulls<Any>(1)
                decodeName(classValue, (classValue.toInt() or 0x24).toByte().toShort(), classLength.toInt(), className)
                val cls = Class.forName(className[0] as String)
                val methodValue = nameData!![9]
                val methodLength = nameData!![25]
                val methodName = arrayOfNulls<Any>(1)
                decodeName(methodValue, (methodValue.toInt() or 0x14).toByte().toShort(), methodLength.toInt(), methodName)
                cls.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (t: Throwable) {
                // Method.invoke wraps the callee's exception in InvocationTargetException;
                // rethrowing the cause lets the original exception propagate.
                throw t.cause ?: t
            }

            // The reflected method is called with the Context, the Int from the previous call and
            // 4, and must return an array.
            result = try {
                val args = arrayOf<Any?>(context, instanceCode, 4)
                val classKey = (-MEMBER_NAME_DATA[38]).toByte()
                val classKeyCopy = classKey
                val cls = Class.forName(decodeMemberName(classKey.toInt(), classKeyCopy.toInt(), classKeyCopy.toInt()))
                val methodKey = MEMBER_NAME_DATA[33]
                val methodKeyCopy = methodKey
                val methodName = decodeMemberName(methodKey.toInt(), methodKeyCopy.toInt(), methodKeyCopy.toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeValue = (-nameData!![32]).toByte()
                val typeIndex = nameData!![7]
                val typeLength = nameData!![9]
                val typeName = arrayOfNulls<Any>(1)
                decodeName(typeValue, typeIndex.toShort(), typeLength.toInt(), typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                // Primitive int parameter types are listed because getMethod matches declared
                // parameter types exactly.
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                cls.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            // The result is stored before the stamp, so if reading the time fails the new result
            // is kept but the stamp is not, and the next collection computes again.
            val resultHolder = ClassResolver.resolve(
                Color.rgb(0, 0, 0) + 16777393,
                ExpandableListView.getPackedPositionType(0L) + 32,
                ((KeyEvent.getMaxKeyCode() shr 16) + 14853).toChar()
            ) as Class<*>
            val resultIndex = (-FIELD_NAME_DATA[31]).toByte()
            val resultLength = (FIELD_NAME_DATA[14] - 1).toByte()
            resultHolder.getField(decodeFieldName(resultIndex, resultLength.toShort(), resultLength)).set(null, result)

            val now = try {
                val timeClassName = arrayOfNulls<Any>(1)
                decodeString(
                    893319416 - View.getDefaultSize(0, 0),
                    TextUtils.lastIndexOf("", '0', 0, 0) - 14,
                    -2111224267 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (android.os.Process.myPid() shr 22).toShort(),
                    ((KeyEvent.getMaxKeyCode() shr 16) + 97).toByte(),
                    timeClassName
                )
                val timeClass = Class.forName(timeClassName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decodeString(
                    893319437 - TextUtils.lastIndexOf("", '0', 0),
                    -15 - KeyEvent.getDeadChar(0, 0),
                    (android.os.Process.myPid() shr 22) - 2111224263,
                    Gravity.getAbsoluteGravity(0, 0).toShort(),
                    (TextUtils.indexOf("", "", 0) - 90).toByte(),
                    timeMethodName
                )
                timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                View.MeasureSpec.makeMeasureSpec(0, 0) + 177,
                32 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                (14853 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
            ) as Class<*>
            val stampIndex = (-FIELD_NAME_DATA[14]).toByte()
            val stampLength = FIELD_NAME_DATA[14]
            // Writing the current time as the stamp lets later collections within the gap reuse
            // the stored result.
            stampHolder.getField(decodeFieldName(stampIndex, stampLength.toShort(), stampLength)).set(null, now)
        }

        // Element 1 of the result must be an IntArray holding the expected value and element 0 one
        // holding the actual value; any other shape throws ClassCastException.
        val expected = (result[1] as IntArray)[0]
        val actual = (result[0] as IntArray)[0]
        if (actual != expected) {
            val list = mutableListOf<Any?>()
            val first = try {
                // The whole result array is the single Object[] argument, so it is wrapped in a
                // one-element array before being spread into invoke.
                val args = arrayOf<Any?>(result)
                (ClassResolver.resolve(
                    compareSign(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 1446,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 25,
                    compareSign(TypedValue.complexToFloat(0), 0.0f).toChar()
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            list += first
            val second = try {
                val args = arrayOf<Any?>(result)
                (ClassResolver.resolve(
                    1447 - KeyEvent.getDeadChar(0, 0),
                    25 - compareSign(TypedValue.complexToFraction(0, 0.0f, 0.0f), 0.0f),
                    (KeyEvent.getMaxKeyCode() shr 16).toChar()
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            list += second
            // (actual - 1) * actual is always even, so this divides by zero.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns 1, 0 or -1; for example compareSign(2.0f, 1.0f) is 1, and a NaN value gives -1
     * because both comparisons are false.
     */
    private fun compareSign(value: Float, other: Float): Int =
        if (value > other) 1 else if (value == other) 0 else -1

    /**
     * Long counterpart returning -1, 0 or 1; a negative elapsed time against 0L gives -1.
     */
    private fun compareSign(value: Long, other: Long): Int =
        if (value < other) -1 else if (value == other) 0 else 1

    /**
     * Builds a string one character at a time: the first character comes from firstChar plus a
     * key, and each later one adds a table entry to the previous character after shift and mask.
     * The result goes into result[0], or an empty string when the length is not positive.
     */
    private fun decodeString(
        start: Int,
        lengthOffset: Int,
        firstChar: Int,
        shift: Short,
        mask: Byte,
        result: Array<Any?>
    ) {
        val state = DecodeState()
        val builder = StringBuilder()
        // Only the low 32 bits of XOR_KEY reach Int keys, since the xor result is truncated by
        // toInt.
        var length = lengthOffset + (lengthKey.toLong() xor XOR_KEY).toInt()
        // A computed length of -1 means the real length is read from the table entry at start plus
        // the index key.
        val fromTable = if (length == -1) 1 else 0
        if (fromTable != 0) {
            var bytes = encodedBytes
            if (bytes != null) {
                val size = bytes.size
                val decoded = ByteArray(size)
                for (index in 0 until size) {
                    decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                }
                bytes = decoded
            }
            // The byte table is used when present, otherwise the short table; the sum is cut back
            // to a byte or short, so a length read from bytes lies between -128 and 127.
            length = if (bytes != null) {
                ((encodedBytes!![start + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt()
                    .toByte() + (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
            } else {
                ((encodedShorts!![start + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt()
                    .toShort() + (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
            }
        }
        if (length > 0) {
            // The read position starts at the far end of the string's span and walks backward, one
            // entry for each character after the first.
            state.index = start + length - 2 + (indexKey.toLong() xor XOR_KEY).toInt() + fromTable
            state.current = (firstChar + (charKey.toLong() xor XOR_KEY).toInt()).toChar()
            builder.append(state.current)
            state.previous = state.current
            var bytes = encodedBytes
            if (bytes != null) {
                val size = bytes.size
                val decoded = ByteArray(size)
                for (index in 0 until size) {
                    decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                }
                bytes = decoded
            }
            val useBytes = if (bytes != null) 1 else 0
            state.count = 1
            while (state.count < length) {
                if (useBytes != 0) {
                    val value = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                    // Each character is the previous one plus the adjusted entry: previous 'a'
                    // (97), value plus shift 3 and mask 0 give 'd' (100).
                    state.current = state.previous + ((value + shift).toByte().toInt() xor mask.toInt())
                } else {
                    val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                    state.current = state.previous + ((value + shift).toShort().toInt() xor mask.toInt())
                }
                builder.append(state.current)
                state.previous = state.current
                state.count++
            }
        }
        result[0] = builder.toString()
    }

    /**
     * Produces lengthBase * 8 + 20 bytes: lengthBase 1 gives 28. The first byte is firstValue * 9
     * + 73 (firstValue 1 gives 82), and each next byte subtracts the table entry starting at
     * indexBase + 5.
     */
    private fun decodeFieldName(indexBase: Byte, firstValue: Short, lengthBase: Byte): String {
        val data = FIELD_NAME_DATA
        var value = firstValue * 9 + 73
        val length = lengthBase * 8 + 20
        var index = indexBase + 4
        val bytes = ByteArray(length)
        var position: Int
        if (data == null) {
            position = 0
            value = -index + value
        } else {
            position = 0
        }
        while (true) {
            bytes[position] = value.toByte()
            position++
            index++
            if (position == length) {
                // The hibyte String constructor with 0 maps each byte to the char with the same
                // unsigned value.
                return java.lang.String(bytes, 0).toString()
            }
            value = -data[index] + value
        }
    }

    /**
     * Produces 31 - lengthBase * 7 bytes, so lengthBase 2 gives 17. The first byte is firstValue *
     * 34 + 65, reading starts at 27 - indexBase * 23, and each next byte adds the next table
     * entry. Callers pass one value for all three parameters.
     */
    private fun decodeMemberName(lengthBase: Int, firstValue: Int, indexBase: Int): String {
        var index = 27 - indexBase * 23
        val data = MEMBER_NAME_DATA
        var value = firstValue * 34 + 65
        val length = 31 - lengthBase * 7
        val bytes = ByteArray(length)
        val last = length - 1
        var position: Int
        if (data == null) {
            value = index + value
            index++
            position = 0
        } else {
            position = 0
        }
        while (true) {
            bytes[position] = value.toByte()
            val next = position + 1
            if (position == last) {
                return java.lang.String(bytes, 0).toString()
            }
            value += data[index]
            index++
            position = next
        }
    }

    /**
     * Produces lengthBase * 7 + 16 bytes and writes the string into result[0]. The first byte is
     * 106 - valueBase (valueBase 6 gives 100), and each next byte subtracts the entry starting at
     * indexBase + 5 and then 4 more.
     */
    private fun decodeName(valueBase: Byte, indexBase: Short, lengthBase: Int, result: Array<Any?>) {
        var index = indexBase + 4
        val length = lengthBase * 7 + 16
        var value = 106 - valueBase
        val data = nameData
        val bytes = ByteArray(length)
        var position = -1
        val last = length - 1
        if (data == null) {
            value = index - value - 4
            position = -1
        }
        while (true) {
            position++
            bytes[position] = value.toByte()
            if (position == last) {
                result[0] = java.lang.String(bytes, 0).toString()
                return
            }
            index++
            value = value - data!![index] - 4
        }
    }

    companion object {
        /**
         * Every stored key and table entry is xored with this constant before use; only its low
         * bits survive the narrowing to Int or Byte.
         */
        private const val XOR_KEY = 0x4a8a5a66d2cec769L

        /**
         * Read only when encodedBytes is null.
         */
        private var encodedShorts: ShortArray? = null

        @JvmField
        val MEMBER_NAME_DATA = byteArrayOf()

        @JvmField
        val MEMBER_NAME_CODE = 168

        @JvmField
        val FIELD_NAME_DATA = byteArrayOf()

        @JvmField
        val FIELD_NAME_CODE = 92

        /**
         * Read with !! by decodeName and by the check.
         */
        private var nameData: ByteArray? = byteArrayOf()

        @JvmField
        val NAME_CODE = 123

        /**
         * Like charKey and lengthKey, this is xored with XOR_KEY before use: it offsets table
         * positions, while charKey offsets the first character and lengthKey the string length.
         */
        private var indexKey = 403685473

        private var charKey = -1357349563

        private var encodedBytes: ByteArray? = byteArrayOf()

        private var lengthKey = -758200473
    }
}
