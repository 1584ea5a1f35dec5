/*
 * Builds strings from four pieces: a prefix, a decoded leading fragment, the caller's value and a
 * decoded trailing fragment. prefix() returns PrefixHolder.prefix when set and otherwise a decoded
 * default. decrypt produces each fragment by walking the input chars and calling helper methods
 * found through ClassResolver.resolve, whose names come from decodeName. The key fields are filled
 * by initKeys during object initialisation, before any decrypt call can read them. The counter
 * fields are rewritten on each call with values reduced modulo 128.
 */
package o

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

public object StringComposer {
    /**
     * Filled by initKeys; decrypt XORs each of the three keys with one 64-bit constant and folds
     * the results into every output char.
     */
    private var charKey: Char = '\u0000'
    private var intKey: Int = 0
    private var longKey: Long = 0L

    /**
     * Source bytes for decodeName; its size also feeds the byte arguments decrypt passes to
     * decodeName.
     */
    @JvmField
    public val encodedTable: ByteArray = byteArrayOf()

    /**
     * Set to 239 in init; decrypt uses encodedSeed and 3, which is 3, giving decodeName arguments
     * 3 and 0.
     */
    @JvmField
    public val encodedSeed: Int

    private var loopSeed: Int = 0
    private var loopState: Int = 0
    private var opaqueState: Int = 0
    private var opaqueSeed: Int = 0

    /**
     * Counters are set before initKeys so every later method starts from the same values; the
     * catch rethrows unchanged.
     */
    init {
        encodedSeed = 239
        loopSeed = 0
        loopState = 1
        try {
            opaqueState = 0
            opaqueSeed = 1
            initKeys()
            SystemClock.uptimeMillis()
            View.resolveSize(0, 0)
        } catch (e: Exception) {
            throw e
        }
        // With opaqueSeed at 1 this yields 82, which stays 82 after modulo 128.
        val next = opaqueSeed + 81
        opaqueState = next % 128
        val parity = next % 2
    }

