/*
 * Restores a PagerState from the list written by PagerStateSave, using its first element as the
 * starting page. Before building the state, each invocation runs an integrity check. A stored long
 * stamp decides whether the cached check array is reused or rebuilt through reflective calls. A
 * rebuild needs an application context, a checksum of this object and the constant 4. decodeTable,
 * decodeName, decodeReflectName and decodeLookup produce the class, method and field names from
 * the tables set up in initTables and the byte arrays held here.
 */
package app

import android.content.Context
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import kotlin.jvm.internal.Lambda

/** Saver callback that rebuilds a [PagerState] from its saved current page. */
public object PagerStateRestore : Lambda<PagerState>(1), (Any?) -> PagerState {
    /**
     * XORed with the same constant that decodes charTable, giving the amount subtracted from each
     * looked-up char.
     */
    private var tableKey: Int = 0
    /**
     * decodeTable checks the byte-index flag first, so while useByteIndices is true the char and
     * int paths are never reached.
     */
    private var useByteIndices: Boolean = false
    private var charTable: CharArray? = null
    private var useCharIndices: Boolean = false

    @JvmField
    public val reflectBytes: ByteArray = byteArrayOf()

    @JvmField
    public val reflectSeed: Int = 203

    @JvmField
    public val nameBytes: ByteArray = byteArrayOf()

    @JvmField
    public val nameSeed: Int = 182

    private var lookupBytes: ByteArray = byteArrayOf()

    @JvmField
    public val lookupSeed: Int = 244

    /**
     * This block must stay after the field declarations, because initializers run in source order
     * and would otherwise reset what initTables assigns.
     */
    init {
        initTables()
    }

