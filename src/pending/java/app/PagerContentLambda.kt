/*
 * Renders one pager page as a composable lambda. Each invocation first runs an integrity check
 * against static fields found through ClassResolver.resolve. It then works out Compose change
 * flags for the item scope and the page value, and either skips the group or passes both to
 * ItemContent.render. The check reads a stored long stamp. When that stamp is missing or too old,
 * it calls a static method with the changed mask, stores the array it returns and a new clock
 * value, and compares the first ints of the array's first two elements. decodeBits and decodeName
 * build the class, field and method names from charTable and nameBytes.
 */
package app

import android.media.AudioTrack
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/** Composable content shared by the pager, kept as a singleton lambda. */
public object PagerContentLambda : Lambda<Unit>(4), (LazyItemScope, DpValue, Composer, Int) -> Unit {
    /**
     * Assigned by initTable during object initialization. decodeBits XORs each entry with a fixed
     * key before slicing, and skips that step while the table is null.
     */
    private var charTable: CharArray? = null

    @JvmField
    public val nameBytes: ByteArray = byteArrayOf()

    @JvmField
    public val nameSeed: Int = 71

    /**
     * This block must stay below the property declarations. Kotlin runs initializers and init
     * blocks in source order, so the charTable = null initializer would otherwise overwrite what
     * initTable stores.
     */
    init {
        initTable()
    }

