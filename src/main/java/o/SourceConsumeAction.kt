/*
 * Marks a SourceLoader as consumed, and execute runs an integrity check first. check reaches
 * static fields and methods by reflection: holder classes come from ClassResolver, and member
 * names come from encodedBytes and encodedChars. It reads a stored long to decide whether a
 * two-slot state array can be reused or must be recomputed. Recomputing builds an instance of a
 * resolved class, gets an int checksum from a resolved static method, stores the new state and a
 * fresh long, and then the state slots are compared.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.ds.SourceLoader
import internal.IntRef as Counter

internal class SourceConsumeAction(
    private val loader: SourceLoader
) {
    /**
     * If check throws, markConsumed is never reached and the loader stays unconsumed.
     */
    suspend fun execute() {
        check()

        loader.markConsumed()
    }

    /**
     * Skips check entirely, and receiver is ignored.
     */
    suspend operator fun invoke(receiver: Any?) {
        loader.markConsumed()
    }

    companion object {
        @JvmField
        val encodedBytes = byteArrayOf()

        const val DECODE_BASE = 12

        /**
         * Mixed into the per-index term of decodeChars, so changing it changes every decoded name.
         */
        private var xorKey = 4543504604874614507L

        private var encodedChars = charArrayOf()

        // Decodes `count` chars of encodedChars starting at `start` into result[0].
        private fun decodeChars(start: Int, key: Char, count: Int, result: Array<Any?>) {
            // Each output char is the encoded char xor mask cut to 16 bits, then xor index * (mask
            // xor xorKey), then xor key, and finally cut back to a Char.
            val mask = 0xadd14c9f32c5ac5cUL.toLong()
            val counter = Counter()
            val values = LongArray(count)
            counter.value = 0
            while (counter.value < count) {
                values[counter.value] =
                    (encodedChars[counter.value + start].code.toLong() xor mask).toInt().toChar().code.toLong() xor
                        (counter.value * (mask xor xorKey)) xor key.code.toLong()
                counter.value++
            }
            val chars = CharArray(count)
            counter.value = 0
            while (counter.value < count) {
                chars[counter.value] = values[counter.value].toInt().toChar()
                counter.value++
            }
            // The string is returned through result[0] because callers pass a one-element array as
            // an out parameter.
            result[0] = String(chars)
        }

        // Decodes a name from encodedBytes as a running sum of its bytes.
        private fun decodeName(
            offsetSeed: Short,
            valueSeed: Int,
            lengthSeed: Byte
        ): String {
            val source: ByteArray? = encodedBytes
            // The three seeds set length, start offset and first byte. For a seed of 1, length is
            // 1 * 15 + 5 = 20, offset starts at 22 - 19 = 3 and the first byte is 119 - 46 = 73.
            val length = lengthSeed * 15 + 5
            var offset = 22 - offsetSeed * 19
            var lastValue = 119 - valueSeed * 46
            val bytes = ByteArray(length)
            var index = 0
            if (source == null) {
                lastValue += length
            }
            // The first byte is the starting lastValue. Offset is incremented before each read, so
            // the first byte added comes from source[offset + 1], and every later byte is the
            // running sum cut to 8 bits. ISO_8859_1 maps each byte to exactly one char.
            while (true) {
                val next = index + 1
                offset++
                bytes[index] = lastValue.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                lastValue += source!![offset]
                index = next
            }
        }

        // Verifies the stored integrity state, recomputing it when it is missing or stale.
        private fun check() {
            // refresh is true when the stored long is -1, or when it plus 1930 is less than the
            // value returned by the decoded static method. Any Exception becomes a
            // RuntimeException with no cause or message.
            val refresh = try {
                // The arguments come from framework calls on zero or empty inputs. For example,
                // Drawable.resolveOpacity(0, 0) returns 0, so the first argument is 103.
                val holder = ClassResolver.resolve(
                    Drawable.resolveOpacity(0, 0) + 103,
                    ExpandableListView.getPackedPositionType(0L) + 3,
                    TextUtils.getOffsetBefore("", 0).toChar()
                ) as Class<*>
                // Every decodeName call uses one seed for all three parameters. The negated
                // encodedBytes[6] names the long field, and encodedBytes[6] + 1 names the state
                // field.
                val b = (-encodedBytes[6]).toByte()
                val lastCheck = holder.getField(decodeName(b.toShort(), b.toInt(), b)).getLong(null)
                if (lastCheck == -1L) {
                    true
                } else {
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(
                        -1 - TextUtils.lastIndexOf("", '0'),
                        (ExpandableListView.getPackedPositionType(0L) + 42713).toChar(),
                        TextUtils.indexOf("", '0', 0) + 23,
                        className
                    )
                    // The decoded class name is loaded with Class.forName, and the decoded method
                    // is then invoked as a static method with no arguments, its result cast to
                    // Long.
                    val clock = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(
                        ExpandableListView.getPackedPositionType(0L) + 22,
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 15,
                        methodName
                    )
                    lastCheck + 1930L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val state: Array<*>
            // While the stored value is still fresh, the state array saved in the static field is
            // reused without recomputing the checksum.
            if (!refresh) {
                val holder = ClassResolver.resolve(
                    103 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    2 - TextUtils.indexOf("", '0', 0, 0),
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                ) as Class<*>
                val b = (encodedBytes[6] + 1).toByte()
                state = holder.getField(decodeName(b.toShort(), b.toInt(), b)).get(null) as Array<*>
            } else {
                // Reflection wraps constructor errors in InvocationTargetException, so the cause
                // is rethrown to surface the real error.
                val instance = try {
                    val start = 209 - Gravity.getAbsoluteGravity(0, 0)
                    val count = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 31
                    val length = PointF.length(0.0f, 0.0f)
                    (ClassResolver.resolve(
                        start,
                        count,
                        (15544 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar()
                    ) as Class<*>)
                        .getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The instance is passed as the only argument to a static method whose parameter
                // type is also resolved through ClassResolver. Its int result becomes the expected
                // value.
                val checksum = try {
                    val args = arrayOf<Any?>(instance)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val holder = ClassResolver.resolve(
                        103 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                        MotionEvent.axisFromString("") + 4,
                        (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                    ) as Class<*>
                    val b = (-encodedBytes[6]).toByte()
                    holder.getMethod(
                        decodeName(b.toShort(), b.toInt(), b),
                        ClassResolver.resolve(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 106,
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 24,
                            Color.red(0).toChar()
                        ) as Class<*>
                    ).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Slot 0 is set to 0 and slot 1 holds the checksum, so right after a refresh the
                // comparison below passes only when the checksum is 0.
                state = arrayOf<Any?>(IntArray(1), IntArray(1))
                (state[0] as IntArray)[0] = 0
                (state[1] as IntArray)[0] = checksum
                val stateHolder = ClassResolver.resolve(
                    103 - Color.alpha(0),
                    3 - View.MeasureSpec.getMode(0),
                    View.getDefaultSize(0, 0).toChar()
                ) as Class<*>
                val b = (encodedBytes[6] + 1).toByte()
                // The state is stored before the new time value, so if the time lookup throws, the
                // fresh state is already saved while the old long remains.
                stateHolder.getField(decodeName(b.toShort(), b.toInt(), b)).set(null, state)

                val now = try {
                    val packed = ExpandableListView.getPackedPositionForGroup(0)
                    val start = if (packed < 0L) -1 else if (packed == 0L) 0 else 1
                    val key = (42713 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar()
                    val count = 22 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(start, key, count, className)
                    val clock = Class.forName(className[0] as String)
                    val methodStart = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 22
                    val methodKey = TextUtils.indexOf("", "").toChar()
                    val methodCount = Gravity.getAbsoluteGravity(0, 0) + 15
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(methodStart, methodKey, methodCount, methodName)
                    clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val timeHolder = ClassResolver.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 103,
                    -16777213 - Color.rgb(0, 0, 0),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar()
                ) as Class<*>
                val b2 = (-encodedBytes[6]).toByte()
                // The current value goes into the field named with the same seed as the long read
                // at the start, so later calls within the window take the reuse path.
                timeHolder.getField(decodeName(b2.toShort(), b2.toInt(), b2)).set(null, now)
            }

            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // On a mismatch, IntegrityFailure is built from both values. actual * (actual - 1) is
            // always even, so the Toast index is always -1 and this branch throws
            // ArrayIndexOutOfBoundsException before show runs. For actual 0 the store into
            // values[last] already throws, and a negative actual throws
            // NegativeArraySizeException.
            if (actual != expected) {
                IntegrityFailure(actual, expected, 4096)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }
    }
}
