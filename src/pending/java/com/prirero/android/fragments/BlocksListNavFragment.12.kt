package com.prirero.android.fragments

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import shared.CipherState
import shared.DecoderWork
import shared.NavView
import shared.ReflectHelper

class BlocksListNavFragment :
    ScrollableNavFragment<@JvmSuppressWildcards BlocksListNavDoc, @JvmSuppressWildcards NavView>(),
    EndlessScroll {

    companion object {
        private var cipherKey: IntArray? = null
        private var charSeed: Long = 0L
        @JvmField
        val textTableU: ByteArray = byteArrayOf()
        private var stringFlowBase: Int = 0
        private var stringFlowAlt: Int = 0
        @JvmField
        var textTableL: ByteArray? = null
        @JvmField
        var textTableC: ByteArray? = null
        @JvmField
        internal var flowCounterBase: Int = 0
        @JvmField
        internal var flowCounterAlt: Int = 0
        private var textTableR: ByteArray? = null
        @JvmField
        var initialSeed: Int = 0

        // Block cipher over pairs of ints; writes the first `length` chars of the result to out[0].
        @JvmStatic
        private fun decrypt(input: IntArray, length: Int, out: Array<Any?>) {
            val cipherState = CipherState()
            val block = CharArray(4)
            val output = CharArray(input.size shl 1)
            var key = cipherKey
            if (key != null) {
                val size = key.size
                val unmasked = IntArray(size)
                var index = 0
                while (index < size) {
                    unmasked[index] = (key[index].toLong() xor 0xfd2d3f2042b4dc65uL.toLong()).toInt()
                    index++
                    val counter = flowCounterBase + 123
                    flowCounterAlt = counter % 128
                }
                key = unmasked
            }
            val roundKeys = key!!.clone()
            cipherState.index = 0
            while (cipherState.index < input.size) {
                block[0] = (input[cipherState.index] shr 16).toChar()
                block[1] = input[cipherState.index].toChar()
                block[2] = (input[cipherState.index + 1] shr 16).toChar()
                block[3] = input[cipherState.index + 1].toChar()
                cipherState.left = (block[0].code shl 16) + block[1].code
                cipherState.right = (block[2].code shl 16) + block[3].code
                CipherState.mixKey(roundKeys)
                for (round in 0 until 16) {
                    val counter = flowCounterAlt + 35
                    flowCounterBase = counter % 128
                    cipherState.left = cipherState.left xor roundKeys[round]
                    cipherState.right = CipherState.round(cipherState.left) xor cipherState.right
                    val swap = cipherState.left
                    cipherState.left = cipherState.right
                    cipherState.right = swap
                }
                val swap = cipherState.left
                cipherState.left = cipherState.right
                cipherState.right = swap
                cipherState.right = cipherState.right xor roundKeys[16]
                cipherState.left = cipherState.left xor roundKeys[17]
                block[0] = (cipherState.left ushr 16).toChar()
                block[1] = cipherState.left.toChar()
                block[2] = (cipherState.right ushr 16).toChar()
                block[3] = cipherState.right.toChar()
                CipherState.mixKey(roundKeys)
                output[cipherState.index shl 1] = block[0]
                output[(cipherState.index shl 1) + 1] = block[1]
                output[(cipherState.index shl 1) + 2] = block[2]
                output[(cipherState.index shl 1) + 3] = block[3]
                cipherState.index += 2
            }
            out[0] = String(output, 0, length)
        }

        // Decodes a char array through reflectively loaded helpers; writes the result to out[0].
        @JvmStatic
        private fun decryptChars(input: CharArray, length: Int, out: Array<Any?>) {
            val work = DecoderWork()
            val chars = DecoderWork.decode(charSeed xor 0xec4fdb7bc66f9028uL.toLong(), input, length)
            work.index = 4
            while (work.index < chars.size) {
                val counter = stringFlowBase + 1
                stringFlowAlt = counter % 128
                val copied: Any? = try {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val helperClass = ReflectHelper.loadClass(
                        732 - TextUtils.indexOf("", '0'),
                        3 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        (44568 - (Process.getThreadPriority(0) + 20 shr 6)).toChar()
                    ) as Class<*>
                    val nameSeed = (textTableU[2] + 1).toByte()
                    helperClass.getMethod(
                        decodeTextU(nameSeed.toInt(), (nameSeed - 2).toByte().toShort(), (-textTableU[2]).toByte()),
                        Any::class.java, Any::class.java, Any::class.java
                    ).invoke(null, work, work, chars)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val decodedChars = copied as CharArray
                val position = work.index
                val mixed = (chars[work.index].code xor chars[work.index % 4].code).toLong()
                val workKey = work.key.toLong()
                val seed = charSeed
                val decodedChar: Char = try {
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val helperClass = ReflectHelper.loadClass(
                        View.MeasureSpec.getSize(0) + 103,
                        (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 2,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    ) as Class<*>
                    val nameSeed = textTableU[2]
                    helperClass.getMethod(
                        decodeTextU(nameSeed.toInt(), (nameSeed - 1).toByte().toShort(), (-textTableU[2]).toByte()),
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType
                    ).invoke(null, mixed, workKey, seed) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decodedChars[position] = decodedChar
                try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val helperClass = ReflectHelper.loadClass(
                        1018 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 31,
                        ((ViewConfiguration.getLongPressTimeout() shr 16) + 22063).toChar()
                    ) as Class<*>
                    val nameSeed = (textTableU[2] - 1).toByte()
                    helperClass.getMethod(
                        decodeTextU(nameSeed.toInt(), nameSeed.toShort(), (-textTableU[2]).toByte()),
                        Any::class.java, Any::class.java
                    ).invoke(null, work, work)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            out[0] = String(chars, 4, chars.size - 4)
            val counter = stringFlowBase + 69
            stringFlowAlt = counter % 128
            if (counter % 2 != 0) {
                return
            }
            (null as BlocksListNavFragment?)!!.superHashCode()
        }

        // Decodes a byte string from textTableC.
        @JvmStatic
        private fun decodeTextC(offset: Byte, start: Byte, lengthBase: Short): String {
            var cursor = 100 - offset
            val table = textTableC
            val size = 45 - lengthBase
            var value = start + 65
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value = value + last - 14
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                cursor++
                position++
                value = value + table!![cursor] - 14
            }
        }

        // Decodes a byte string from textTableL.
        @JvmStatic
        private fun decodeTextL(offset: Int, start: Byte, lengthBase: Int): String {
            var step = start * 52 + 4
            val size = 53 - lengthBase * 22
            val table = textTableL
            var value = 99 - offset * 34
            val result = ByteArray(size)
            var position: Int
            var cursor: Int
            if (table == null) {
                position = 0
                cursor = step
                value = size
            } else {
                result[0] = value.toByte()
                position = 1
                if (position == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                cursor = step
                step = table[step].toInt()
            }
            while (true) {
                cursor++
                value = value - step - 5
                result[position++] = value.toByte()
                if (position == size) {
                    break
                }
                step = table!![cursor].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }

        // Decodes a byte string from textTableU; used for reflective method names.
        @JvmStatic
        private fun decodeTextU(offset: Int, lengthBase: Short, start: Byte): String {
            var cursor = start + 4
            val table = textTableU
            val size = lengthBase * 2 + 1
            var value = offset + 107
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value += last
            }
            while (true) {
                cursor++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value += table[cursor]
            }
        }

        @JvmStatic
        internal fun initCharSeed() {
            charSeed = -1860554093411586509L
        }

        // Decodes a byte string from textTableR; writes the result to out[0].
        @JvmStatic
        private fun decodeTextR(offset: Short, lengthBase: Short, start: Short, out: Array<Any?>) {
            val counter = flowCounterBase + 89
            flowCounterAlt = counter % 128
            var cursor = start + 4
            val size = 23 - lengthBase * 7
            val table = textTableR
            var value = 106 - offset
            val result = ByteArray(size)
            var position = 0
            if (table == null) {
                val next = flowCounterBase + 43
                flowCounterAlt = next % 128
                if (next % 2 == 0) {
                    (null as BlocksListNavFragment?)!!.superHashCode()
                }
                position = 0
                value = cursor - size - 4
            }
            while (true) {
                result[position] = value.toByte()
                cursor++
                if (++position == size) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value - table!![cursor] - 4
            }
        }

        @JvmStatic
        @Suppress("DIVISION_BY_ZERO")
        internal fun initCipherKey() {
            val counter = flowCounterBase + 93
            flowCounterAlt = counter % 128
            if (counter % 2 != 0) {
                cipherKey = intArrayOf()
            } else {
                cipherKey = intArrayOf()
                val unused = 25 / 0
            }
        }
    }

    private val emptyStateButtonTitle: Pair<String, AppScriptInfo>?
        get() {
            val counter = flowCounterAlt + 25
            flowCounterBase = counter % 128
            val id = navDoc.id
            val decoded = arrayOfNulls<Any>(1)
            decryptChars(charArrayOf(), View.getDefaultSize(0, 0) + 1, decoded)
            val emptyTitle: String
            if (id == (decoded[0] as String).intern()) {
                emptyTitle = trHelper.getEmptyTitle("section_title.new_meeting")
            } else {
                val decodedOther = arrayOfNulls<Any>(1)
                decryptChars(charArrayOf(), 1 - Color.alpha(0), decodedOther)
                if (id != (decodedOther[0] as String).intern()) {
                    return null
                }
                val next = flowCounterBase + 85
                flowCounterAlt = next % 128
                emptyTitle = trHelper.getEmptyTitle("nav_scan.bcx.exchange.add-by-code")
                if (next % 2 == 0) {
                    (null as BlocksListNavFragment?)!!.superHashCode()
                }
            }
            val navigationBarActions: List<NavigationBarAction>? = navDoc.navigationBarActions
            if ((navigationBarActions ?: emptyList()).size == 1) {
                val action: AppScriptInfo = navDoc.navigationBarActions.first()
                return Pair(emptyTitle, action)
            }
            return null
        }

    override val recyclerView: RecyclerView
        get() {
            var counter = flowCounterBase + 71
            flowCounterAlt = counter % 128
            val navView = this.navView
            val holder: NavView.Holder?
            if (navView != null) {
                holder = navView.holder
            } else {
                counter = flowCounterBase + 81
                flowCounterAlt = counter % 128
                holder = null
            }
            val view: RecyclerView = holder!!.recyclerView
            counter = flowCounterBase + 105
            flowCounterAlt = counter % 128
            if (counter % 2 != 0) {
                return view
            }
            (null as Array<Any>?)!!.size
            return view
        }

    override fun providesOptionsMenu(): Boolean {
        val first = flowCounterBase + 33
        flowCounterAlt = first % 128
        val second = flowCounterBase + 1
        flowCounterAlt = second % 128
        if (second % 2 == 0) {
            (null as BlocksListNavFragment?)!!.superHashCode()
            return true
        }
        return true
    }

    class ConstructorMarker private constructor() {
        constructor(flag: Byte) : this()
    }

    private fun superHashCode(): Int = super.hashCode()
}