    // A prefix set in PrefixHolder takes precedence over the encrypted default
    private fun prefix(): String? {
        // The parity of opaqueSeed + 7 selects which branch performs the null check on
        // PrefixHolder.prefix.
        val i = opaqueSeed + 7
        opaqueState = i % 128
        val decodeNeeded: Boolean
        if (i % 2 != 0) {
            val cached = PrefixHolder.prefix
            val marker = try {
                val unused = 56 / 0
                if (cached == null) 31 else 97
            } catch (e: Throwable) {
                throw e
            }
            decodeNeeded = marker == 31
        } else {
            // Decoding is needed exactly when PrefixHolder.prefix is null: 81 is chosen and then
            // compared with 81.
            decodeNeeded = (if (PrefixHolder.prefix == null) 81 else 87) == 81
        }
        // Returns the holder's prefix as stored, without interning.
        if (!decodeNeeded) {
            val s = PrefixHolder.prefix
            val next = opaqueSeed + 41
            opaqueState = next % 128
            val parity = next % 2
            return s
        }
        val next = opaqueSeed + 103
        opaqueState = next % 128
        val decoded: Any?
        if ((if (next % 2 != 0) 0 else 1) != 1) {
            val out = arrayOfNulls<Any>(0)
            decrypt(
                charArrayOf(),
                charArrayOf(),
                ViewConfiguration.getKeyRepeatTimeout() shl 85,
                (37228 shl ExpandableListView.getPackedPositionChild(0L)).toChar(),
                charArrayOf(),
                out,
            )
            decoded = out[1]
        } else {
            // A one-slot array receives decrypt's result in out[0].
            val out = arrayOfNulls<Any>(1)
            decrypt(
                charArrayOf(),
                charArrayOf(),
                ViewConfiguration.getKeyRepeatTimeout() shr 16,
                (37228 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                charArrayOf(),
                out,
            )
            decoded = out[0]
        }
        // Interned so repeated calls return one shared String instance.
        return (decoded as String).intern()
    }

    /**
     * The result is prefix, first fragment, value and second fragment, in that order; a null
     * prefix or null value is appended by StringBuilder as the text "null".
     */
    @JvmStatic
    public fun compose(value: String?): String {
        val builder = StringBuilder().append(prefix())
        val zero = 0
        val first = arrayOfNulls<Any>(1)
        decrypt(
            charArrayOf(),
            charArrayOf(),
            TextUtils.indexOf("", "", 0, 0),
            View.resolveSize(0, 0).toChar(),
            charArrayOf(),
            first,
        )
        val withValue = builder.append((first[0] as String).intern()).append(value)
        val second = arrayOfNulls<Any>(1)
        decrypt(
            charArrayOf(),
            charArrayOf(),
            1301620028 - Color.green(0),
            (TextUtils.indexOf("", '0', 0) + 58621).toChar(),
            charArrayOf(),
            second,
        )
        val result = withValue.append((second[0] as String).intern()).toString()
        val next = opaqueSeed + 29
        opaqueState = next % 128
        if ((if (next % 2 == 0) 1 else zero) != 1) {
            try {
                val length = (null as Array<Any>?)!!.size
                return result
            } catch (e: Throwable) {
                throw e
            }
        }
        return result
    }

    @JvmStatic
    public fun composeAlternate(value: String?): String {
        val builder = StringBuilder().append(prefix())
        val first = arrayOfNulls<Any>(1)
        val start = TextUtils.indexOf("", "", 0, 0)
        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
        // Maps the sign to a mask: positive gives 0, zero gives 1, negative gives 2.
        val mask = (1 - (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1)).toChar()
        decrypt(charArrayOf(), charArrayOf(), start, mask, charArrayOf(), first)
        val withValue = builder.append((first[0] as String).intern()).append(value)
        val second = arrayOfNulls<Any>(1)
        decrypt(
            charArrayOf(),
            charArrayOf(),
            TextUtils.lastIndexOf("", '0', 0) + 1946084125,
            (36911 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
            charArrayOf(),
            second,
        )
        val result = withValue.append((second[0] as String).intern()).toString()
        val next = opaqueState + 37
        opaqueSeed = next % 128
        val parity = next % 2
        return result
    }

    // Decrypts input with the given key material and stores the resulting string in out[0]
    private fun decrypt(
        input: CharArray,
        key: CharArray,
        offset: Int,
        mask: Char,
        table: CharArray,
        out: Array<Any?>,
    ) {
        // CipherState carries index and current between the helper calls below; index also drives
        // the output position.
        val state = CipherState()
        // Copies so the caller's key and table arrays are never modified; key[0] is XORed with the
        // mask and table[2] is shifted by the low 16 bits of offset.
        val keyCopy = key.clone()
        val tableCopy = table.clone()
        keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
        tableCopy[2] = (tableCopy[2].code + offset.toChar().code).toChar()
        val length = input.size
        val output = CharArray(length)
        state.index = 0
        while (true) {
            // The loop ends once state.index reaches the input length, and only then is the
            // finished output stored in out[0].
            if ((if (state.index < length) 99 else 31) != 99) {
                out[0] = String(output)
                return
            }
            val step = loopSeed + 83
            loopState = step % 128
            val stepParity = step % 2
            // Each reflective call unwraps the invocation wrapper and rethrows its cause, so
            // callers see the helper's own exception.
            val firstIndex: Int = try {
                val args = arrayOf<Any?>(state)
                val type = ClassResolver.resolve(
                    576 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    3 - KeyEvent.keyCodeFromString(""),
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                ) as Class<*>
                // The method name depends on encodedTable's size: b is that size as a byte and b1
                // is four less.
                val b = encodedTable.size.toByte()
                val b1 = (b - 4).toByte()
                type.getMethod(decodeName(b.toShort(), b1.toInt(), b1.toInt()), Any::class.java)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val secondIndex: Int = try {
                val args = arrayOf<Any?>(state)
                val first = -16776743 - Color.rgb(0, 0, 0)
                val second = KeyEvent.getDeadChar(0, 0) + 41
                val elapsed = SystemClock.elapsedRealtime()
                val type = ClassResolver.resolve(
                    first,
                    second,
                    (27105 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar(),
                ) as Class<*>
                // With all zero arguments, decodeName returns a one-byte name equal to 102.
                val b = 0.toByte()
                val b1 = b
                type.getMethod(decodeName(b.toShort(), b1.toInt(), b1.toInt()), Any::class.java)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // index % 4 cycles through key slots 0..3, so the key copy needs at least four chars.
            val keyProduct = keyCopy[state.index % 4].code * 32718
            val tableChar = tableCopy[firstIndex]
            try {
                val args = arrayOfNulls<Any>(3)
                args[2] = tableChar.code
                args[1] = keyProduct
                args[0] = state
                val first = 582 - (Process.myPid() shr 22)
                val second = Color.red(0) + 3
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val type = ClassResolver.resolve(
                    first,
                    second,
                    (17089 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                ) as Class<*>
                val b = (encodedSeed and 3).toByte()
                val b1 = (b - 3).toByte()
                type.getMethod(
                    decodeName(b.toShort(), b1.toInt(), b1.toInt()),
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                ).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val nextKeyProduct = keyCopy[secondIndex].code * 32718
            val nextTableChar = tableCopy[firstIndex]
            val charValue: Char = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = nextTableChar.code
                args[0] = nextKeyProduct
                (ClassResolver.resolve(
                    Process.getGidForName("") + 54,
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 19,
                    (46725 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                ) as Class<*>)
                    .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Char
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            tableCopy[secondIndex] = charValue
            // The key slot picked by secondIndex takes the value the helper calls left in
            // state.current, so later chars depend on earlier steps.
            keyCopy[secondIndex] = state.current
            val position = state.index
            val inputChar = input[state.index]
            // Folds the key char, the input char and the three stored keys, each XORed with the
            // same constant and narrowed to Int or Char, into one 64-bit value.
            val mixed = keyCopy[secondIndex].code.toLong() xor inputChar.code.toLong() xor
                (longKey xor 0xd5365c5d8dfebde1uL.toLong()) xor
                (intKey.toLong() xor 0xd5365c5d8dfebde1uL.toLong()).toInt().toLong() xor
                (charKey.code.toLong() xor 0xd5365c5d8dfebde1uL.toLong()).toInt().toChar().code.toLong()
            // Only the low 16 bits survive as the output char.
            output[position] = mixed.toInt().toChar()
            state.index++
            val nextStep = loopState + 77
            loopSeed = nextStep % 128
            val nextParity = nextStep % 2
        }
    }

    // Builds a reflective member name from encodedTable
    private fun decodeName(start: Short, position: Int, count: Int): String {
        // Example: count 0 gives length 1, so the loop returns at once with the single byte start
        // + 102.
        val length = count * 3 + 1
        val table = encodedTable
        var current = start + 102
        // Each position advances four bytes into the table, skipping its first four.
        var tableIndex = position * 4 + 4
        val bytes = ByteArray(length)
        val last = length - 1
        var index: Int
        if (table == null) {
            tableIndex++
            current += -last
            index = 0
        } else {
            index = 0
        }
        // Each following byte is the previous byte minus the next table byte, so a name of count c
        // consumes 3c table bytes.
        while (true) {
            bytes[index] = current.toByte()
            if (index == last) {
                // Each byte maps to the char with the same value
                return String(bytes, Charsets.ISO_8859_1)
            }
            val b = table[tableIndex]
            index++
            tableIndex++
            current += -b
        }
    }

    /**
     * Called only from init, so every key is set before decrypt first reads it.
     */
    private fun initKeys() {
        charKey = '\ubde1'
        longKey = -579624955384817802L
        intKey = -1912685087
    }
}