    override fun invoke(value: Any?): PagerState {
        // Tamper check: refreshes a stored checksum pair when it is stale and
        // crashes through an integer division by zero when the pair does not match.
        run integrity@{
            // The cached data is reused while the stamp is not -1 and stamp + 2040 is not below
            // the decoded clock method's result. Example: stamp 100 is reused up to 2140.
            val stampIsFresh = try {
                val holder = ClassResolver.resolve(
                    177 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    33 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    (14854 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                ) as Class<*>
                // The stamp field name uses nameBytes[14] as seed and start key, with one less as
                // the length key. The data field swaps those roles.
                val stamp = holder.getField(
                    decodeName(nameBytes[14], nameBytes[14], (nameBytes[14] - 1).toByte().toInt()),
                ).getLong(null)
                if (stamp == -1L) {
                    false
                } else {
                    val clockClass = Class.forName(
                        decodeTable(null, byteArrayOf(), null, (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 127),
                    )
                    val minVolume = AudioTrack.getMinVolume()
                    val clockMethod = decodeTable(
                        null,
                        byteArrayOf(),
                        null,
                        127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    )
                    !(stamp + 2040L < (clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long))
                }
            } catch (e: Exception) {
                // Any failure here surfaces as a plain RuntimeException, without the original
                // exception.
                throw RuntimeException()
            }
            val checkData: Array<*>? = if (stampIsFresh) {
                val holder = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionGroup(0L) + 177,
                    Gravity.getAbsoluteGravity(0, 0) + 32,
                    (14852 - MotionEvent.axisFromString("")).toChar(),
                ) as Class<*>
                val dataSeed = (nameBytes[14] - 1).toByte()
                holder.getField(decodeName(dataSeed, dataSeed, nameBytes[14].toInt())).get(null) as Array<*>?
            } else {
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val appClass = Class.forName(
                    decodeTable(
                        null,
                        byteArrayOf(),
                        null,
                        (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 127,
                    ),
                )
                val appMethod = decodeTable(null, byteArrayOf(), null, TextUtils.lastIndexOf("", '0', 0, 0) + 128)
                var context = appClass.getMethod(appMethod).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without an application context the check is skipped, and restoring proceeds
                // normally.
                if (context == null) {
                    return@integrity
                }
                // The checksum is the Int returned by a static method given this restore callback.
                // Wrapped invocation errors are rethrown as their cause.
                val checksum = try {
                    val checksumClass = Class.forName(
                        decodeLookup(lookupBytes[25], lookupBytes[25], lookupBytes[25].toInt()),
                    )
                    val checksumMethod = decodeLookup(lookupBytes[25], lookupBytes[7], lookupBytes[31].toInt())
                    checksumClass.getMethod(checksumMethod, Any::class.java).invoke(null, this@PagerStateRestore) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val data = try {
                    val args = arrayOf<Any?>(context, checksum, 4)
                    val checkClass = Class.forName(
                        decodeReflectName((-reflectBytes[96]).toByte().toShort(), reflectBytes[35].toInt(), reflectBytes[96]),
                    )
                    val checkMethod = decodeReflectName(
                        reflectBytes[35].toShort(),
                        (-reflectBytes[96]).toByte().toInt(),
                        (-reflectBytes[31]).toByte(),
                    )
                    val contextType = Class.forName(decodeLookup(lookupBytes[7], lookupBytes[32], 37))
                    checkClass.getMethod(
                        checkMethod,
                        contextType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, *args) as Array<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The data is stored before the timestamp, so a fresh stamp always comes with the
                // data it belongs to.
                val dataHolder = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 178,
                    32 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (14853 - TextUtils.indexOf("", "", 0)).toChar(),
                ) as Class<*>
                val dataSeed = (nameBytes[14] - 1).toByte()
                dataHolder.getField(decodeName(dataSeed, dataSeed, nameBytes[14].toInt())).set(null, data)
                val now = try {
                    val clockClass = Class.forName(
                        decodeTable(null, byteArrayOf(), null, 127 - (ViewConfiguration.getKeyRepeatDelay() shr 16)),
                    )
                    val clockMethod = decodeTable(null, byteArrayOf(), null, TextUtils.getTrimmedLength("") + 127)
                    clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(
                    TextUtils.indexOf("", "") + 177,
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 32,
                    (TextUtils.lastIndexOf("", '0') + 14854).toChar(),
                ) as Class<*>
                stampHolder.getField(
                    decodeName(nameBytes[14], nameBytes[14], (nameBytes[14] - 1).toByte().toInt()),
                ).set(null, now)
                data
            }
            val expected = (checkData!![1] as IntArray)[0]
            val actual = (checkData[0] as IntArray)[0]
            // On a mismatch the array goes to two static methods looked up by name. The divisor is
            // then ((actual - 1) * actual) % 2, which is zero for every int because consecutive
            // ints multiply to an even number.
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val firstResult = try {
                    (
                        ClassResolver.resolve(
                            1447 - (Process.myPid() shr 22),
                            TextUtils.indexOf("", "", 0, 0) + 25,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        ) as Class<*>
                        ).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, checkData)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    (
                        ClassResolver.resolve(
                            1447 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            25 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                        ) as Class<*>
                        ).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, checkData)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }
        // value must be a List whose first element is an Int, as PagerStateSave writes it.
        // Anything else throws ClassCastException or IndexOutOfBoundsException.
        val list = value as List<*>
        return PagerState(list[0] as Int)
    }

    /** Looks up hidden characters in [charTable] through one of the given index arrays, read backwards. */
    private fun decodeTable(chars: CharArray?, bytes: ByteArray?, ints: IntArray?, offset: Int): String {
        val state = TableDecodeState()
        var table = charTable
        if (table != null) {
            val length = table.size
            val decoded = CharArray(length)
            for (i in 0 until length) {
                // Each table char is XORed with a 64-bit constant, and converting through Int to
                // Char keeps only the low 16 bits.
                decoded[i] = (table[i].code.toLong() xor 0x1edd64f965d24a88L).toInt().toChar()
            }
            table = decoded
        }
        val key = (0x1edd64f965d24a88L xor tableKey.toLong()).toInt()
        if (useByteIndices) {
            state.length = bytes!!.size
            val out = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // Indices are read from the end. Example: with bytes [2, 5] and offset 127, the
                // first char comes from table[132] and the second from table[129], each minus key.
                out[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                state.index++
            }
            return String(out)
        }
        if (useCharIndices) {
            state.length = chars!!.size
            val out = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // The char and int paths subtract offset from each index instead of adding it.
                out[state.index] = (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                state.index++
            }
            return String(out)
        }
        state.length = ints!!.size
        val out = CharArray(state.length)
        state.index = 0
        while (state.index < state.length) {
            out[state.index] = (table!![ints[state.length - 1 - state.index] - offset].code - key).toChar()
            state.index++
        }
        return String(out)
    }

    /** Rebuilds a hidden name by subtracting the deltas stored in [nameBytes]. */
    private fun decodeName(seed: Byte, startKey: Byte, lengthKey: Int): String {
        // Produces 28 - lengthKey * 8 bytes, for example 12 when lengthKey is 2. The first byte is
        // seed * 9 + 73, and each later byte subtracts nameBytes entries starting at 31 - startKey
        // * 27.
        val length = 28 - lengthKey * 8
        var value = seed * 9 + 73
        val bytes = nameBytes
        var index = 30 - startKey * 27
        val out = ByteArray(length)
        var pos = -1
        val last = length - 1
        if (bytes == null) {
            value += -index
            pos = -1
        }
        while (true) {
            pos++
            out[pos] = value.toByte()
            if (pos == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            index++
            value += -bytes[index]
        }
    }

    /** Rebuilds a hidden name by summing the deltas stored in [reflectBytes]. */
    private fun decodeReflectName(seed: Short, lengthKey: Int, startKey: Byte): String {
        // Produces 69 - lengthKey * 38 bytes, so lengthKey 1 gives 31. Starting from seed * 34 +
        // 65, each next byte adds reflectBytes entries from startKey + 5 onward, plus 3.
        val length = 69 - lengthKey * 38
        var index = startKey + 4
        var value = seed * 34 + 65
        val bytes = reflectBytes
        val out = ByteArray(length)
        val last = length - 1
        var pos = 0
        if (bytes == null) {
            value = value + index + 3
        }
        while (true) {
            index++
            out[pos] = value.toByte()
            if (pos == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            pos++
            value = value + bytes[index] + 3
        }
    }

    /** Rebuilds a hidden name from the deltas stored in [lookupBytes]. */
    private fun decodeLookup(lengthKey: Byte, seed: Byte, startKey: Int): String {
        // Produces lengthKey * 7 + 16 bytes, for example 30 when lengthKey is 2. Starting from 106
        // - seed, each next byte adds lookupBytes entries from 41 - startKey onward, minus 4.
        var index = 41 - startKey
        val length = lengthKey * 7 + 16
        val bytes = lookupBytes
        var value = 106 - seed
        val out = ByteArray(length)
        val last = length - 1
        var pos = 0
        if (bytes == null) {
            value = index++ + value - 4
        }
        while (true) {
            out[pos] = value.toByte()
            if (pos == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            val delta = bytes[index]
            pos++
            index++
            value = value + delta - 4
        }
    }

    /**
     * Runs once from the init block. Setting useByteIndices to true means decodeTable always takes
     * the byte-index path.
     */
    private fun initTables() {
        useByteIndices = true
        charTable = charArrayOf()
        useCharIndices = true
        tableKey = 1708280529
    }
}