    override fun invoke(scope: LazyItemScope, dp: DpValue, composer: Composer, changed: Int) {
        val dpValue = dp.value
        // Tamper check: refreshes a stored checksum pair when it is stale and throws when the pair does not match.
        val checkData: Array<*>? = run {
            // A stamp of -1 counts as stale. Otherwise the stored data is reused as long as stamp
            // + 2007 is not below the Long returned by the decoded static no-argument method.
            // Example: stamp 1000 stays fresh up to a value of 3007 and turns stale at 3008.
            val stampIsFresh = try {
                val holder = ClassResolver.resolve(
                    130 - ((Process.getThreadPriority(0) + 20) shr 6),
                    47 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (18487 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                ) as Class<*>
                // One nameBytes entry supplies the length key. The start key is that value with
                // bits 0x2c forced on, and the seed is the start key plus 5, wrapped to a byte.
                val lengthKey = nameBytes[13]
                val startKey = (lengthKey.toInt() or 0x2c).toByte()
                val stamp = holder.getField(
                    decodeName(lengthKey, startKey.toShort(), (startKey + 5).toByte().toInt()),
                ).getLong(null)
                if (stamp == -1L) {
                    false
                } else {
                    val clockClass = Class.forName(decodeBits(intArrayOf(), byteArrayOf(), false))
                    val clockMethod = decodeBits(intArrayOf(), byteArrayOf(), false)
                    !(stamp + 2007L < (clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long))
                }
            } catch (e: Exception) {
                // Any failure while reading the stamp or calling the clock method surfaces as a
                // bare RuntimeException, without the original exception as its cause.
                throw RuntimeException()
            }
            if (stampIsFresh) {
                val holder = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionType(0L) + 130,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 47,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18488).toChar(),
                ) as Class<*>
                holder.getField(decodeName(41, nameBytes[13].toShort(), (-nameBytes[17]).toByte().toInt())).get(null) as Array<*>?
            } else {
                // On a missing or stale stamp, the check data is rebuilt by calling a static
                // method with the composer's changed mask as its only int argument.
                val data = try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    (
                        ClassResolver.resolve(
                            130 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            View.getDefaultSize(0, 0) + 47,
                            (18489 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                        ) as Class<*>
                        ).getMethod(
                        decodeName((-nameBytes[14]).toByte(), 47, nameBytes[13].toInt()),
                        Int::class.javaPrimitiveType,
                    ).invoke(null, changed) as Array<*>?
                } catch (e: Throwable) {
                    // Method.invoke wraps thrown exceptions in InvocationTargetException, so the
                    // underlying cause is rethrown when there is one.
                    throw e.cause ?: e
                }
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val dataHolder = ClassResolver.resolve(
                    130 - (Process.myTid() shr 22),
                    47 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 18487).toChar(),
                ) as Class<*>
                // The new data is stored before the new timestamp, so a later call inside the
                // freshness window reads this array through the branch above.
                dataHolder.getField(decodeName(41, nameBytes[13].toShort(), (-nameBytes[17]).toByte().toInt())).set(null, data)
                val now = try {
                    val clockClass = Class.forName(decodeBits(intArrayOf(), byteArrayOf(), false))
                    val clockMethod = decodeBits(intArrayOf(), byteArrayOf(), false)
                    clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(
                    130 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 47,
                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 18489).toChar(),
                ) as Class<*>
                val lengthKey = nameBytes[13]
                val startKey = (lengthKey.toInt() or 0x2c).toByte()
                stampHolder.getField(
                    decodeName(lengthKey, startKey.toShort(), (startKey + 5).toByte().toInt()),
                ).set(null, now)
                data
            }
        }
        // The check data must hold IntArrays at positions 0 and 1. Only their first elements are
        // compared, and a mismatch throws with the actual value as the message.
        val expected = (checkData!![1] as IntArray)[0]
        val actual = (checkData[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String?>().add(checkData[2] as String?)
            throw RuntimeException(actual.toString())
        }

        // Bits 0xe describe the scope parameter. When the caller left them at zero, the composer
        // is asked: 4 marks the scope as changed and 2 as unchanged.
        val scopeFlags = if ((changed and 0xe) == 0) {
            changed or (if (composer.changed(scope)) 4 else 2)
        } else {
            changed
        }
        // Bits 0x70 do the same for the page value, using 32 for changed and 16 for unchanged.
        val flags = if ((changed and 0x70) == 0) {
            scopeFlags or (if (composer.changed(dpValue)) 32 else 16)
        } else {
            scopeFlags
        }
        // Skip when no input changed and the composer allows skipping.
        if (((flags and 0x2db) xor 0x92) == 0 && composer.skipping()) {
            // Example: changed 0x80 with neither input changed gives 0x80 or 2 or 16 = 0x92.
            // Masking with 0x2db leaves 0x92, the xor yields zero, and the group is skipped if the
            // composer is skipping.
            composer.skipToGroupEnd()
        } else {
            // Only the bits for the scope and page-value slots are forwarded, so any other bits
            // set in changed are dropped.
            ItemContent.render(
                scope, dpValue, null, false, false, false, 0L, 0L, null, 0.0f, false, 0.0f, composer,
                (flags and 0xe) or (flags and 0x70), 0, 4092,
            )
        }
    }

    /** Copies a slice of [charTable] and undoes the bit mixing, rotation, reversal and shift applied to it. */
    private fun decodeBits(ints: IntArray, bits: ByteArray?, reverse: Boolean): String {
        // The start, length, subtract amount and rotation are read from ints[0] to ints[3], so
        // ints needs at least four entries.
        val state = BitDecodeState()
        val start = ints[0]
        val length = ints[1]
        val subtract = ints[2]
        val rotation = ints[3]
        var table = charTable
        if (table != null) {
            val size = table.size
            val decoded = CharArray(size)
            for (i in 0 until size) {
                // XORing with a 64-bit key and converting through Int to Char keeps only the low
                // 16 bits of each result.
                decoded[i] = (table[i].code.toLong() xor 0x4977acbae99d644cL).toInt().toChar()
            }
            table = decoded
        }
        var out = CharArray(length)
        // Takes length chars starting at start. arraycopy throws IndexOutOfBoundsException if that
        // range runs past the table.
        System.arraycopy(table, start, out, 0, length)
        if (bits != null) {
            val mixed = CharArray(length)
            state.index = 0
            var previous = '\u0000'
            // Each output char is twice the input char, plus 1 when the matching bit is 1, minus
            // the previous output char. Example: inputs 10 and 20 with bits 1 and 0 give 21, then
            // 40 - 21 = 19.
            while (state.index < length) {
                if (bits[state.index].toInt() == 1) {
                    mixed[state.index] = ((out[state.index].code shl 1) + 1 - previous.code).toChar()
                } else {
                    mixed[state.index] = ((out[state.index].code shl 1) - previous.code).toChar()
                }
                previous = mixed[state.index]
                state.index++
            }
            out = mixed
        }
        // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(out, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, out, split, rotation)
            System.arraycopy(copy, rotation, out, 0, split)
        }
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                reversed[state.index] = out[length - state.index - 1]
                state.index++
            }
            out = reversed
        }
        // The subtract amount is taken off every char only after mixing, rotation and reversal
        // have been applied.
        if (subtract > 0) {
            state.index = 0
            while (state.index < length) {
                out[state.index] = (out[state.index].code - ints[2]).toChar()
                state.index++
            }
        }
        return String(out)
    }

    /** Rebuilds a hidden name by subtracting the deltas stored in [nameBytes]. */
    private fun decodeName(lengthKey: Byte, startKey: Short, seed: Int): String {
        // The output has lengthKey + 4 bytes. The first is seed + 65, and each later byte is the
        // previous one minus the next delta minus 14, with deltas read from nameBytes starting at
        // startKey + 4. Example: seed 0 and delta 3 give 65, then 48.
        var value = seed + 65
        val bytes = nameBytes
        var delta = lengthKey + 4
        var index = startKey + 4
        val out = ByteArray(delta)
        run fill@{
            var pos: Int
            val length: Int
            if (bytes == null) {
                pos = 0
                length = delta
            } else {
                out[0] = value.toByte()
                pos = 1
                // A one-byte result returns as soon as its first byte is written.
                if (pos == delta) {
                    return@fill
                }
                length = delta
                delta = bytes[index].toInt()
            }
            while (true) {
                index++
                value = value + -delta - 14
                out[pos] = value.toByte()
                pos++
                if (pos == length) {
                    break
                }
                delta = bytes[index].toInt()
            }
        }
        // ISO-8859-1 maps each byte to the char with the same unsigned value, so wrapped negative
        // bytes come back as chars 128 to 255.
        return String(out, Charsets.ISO_8859_1)
    }

    /**
     * Called only from the init block. It replaces the table that decodeBits reads.
     */
    private fun initTable() {
        charTable = charArrayOf()
    }
}
