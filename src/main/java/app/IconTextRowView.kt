/*
 * A row view that inflates a layout holding a text label, an icon and a divider, and styles them
 * from XML attributes with built-in fallback colours. Plain setters update the stored value and
 * the matching child view at once. The divider colour setter first gets a result array, either
 * reused from a static field while a stored timestamp is recent or produced by a reflectively
 * looked-up static method and then stored with a new timestamp. The colour is applied only if two
 * integers in that array match.
 */
package app

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.sign

class IconTextRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var textColor: Int
    private var iconColor: Int
    private var dividerColor: Int
    private val textView: TextView
    private val iconView: ImageView
    private val dividerView: View
    private var labelText: String? = null
    private var iconResId: Int = 0

    init {
        getContext()
        // Defaults are set first so every colour field has a value even when the theme lookup
        // below supplies nothing; the same numbers are the fallbacks passed to getColor.
        textColor = -570425344
        getContext()
        iconColor = -11908534
        getContext()
        dividerColor = -1644826
        View.inflate(context, com.reckitt.eventapp.R.layout.cmp_dialog_option, this)
        textView = findViewById(com.reckitt.eventapp.R.id.text)
        iconView = findViewById(com.reckitt.eventapp.R.id.icon)
        dividerView = findViewById(com.reckitt.eventapp.R.id.divider)
        // Attribute indexes are positional within Styleables.IconTextRow.ATTRS: 0 icon resource, 1
        // icon colour, 2 divider colour, 3 label, 4 text colour.
        val array: TypedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.IconTextRow.ATTRS, 0, 0)
        try {
            labelText = array.getString(3)
            iconResId = array.getResourceId(0, 0)
            textColor = array.getColor(4, -570425344)
            iconColor = array.getColor(1, -11908534)
            dividerColor = array.getColor(2, -1644826)
        } finally {
            // Recycling in finally returns the TypedArray even if a getter throws.
            array.recycle()
        }
        textView.setText(labelText);
        textView.setTextColor(textColor);
        // A resource id of 0 means no icon, so the image view is removed from layout with GONE
        // instead of being left as an empty gap.
        if (iconResId != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconResId);
            iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            iconView.setVisibility(View.GONE);
        }
        dividerView.setBackgroundColor(dividerColor)
    }

    fun setText(text: String) {
        this.labelText = text
        this.textView.setText(text);
    }

    fun setIconRes(iconRes: Int) {
        this.iconResId = iconRes;
        // Unlike init, this path sets no colour filter, so the icon keeps whatever filter was set
        // before.
        if (iconRes != 0) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageResource(this.iconResId);
            return;
        }
        this.iconView.setVisibility(View.GONE);
    }

    fun setTextColor(color: Int) {
        this.textColor = color;
        this.textView.setTextColor(this.textColor);
    }

    fun setIconColor(color: Int) {
        this.iconColor = color;
        this.iconView.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_ATOP);
    }

    fun setDividerColor(color: Int) {
        // The same selector and offset are used when reading and when writing the timestamp field,
        // so both look up the same field name.
        val stampSelector: Byte = 43
        // The stored result is reused while its timestamp is recent; otherwise it is computed again.
        val isFresh: Boolean = try {
            val holder = ClassLookup.resolve(
                (ViewConfiguration.getEdgeSlop() shr 16) + 130,
                47 - View.getDefaultSize(0, 0),
                (18488 - Gravity.getAbsoluteGravity(0, 0)).toChar()
            ) as Class<*>
            val stampOffset = encodedBytes[13]
            val lastStamp = holder.getField(decodeBytes(stampSelector.toShort(), stampOffset.toInt(), stampOffset.toInt())).getLong(null)
            // A stored value of -1 counts as no timestamp and forces the result to be produced
            // again.
            if (lastStamp == -1L) {
                false
            } else {
                val clock = Class.forName(decodeChars(charArrayOf(), 34981 - View.resolveSizeAndState(0, 0, 0)))
                val now = clock.getDeclaredMethod(decodeChars(charArrayOf(), 62507 - (ViewConfiguration.getJumpTapTimeout() shr 16))).invoke(null) as Long
                // The stored result counts as fresh while no more than 1971 clock units have
                // passed since the timestamp was written.
                lastStamp + 1971L >= now
            }
        } catch (e: Exception) {
            // Any failure during the freshness check surfaces as a RuntimeException without a
            // message or cause.
            throw RuntimeException()
        }

        val result: Array<*>
        if (isFresh) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val holder = ClassLookup.resolve(
                packedPositionForGroup.sign + 130,
                47 - (ViewConfiguration.getLongPressTimeout() shr 16),
                (18488 - View.MeasureSpec.getSize(0)).toChar()
            ) as Class<*>
            // Selector 48 and its masked offset match the write in the other branch, so this reads
            // the field that branch fills.
            val selector = encodedBytes[48]
            val offset = (selector.toInt() and 0x25).toByte()
            // The field is cast to Array, so a null or non-array value fails here with an
            // exception.
            result = holder.getField(decodeBytes(selector.toShort(), offset.toInt(), (offset + 4).toByte().toInt())).get(null) as Array<*>
        } else {
            result = try {
                val provider = ClassLookup.resolve(
                    130 - KeyEvent.normalizeMetaState(0),
                    47 - Drawable.resolveOpacity(0, 0),
                    (18488 - TextUtils.getOffsetBefore("", 0)).toChar()
                ) as Class<*>
                val selector: Byte = 46
                // The looked-up static method takes the colour as its only int argument and must
                // return an array.
                provider.getMethod(
                    decodeBytes(selector.toShort(), (selector + 3).toByte().toInt(), (-encodedBytes[14]).toByte().toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, color) as Array<*>
            } catch (e: Throwable) {
                // Reflective calls wrap errors in an invocation exception, so the cause is
                // rethrown when there is one.
                throw e.cause ?: e
            }
            val uptimeMillis = SystemClock.uptimeMillis()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val holder = ClassLookup.resolve(
                131 - uptimeMillis.sign,
                elapsedRealtime.sign + 46,
                (18488 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
            ) as Class<*>
            val selector = encodedBytes[48]
            val offset = (selector.toInt() and 0x25).toByte()
            // The new result is stored before the timestamp, so a later call that finds a fresh
            // timestamp also finds this array.
            holder.getField(decodeBytes(selector.toShort(), offset.toInt(), (offset + 4).toByte().toInt())).set(null, result)
            val now: Long = try {
                val clock = Class.forName(decodeChars(charArrayOf(), 34981 - View.MeasureSpec.getSize(0)))
                clock.getDeclaredMethod(decodeChars(charArrayOf(), 62507 - Color.red(0))).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val stampHolder = ClassLookup.resolve(
                elapsedRealtimeNanos.sign + 129,
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 47,
                (18488 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
            ) as Class<*>
            val stampOffset = encodedBytes[13]
            // Writing the current time here restarts the freshness window checked at the top of
            // the method.
            stampHolder.getField(decodeBytes(stampSelector.toShort(), stampOffset.toInt(), stampOffset.toInt())).set(null, now)
        }

        // The result must hold IntArrays at positions 0 and 1; a different type or an empty array
        // throws before the comparison.
        val expected = (result[1] as IntArray)[0]
        val actual = (result[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(result[2] as String)
            // A mismatch throws with the integer from position 0 as the message, and the stored
            // colour and divider stay unchanged.
            throw RuntimeException(actual.toString())
        }
        // The colour is stored and shown only after the comparison succeeds.
        this.dividerColor = color;
        this.dividerView.setBackgroundColor(this.dividerColor);
    }

    companion object {
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()
        const val MARKER: Int = 142
        /**
         * Mutable key that decodeChars mixes into every character, combined with a fixed constant.
         */
        private var charKey: Long = 5297361397481885573L

        // Decodes a char array by XOR with the index, the given key and charKey.
        private fun decodeChars(encoded: CharArray, key: Int): String {
            // The state object holds the loop index and key shared by both passes.
            val state = CharDecodeState()
            state.key = key
            val length = encoded.size
            val mixed = LongArray(length)
            state.index = 0
            while (state.index < encoded.size) {
                // Each code is XORed with index times key and with the combined key, so the same
                // character decodes differently at different positions.
                mixed[state.index] = encoded[state.index].code.toLong() xor
                        (state.index.toLong() * state.key) xor
                        (charKey xor -0x105cae4002a71375L)
                state.index++
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < encoded.size) {
                // Only the low 16 bits of each mixed long survive the Int and Char conversions; an
                // empty input gives an empty string.
                decoded[state.index] = mixed[state.index].toInt().toChar()
                state.index++
            }
            return String(decoded)
        }

        // Builds a string from encodedBytes, each byte derived from the previous one.
        private fun decodeBytes(start: Short, offset: Int, size: Int): String {
            // Four extra bytes are always produced, so a size of 0 still gives a four-character
            // string.
            val length = size + 4
            var index = start + 4
            // The first output byte is 114 minus offset; with an offset of 10 it would be 104.
            var value = 114 - offset
            val table: ByteArray? = encodedBytes
            val out = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = last + -value - 14
            }
            while (true) {
                // The index advances before it is read, so the first table byte used is at start
                // plus 5.
                index++
                out[position] = value.toByte()
                if (position == last) {
                    // Each byte is masked with 0xff before becoming a char, so the result holds
                    // only codes 0 to 255.
                    return String(CharArray(length) { (out[it].toInt() and 0xff).toChar() })
                }
                position++
                value = value + -table!![index] - 14
            }
        }
    }
}
