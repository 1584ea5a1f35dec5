/*
 * Horizontal row of overlapping 32 dp text icons, each drawn in a random palette color. addIcon
 * increments the count and appends a new icon while the check reports four or fewer adds; after
 * that, it redraws the last icon as a "+N" badge instead. checkAndReport finds classes, fields and
 * methods by reflection, using names built at runtime from the companion's byte tables and char
 * keys. It keeps a timestamp and a state array in static fields, and it throws when the first
 * values of the state's two int arrays differ. LiveDataContainer is a separate holder for a Room
 * database and its LiveData set.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap

class StackedIconsView(@JvmField val ctx: Context) : LinearLayout(ctx) {
    /**
     * Counts every addIcon call, including calls that only update the badge. It sets the overflow
     * number and decides whether a new icon gets the overlap margin.
     */
    @JvmField
    var count = 0
    /**
     * Id of the newest icon, which updateLastIcon redraws as the badge; it stays -1 until the
     * first icon is created.
     */
    @JvmField
    var lastViewId: Int = -1

    init {
        id = View.generateViewId()
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    fun addIcon(content: String) {
        // The count is incremented before the check, so the fifth call is the first to return
        // true. It redraws the fourth icon as "+2", leaving three plain icons and a badge.
        count++

        if (checkAndReport()) {
            updateLastIcon()
            return
        }

        val iconView = createImageView()
        // Draws the content text in a 32 dp square shape; the size uses the system display
        // density, not this view's context.
        val scheme = TextShapeDrawable.Builder(0.toByte()).beginConfig()
            .width((Resources.getSystem().displayMetrics.density * 32.0f).toInt())
            .height((Resources.getSystem().displayMetrics.density * 32.0f).toInt())
            .endConfig().shape()
            .build(content, pickRandomId())
        iconView.setImageDrawable(scheme)
        addView(iconView)
    }

    fun updateLastIcon() {
        // The lookup is nullable: while lastViewId is -1, findViewById returns null and the update
        // does nothing.
        val iconView = findViewById<ImageView?>(lastViewId)
        val scheme = TextShapeDrawable.Builder(0.toByte()).beginConfig()
            .width((Resources.getSystem().displayMetrics.density * 32.0f).toInt())
            .height((Resources.getSystem().displayMetrics.density * 32.0f).toInt())
            .endConfig().shape()
            .build("+${count - 3}", pickRandomId())
        iconView?.setImageDrawable(scheme)
    }

    private fun createImageView(): ImageView {
        val iconView = ImageView(ctx)
        iconView.id = View.generateViewId()
        iconView.scaleType = ImageView.ScaleType.FIT_CENTER
        iconView.layoutParams = iconLayoutParams()

        lastViewId = iconView.id

        return iconView
    }

    fun iconLayoutParams(): LinearLayout.LayoutParams {
        val size = (Resources.getSystem().displayMetrics.density * 32).toInt()
        val lp = LinearLayout.LayoutParams(size, size)
        // Every icon except the first overlaps its left neighbour by 12 dp; at density 2.0 that is
        // a -24 px left margin.
        if (count != 1) {
            val margin = (Resources.getSystem().displayMetrics.density * -12).toInt()
            lp.leftMargin = margin
        }
        return lp
    }

    /**
     * Runs a reflective integrity check, rebuilding its cached state when it is missing or stale,
     * and crashes when the check fails. Returns whether more than four icons were added.
     */
    fun checkAndReport(): Boolean {
        // The cache counts as stale when the stored timestamp is -1 or more than 1901 clock units
        // older than the current clock reading. Any failure while reading it surfaces as a bare
        // RuntimeException.
        val stale: Boolean = try {
            // The arithmetic arguments reduce to fixed values at runtime; for example,
            // uptimeMillis().compareTo(0L) is 1 on a running device, so the first argument is 177.
            val holderClass = ClassTable.lookup(
                SystemClock.uptimeMillis().compareTo(0L) + 176,
                TextUtils.lastIndexOf("", '0') + 33,
                (14853 - TextUtils.getTrimmedLength("")).toChar()
            ) as Class<*>
            val b = stringTableB[14]
            val timestamp = holderClass.getField(decodeByteString(b.toShort(), (b - 1).toByte().toInt(), stringTableB[14])).getLong(null)
            if (timestamp == -1L) {
                true
            } else {
                val className = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), (ViewConfiguration.getPressedStateDuration() shr 16) + 22, className)
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 14 - TextUtils.indexOf("", '0'), methodName)
                timestamp + 1901L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<Any?>
        // Fresh cache: the state array is read straight from its static field, and no
        // recomputation happens.
        if (!stale) {
            val cachedClass = ClassTable.lookup(
                177 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                KeyEvent.getModifierMetaStateMask().toByte() + 33,
                (14852 - TextUtils.indexOf("", '0')).toChar()
            ) as Class<*>
            val b = (stringTableB[14] - 1).toByte()
            val b1 = stringTableB[14]
            state = cachedClass.getField(decodeByteString(b.toShort(), b1.toInt(), (b1 - 1).toByte())).get(null) as Array<Any?>
        } else {
            // Stale or missing cache: a Context is fetched through a static method found by
            // reflection and replaced by its application context. With no context, the check is
            // skipped and only the icon threshold is returned.
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), TextUtils.lastIndexOf("", '0') + 27, contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), View.MeasureSpec.getSize(0) + 18, contextMethodName)
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return count > 4
            }

            // Reflection wraps errors from the called method, so the cause is rethrown to let the
            // original exception reach the caller.
            val hash: Int = try {
                val className = arrayOfNulls<Any>(1)
                decodeReceiverBytes(receiverBytes[32], (flagBase or 0x21).toByte().toInt(), receiverBytes[7].toShort(), className)
                val hashClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeReceiverBytes((flagBase + 4).toByte(), receiverBytes[35].toInt(), receiverBytes[7].toShort(), methodName)
                hashClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Builds a new state array by passing the context, the hash of this view and the
            // constant 4 to a static method found by reflection.
            state = try {
                val b = stringTableA[33]
                val providerClass = Class.forName(decodeDataString(b.toShort(), b, stringTableA[38].toShort()))
                val b1 = stringTableA[38]
                val methodName = decodeDataString(b1.toShort(), b1, stringTableA[33].toShort())
                val b2 = receiverBytes[25]
                val parameterClassName = arrayOfNulls<Any>(1)
                decodeReceiverBytes(b2, b2.toInt(), b2.toShort(), parameterClassName)
                val parameterClass = Class.forName(parameterClassName[0] as String)
                providerClass.getMethod(methodName, parameterClass, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, context, hash, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val stateClass = ClassTable.lookup(
                (ViewConfiguration.getScrollBarSize() shr 8) + 177,
                TextUtils.indexOf("", "") + 32,
                (TextUtils.lastIndexOf("", '0', 0, 0) + 14854).toChar()
            ) as Class<*>
            val b = (stringTableB[14] - 1).toByte()
            val b1 = stringTableB[14]
            // Stores the new state before the timestamp, so a later call that sees a fresh
            // timestamp also finds a state array to read.
            stateClass.getField(decodeByteString(b.toShort(), b1.toInt(), (b1 - 1).toByte())).set(null, state)

            val now: Long = try {
                val className = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 22 - TextUtils.indexOf("", "", 0, 0), className)
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 16 - SystemClock.uptimeMillis().compareTo(0L), methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val timestampClass = ClassTable.lookup(
                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 178,
                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 31,
                (TextUtils.indexOf("", '0', 0) + 14854).toChar()
            ) as Class<*>
            val b3 = stringTableB[14]
            // Records the current clock value, so calls within the next 1901 units take the cached
            // branch.
            timestampClass.getField(decodeByteString(b3.toShort(), (b3 - 1).toByte().toInt(), stringTableB[14])).set(null, now)
        }

        // Both casts require state[0] and state[1] to be int arrays with at least one element;
        // anything else makes this line throw.
        val secondValue = (state[1] as IntArray)[0]
        val firstValue = (state[0] as IntArray)[0]
        // Equal values end the check. A mismatch calls two static helpers with the state, collects
        // their results, and then throws from the Toast line before any toast appears.
        if (firstValue != secondValue) {
            val list = ArrayList<Any?>()
            val firstResult = try {
                (ClassTable.lookup(
                    SystemClock.currentThreadTimeMillis().compareTo(-1L) + 1446,
                    (ViewConfiguration.getTapTimeout() shr 16) + 25,
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(firstResult)
            val secondResult = try {
                (ClassTable.lookup(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 1447,
                    TextUtils.indexOf("", '0', 0, 0) + 26,
                    TextUtils.getCapsMode("", 0, 0).toChar()
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(secondResult)
            // (firstValue - 1) * firstValue is always even, so this divides by zero
            Toast.makeText(null, firstValue / ((firstValue - 1) * firstValue % 2), 0).show()
        }
        return count > 4
    }

    /**
     * Pairs a Room database with a set of LiveData objects compared by identity, so two distinct
     * instances that are equal by equals are both kept.
     */
    class LiveDataContainer {
        @JvmField
        var liveDataSet: MutableSet<LiveData<*>>? = null
        @JvmField
        var database: RoomDatabase? = null

        /**
         * The no-argument constructor leaves both fields null; only the public constructor creates
         * the set.
         */
        private constructor()

        constructor(database: RoomDatabase) {
            liveDataSet = Collections.newSetFromMap(IdentityHashMap<LiveData<*>, Boolean>())
            this.database = database
        }
    }

    companion object {
        @JvmField
        val stringTableA = byteArrayOf()

        @JvmField
        val stringTableALength = 60
        @JvmField
        val stringTableB = byteArrayOf()
        @JvmField
        val stringTableBLength = 95

        private var receiverBytes: ByteArray = byteArrayOf()

        @JvmField
        val flagBase = 4

        private var keyA: Char = '\u0000'
        private var keyB: Char = '\u0000'
        private var keyC: Char = '\u0000'
        private var keyD: Char = '\u0000'

        init {
            initKeys()
        }

        /**
         * Picks uniformly from the default palette's colors, using the palette's own Random.
         */
        private fun pickRandomId(): Int {
            val img = ColorPalette.DEFAULT
            return img.colors[img.random.nextInt(img.colors.size)]
        }

        /**
         * Takes two chars at a time and undoes sixteen rounds of shift-and-xor mixing keyed by the
         * four companion keys. It then writes the first start chars of the result to out[0].
         */
        private fun decodeChars(source: CharArray, start: Int, out: Array<Any?>) {
            val cursor = IndexHolder()
            val decoded = CharArray(source.size)

            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < source.size) {
                block[0] = source[cursor.position]
                block[1] = source[cursor.position + 1]

                var sum = 58224

                for (round in 0..15) {
                    block[1] = (block[1].code - (((block[0].code + sum)
                            xor ((block[0].code shl 4) + (keyC.code.toLong() xor -0x3dea31451eb01fecL).toInt().toChar().code))
                            xor ((block[0].code ushr 5) + (keyA.code.toLong() xor -0x3dea31451eb01fecL).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - (((block[1].code + sum)
                            xor ((block[1].code shl 4) + (keyD.code.toLong() xor -0x3dea31451eb01fecL).toInt().toChar().code))
                            xor ((block[1].code ushr 5) + (keyB.code.toLong() xor -0x3dea31451eb01fecL).toInt().toChar().code))).toChar()
                    // The sum starts at 58224 and falls by 40503 each round in Int arithmetic, so
                    // round r uses 58224 - 40503*r.
                    sum -= 40503
                }

                decoded[cursor.position] = block[0]
                decoded[cursor.position + 1] = block[1]
                cursor.position += 2
            }

            out[0] = String(decoded, 0, start)
        }

        /**
         * Produces 28 - 8*length bytes. The first byte is key*9 + 73, and each following byte
         * subtracts the next stringTableB entry, read from index 31 - 27*start onward; for
         * example, length 3 yields 4 bytes.
         */
        private fun decodeByteString(start: Short, length: Int, key: Byte): String {
            var value = key * 9 + 73
            val table = stringTableB
            var index = 30 - start * 27
            val size = 28 - length * 8
            val encoded = ByteArray(size)

            var pos = 0
            if (table == null) {
                value = size + -value
            }
            while (true) {
                index++
                val next = pos + 1
                encoded[pos] = value.toByte()
                if (next == size) {
                    // The String(bytes, hibyte) constructor with a high byte of 0 maps each byte
                    // to one char with the same low eight bits.
                    return java.lang.String(encoded, 0).toString()
                }
                val b = table[index]
                pos = next
                value += -b
            }
        }

        /**
         * Uses the same running-difference scheme over stringTableA. The output has 7*start + 24
         * bytes, the first byte is 99 - 34*length, and entries are read from index 27 - 23*key
         * onward.
         */
        private fun decodeDataString(start: Short, length: Byte, key: Short): String {
            val size = start * 7 + 24
            var index = 26 - key * 23
            var value = 99 - length * 34
            val table = stringTableA
            val encoded = ByteArray(size)
            val last = size - 1

            var pos = 0
            if (table == null) {
                value = -last + value
            }
            while (true) {
                index++
                encoded[pos] = value.toByte()
                if (pos == last) {
                    return java.lang.String(encoded, 0).toString()
                }
                pos++
                value = -table[index] + value
            }
        }

        /**
         * Builds 23 - 7*lengthKey bytes as a running sum. It starts at seed + 97 and adds
         * receiverBytes[index] - 4 for each later byte, with index starting at offset + 4.
         */
        private fun decodeReceiverBytes(seed: Byte, offset: Int, lengthKey: Short, out: Array<Any?>) {
            val table = receiverBytes
            var index = offset + 4
            var value = seed + 97
            val size = 23 - lengthKey * 7
            val decoded = ByteArray(size)
            var pos = -1
            val last = size - 1
            if (table == null) {
                value = value + index - 4
                index++
                pos = -1
            }
            while (true) {
                pos++
                decoded[pos] = value.toByte()
                if (pos == last) {
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                }
                value = value + table[index] - 4
                index++
            }
        }

        /**
         * Runs from the companion initializer, so all four keys are set before decodeChars can
         * read them.
         */
        internal fun initKeys() {
            keyA = '\uaab3'
            keyB = '\u5796'
            keyC = '\uc8ea'
            keyD = '\u20b4'
        }
    }
}
