/*
 * A FrameLayout that inflates a layout holding an edit text and an image button, forwards button
 * clicks to a Listener and registers a TextWatcherImpl that retints the button as the text
 * changes. Before storing a listener, setListener runs a check: it reads a timestamp from a static
 * field found by reflection and reuses a cached result array while that timestamp is recent,
 * otherwise it builds a new array through reflective calls on the application Context and this
 * view, then caches it together with the current clock value. The first ints of the array's two
 * entries are compared, and a mismatch never reaches the line that stores the listener. The
 * companion's private decoders rebuild the class, method and field names for those reflective
 * calls from byte and char tables. The remaining methods set colours, visibility, text and
 * accessibility text.
 */
package o

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.reckitt.eventapp.R
import internal.ServiceLocator as ContrastModeProvider
import kotlin.math.sign

class EditTextWithButtonView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Fetched once at construction and shared with TextWatcherImpl through getContrastHelper, so
     * the watcher and applyContrastMode read the same helper.
     */
    private val contrastHelper = ContrastModeProvider.getContrastModeHelper()
    lateinit var editText: EditText
    private val button: ImageView
    /**
     * Stays null until setListener finishes its check, and a click while it is null does nothing.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onAction()
    }

    init {
        // The view is inflated with this as the attached root, so the ids looked up below must
        // exist in that layout, or the casts throw on the null result.
        inflate(getContext(), 2131623964, this)
        val findViewById = findViewById<View>(R.id.edit_text)
        editText = findViewById as EditText
        val findViewById2 = findViewById<View>(R.id.button)
        button = findViewById2 as ImageView
        // The listener field is read when each click happens, so a later setListener takes effect
        // without registering the click handler again.
        button.setOnClickListener { listener?.onAction() }
        // Registered after button is assigned, because the watcher reads the button every time the
        // text changes.
        editText.addTextChangedListener(TextWatcherImpl(this))
    }

    fun setListener(listener: Listener?) {
        // Integrity check: a recent result is read back from a cache, otherwise it is recomputed and cached
        var useCachedResult = false
        try {
            val resolverClass = ReflectionClassResolver.resolveClass(((Process.getThreadPriority(0) + 20) shr 6) + 177,
                TextUtils.indexOf("", '0', 0) + 33, (14853 - View.resolveSize(0, 0)).toChar()) as Class<*>
            val key = fieldKeyData[14]
            val lastCheck = resolverClass.getField(decodeFieldName(key.toShort(), (key - 1).toByte().toInt(), fieldKeyData[14].toShort())).getLong(null)
            // A value of -1 counts as no earlier run and forces the recompute branch.
            if (lastCheck != -1L) {
                val clockClassOut = arrayOfNulls<Any>(1)
                decodeString(null, byteArrayOf(), null, SystemClock.uptimeMillis().sign + 126, clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val minVolume = AudioTrack.getMinVolume()
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeString(null, byteArrayOf(), null, 127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), clockMethodOut)
                // The cache is used while the stored value is within 1854 of the clock reading:
                // stored 1000 with a reading of 2500 gives 2854 >= 2500 and reuses the array,
                // while a reading of 3000 recomputes it.
                if (lastCheck + 1854L >= clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long) {
                    useCachedResult = true
                }
            }
        } catch (e: Exception) {
            // Any reflective failure here is rethrown as a RuntimeException with no cause or
            // message.
            throw RuntimeException()
        }

        val results: Array<Any?>
        if (useCachedResult) {
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val cacheClass = ReflectionClassResolver.resolveClass(177 - packedPosition.sign,
                32 - (ViewConfiguration.getJumpTapTimeout() shr 16), (14852 - TextUtils.indexOf("", '0')).toChar()) as Class<*>
            val key = fieldKeyData[14]
            // Reads the array that an earlier recompute stored in this same static field.
            results = cacheClass.getField(decodeFieldName((key - 1).toByte().toShort(), key.toInt(), (key - 1).toByte().toShort())).get(null) as Array<Any?>
        } else {
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, KeyEvent.getModifierMetaStateMask().toByte() + 128, contextClassOut)
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, TextUtils.indexOf("", '0', 0, 0) + 128, contextMethodOut)
            // A static no-argument method supplies a Context, and its application context is used
            // from then on.
            var appContext = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
            if (appContext != null) {
                appContext = appContext.applicationContext
            }
            // Without a context, the check is skipped and the listener is stored directly.
            if (appContext == null) {
                this.listener = listener
                return
            }
            val id = try {
                val nameByte = nameData!![25]
                val idClassOut = arrayOfNulls<Any>(1)
                decodeName(nameByte.toInt(), nameByte.toInt(), nameByte.toInt(), idClassOut)
                val idClass = Class.forName(idClassOut[0] as String)
                val idMethodOut = arrayOfNulls<Any>(1)
                decodeName((-nameData!![31]).toByte().toInt(), nameData!![25].toInt(), nameData!![9].toInt(), idMethodOut)
                // This view is passed to a static method that takes an Object and returns the Int
                // used as the second argument below.
                idClass.getMethod(idMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Unwraps the exception thrown by the reflective call so that the underlying cause
                // propagates.
                throw e.cause ?: e
            }
            results = try {
                // The arguments line up with the parameter types built below: a class decoded by
                // decodeName, then two ints.
                val arguments = arrayOf<Any?>(appContext, id, 4)
                val targetClass = Class.forName(decodeReflectionName(methodKeyData[5].toShort(), methodKeyData[64].toInt(), methodKeyData[9].toInt()))
                val methodName = decodeReflectionName(methodKeyData[64].toShort(), methodKeyData[5].toInt(), (methodKeyData[5].toInt() or 0x30).toByte().toInt())
                val typeOut = arrayOfNulls<Any>(1)
                decodeName((NAME_OFFSET - 3).toByte().toInt(), nameData!![9].toInt(), (-nameData!![32]).toByte().toInt(), typeOut)
                val parameterTypes = arrayOf(Class.forName(typeOut[0] as String), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                targetClass.getMethod(methodName, *parameterTypes).invoke(null, *arguments) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val cacheClass = ReflectionClassResolver.resolveClass(178 - SystemClock.uptimeMillis().sign,
                31 - TextUtils.indexOf("", '0', 0), ((ViewConfiguration.getLongPressTimeout() shr 16) + 14853).toChar()) as Class<*>
            val key = fieldKeyData[14]
            cacheClass.getField(decodeFieldName((key - 1).toByte().toShort(), key.toInt(), (key - 1).toByte().toShort())).set(null, results)
            val now = try {
                val clockClassOut = arrayOfNulls<Any>(1)
                decodeString(null, byteArrayOf(), null, 126 - ExpandableListView.getPackedPositionForChild(0, 0).sign, clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeString(null, byteArrayOf(), null, 126 - TextUtils.indexOf("", '0'), clockMethodOut)
                clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val timeClass = ReflectionClassResolver.resolveClass((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 176,
                33 - elapsedCpuTime.sign, (14853 - KeyEvent.getDeadChar(0, 0)).toChar()) as Class<*>
            timeClass.getField(decodeFieldName(key.toShort(), (key - 1).toByte().toInt(), key.toShort())).set(null, now)
        }

        // The array must hold IntArrays at index 0 and 1, and only their first elements are
        // compared.
        val expected = (results[1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        // When the two values are equal, control goes straight to storing the listener.
        if (actual != expected) {
            val list = ArrayList<Any?>()
            val first = try {
                (ReflectionClassResolver.resolveClass(TextUtils.getTrimmedLength("") + 1447, Color.alpha(0) + 25,
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar()) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, results)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(first)
            val second = try {
                (ReflectionClassResolver.resolveClass(1447 - ExpandableListView.getPackedPositionType(0L),
                    Process.getElapsedCpuTime().sign + 24, TextUtils.getOffsetAfter("", 0).toChar()) as Class<*>)
                    .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, results)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(second)
            // A mismatch always ends in a division by zero
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        // Reached only when the check passes or when no Context is available.
        this.listener = listener
    }

    fun applyContrastMode(contrastModeHelper: ContrastModeHelper) {
        // Under the Default appearance the layout's own colours stay, and other appearances tint
        // the rootCL background and the text.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            val background = findViewById<View>(R.id.rootCL)
            background.background.setTint(contrastModeHelper.resolveColor(ContrastModeColor.Background2))
            editText.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        // 0 and 8 are View.VISIBLE and View.GONE, and a hidden button is also made non-clickable.
        button.visibility = if (enabled) 0 else 8
        button.isClickable = enabled
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setEditTextContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    fun setButtonContentDescription(contentDescription: String) {
        button.contentDescription = contentDescription
    }

    companion object {
        /**
         * Source bytes for decodeReflectionName.
         */
        @JvmField
        val methodKeyData = byteArrayOf()
        const val METHOD_DATA_SEED = 221
        /**
         * Source bytes for decodeFieldName, and its entry 14 also seeds the arguments passed to
         * it.
         */
        @JvmField
        val fieldKeyData = byteArrayOf()
        const val FIELD_DATA_SEED = 157
        /**
         * Source bytes for decodeName, and some entries are also passed in as its seeds.
         */
        private var nameData: ByteArray? = byteArrayOf()
        const val NAME_OFFSET = 40
        /**
         * These two flags pick which input array decodeString reads: bytes first, then chars,
         * otherwise ints.
         */
        private var readFromBytes = true
        private var charTable: CharArray? = charArrayOf()
        private var readFromChars = true
        /**
         * Turned into the subtraction key in decodeString by an XOR with the same 64-bit constant
         * that is applied to charTable.
         */
        private var charKey = 1708280356

        /**
         * Static accessors that let TextWatcherImpl reach this view's private members.
         */
        @JvmStatic
        fun getContrastHelper(view: EditTextWithButtonView): ContrastModeHelper = view.contrastHelper

        @JvmStatic
        fun getButton(view: EditTextWithButtonView): ImageView = view.button

        // Decodes a string from one of the given index arrays through the obfuscated character table
        private fun decodeString(chars: CharArray?, bytes: ByteArray?, ints: IntArray?, offset: Int, out: Array<Any?>) {
            val state = DecodeState()
            var table = charTable
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                for (i in 0 until length) {
                    // Only the low 16 bits survive the XOR with the 64-bit constant, because the
                    // result is narrowed to a char.
                    decoded[i] = (table[i].code.toLong() xor 0x1edd64f965d24a88L).toInt().toChar()
                }
                table = decoded
            }
            val key = (0x1edd64f965d24a88L xor charKey.toLong()).toInt()
            if (readFromBytes) {
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // The input is read in reverse: output slot i uses input element length-1-i,
                    // shifted by offset into the table and then reduced by key, so bytes a, b, c
                    // produce characters from c, b, a.
                    decoded[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(decoded)
                return
            }
            if (readFromChars) {
                state.length = chars!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // In the char and int paths the offset is subtracted from each input value
                    // instead of added.
                    decoded[state.index] = (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(decoded)
                return
            }
            state.length = ints!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                decoded[state.index] = (table!![ints[state.length - 1 - state.index] - offset].code - key).toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        /**
         * Builds lengthSeed*8+20 bytes, where the first is valueSeed*9+73 and each later byte
         * subtracts the next fieldKeyData entry, starting at index indexSeed*27+4. With lengthSeed
         * 1 and indexSeed 2 this gives 28 bytes, reading from index 58 on. ISO-8859-1 maps each
         * byte to one character.
         */
        private fun decodeFieldName(lengthSeed: Short, indexSeed: Int, valueSeed: Short): String {
            var value = valueSeed * 9 + 73
            val length = lengthSeed * 8 + 20
            val data: ByteArray? = fieldKeyData
            var index = indexSeed * 27 + 4
            val decoded = ByteArray(length)
            var pos: Int
            if (data == null) {
                value = index + -length
                pos = 0
                index++
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                decoded[pos] = value.toByte()
                if (next == length) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                value += -data!![index]
                pos = next
                index++
            }
        }

        /**
         * Produces 50-lengthSeed*19 bytes, for example 12 for lengthSeed 2, starting from
         * valueSeed*34+65. Each later byte adds methodKeyData[index]-2, and index is advanced
         * before the read, so the first entry consumed is indexSeed+5.
         */
        private fun decodeReflectionName(lengthSeed: Short, valueSeed: Int, indexSeed: Int): String {
            var index = indexSeed + 4
            val data: ByteArray? = methodKeyData
            val length = 50 - lengthSeed * 19
            var value = valueSeed * 34 + 65
            val decoded = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (data == null) {
                value = last + index - 2
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                decoded[pos] = value.toByte()
                if (pos == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                val next = data!![index]
                pos++
                value = value + next - 2
            }
        }

        /**
         * Produces lengthSeed*7+16 bytes, starting from 106-valueSeed. The index starts at
         * 40-indexSeed and is advanced before each byte, so the first entry consumed is
         * 41-indexSeed, and each step subtracts that entry plus 4. NAME_OFFSET equals this base
         * 40.
         */
        private fun decodeName(indexSeed: Int, lengthSeed: Int, valueSeed: Int, out: Array<Any?>) {
            val data = nameData
            val length = lengthSeed * 7 + 16
            var value = 106 - valueSeed
            var index = 40 - indexSeed
            val decoded = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (data == null) {
                pos = 0
                value = value - last - 4
            } else {
                pos = 0
            }
            while (true) {
                index++
                decoded[pos] = value.toByte()
                if (pos == last) {
                    // The result is returned through out[0], as decodeString does.
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                pos++
                value = value - data!![index] - 4
            }
        }
    }
}
