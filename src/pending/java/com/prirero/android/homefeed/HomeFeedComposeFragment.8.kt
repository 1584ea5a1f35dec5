package com.prirero.android.homefeed

import android.graphics.Color
import android.os.Parcelable
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import cipher.CipherState
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.parcelize.Parcelize
import o.`MediaBrowserCompat$ItemReceiver`
import o.`RowScopeInstance$weight$$inlined$debugInspectorInfo$1`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import o.WorkDatabase_Impl
import o.`WrapContentModifier$measure$1`

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    @Parcelize
    data class BlocksListStateHolder constructor(
        val navDoc: BlocksListNavDoc,
        val swipeRefreshEnabled: Boolean,
        val hasToolbar: Boolean,
        val hasSearch: Boolean,
        val writeAPostAction: AppScriptInfo?,
        val navigationActions: List<NavigationBarAction>
    ) : Parcelable {
        val debugInfo = `MediaBrowserCompat$ItemReceiver`.write("", null)

        constructor(doc: BlocksListNavDoc) : this(
            navDoc = doc,
            swipeRefreshEnabled = doc.isPullToRefreshEnabled,
            hasToolbar = doc.toolbar.isNotEmpty(),
            hasSearch = doc.isSearchable,
            writeAPostAction = doc.navigationBarActions.firstOrNull {
                it.path == "actions/compose-post"
            } as AppScriptInfo?,
            navigationActions = doc.navigationBarActions ?: emptyList()
        )
    }

    companion object {
        private var cipherKey: Char = '\u0000'
        private var cipherTable: CharArray? = null

        @JvmField
        val nameBytes = byteArrayOf()
        private var cipherCounterA = 0
        private var cipherCounterB = 0

        @JvmField
        internal var stateA = 0

        @JvmField
        internal var stateB = 0

        @JvmStatic
        private fun homeFeedContentText(state: `WrapContentModifier$measure$1`<String>): String {
            val i = stateB + 123
            stateA = i % 128
            val value = state.RemoteActionCompatParcelizer()
            val i1 = stateB + 19
            stateA = i1 % 128
            return value
        }

        @JvmStatic
        private fun setCollapsingToolbarFlag(
            state: `RowScopeInstance$weight$$inlined$debugInspectorInfo$1`<Boolean>,
            value: Boolean
        ) {
            val i = stateA + 7
            stateB = i % 128
            state.AudioAttributesCompatParcelizer(value)
            val i1 = stateB + 21
            stateA = i1 % 128
            if (i1 % 2 != 0) {
                (null as HomeFeedComposeFragment?)!!.hashCode()
            }
        }

        @JvmStatic
        private fun collapsingToolbarValue(
            state: `WrapContentModifier$measure$1`<`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`>
        ): Long {
            val i = stateA + 121
            stateB = i % 128
            val value = state.RemoteActionCompatParcelizer().RemoteActionCompatParcelizer
            val i1 = stateA + 75
            stateB = i1 % 128
            if (i1 % 2 != 0) {
                return value
            }
            53 / 0
            return value
        }

        /**
         * Decodes [length] characters of [encoded] into a string stored in `out[0]`, using a
         * lookup table and key that are themselves decoded through reflection.
         */
        @JvmStatic
        private fun decodeString(length: Int, offset: Byte, encoded: CharArray, out: Array<Any?>) {
            val state = CipherState()
            var table = cipherTable
            if (table != null) {
                val i2 = cipherCounterA + 59
                cipherCounterB = i2 % 128
                val size = table.size
                val decodedTable = CharArray(size)
                var index = if (i2 % 2 != 0) 0 else 1
                while (index < size) {
                    val c = table[index]
                    val decoded = try {
                        val args = arrayOf<Any?>(c.code)
                        val cls = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            736 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            Color.rgb(0, 0, 0) + 16777248,
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 29814).toChar()
                        ) as Class<*>
                        val b1: Byte = 0
                        cls.getMethod(
                            buildName(b1.toInt(), (b1 - 1).toByte().toInt(), nameBytes.size.toByte().toShort()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decoded
                    index++
                }
                table = decodedTable
            }
            val keySource = cipherKey
            val b1: Byte = 0
            val b2 = (b1 - 1).toByte()
            val key = try {
                val args = arrayOf<Any?>(keySource.code)
                val cls = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    736 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    32 - (android.os.Process.myTid() shr 22),
                    (29813 - TextUtils.lastIndexOf("", '0')).toChar()
                ) as Class<*>
                cls.getMethod(
                    buildName(b1.toInt(), b2.toInt(), nameBytes.size.toByte().toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairEnd: Int
            if (length % 2 == 0) {
                pairEnd = length
            } else {
                pairEnd = length - 1
                result[pairEnd] = (encoded[pairEnd].code - offset).toChar()
            }
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    state.first = encoded[state.index]
                    state.second = encoded[state.index + 1]
                    if (state.first != state.second) {
                        state.firstRow = state.first.code / key.code
                        state.firstColumn = state.first.code % key.code
                        state.secondRow = state.second.code / key.code
                        val column = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = state
                            args[2] = key.code
                            args[1] = state
                            args[0] = state
                            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                ExpandableListView.getPackedPositionChild(0L) + 583,
                                51 - AndroidCharacter.getMirror('0').code,
                                (17088 - TextUtils.indexOf("", '0', 0)).toChar()
                            ) as Class<*>).getMethod(
                                buildName(b1.toInt(), b2.toInt(), (b2 + 1).toByte().toShort()),
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                            ).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (column == state.secondColumn) {
                            val i3 = cipherCounterB + 97
                            cipherCounterA = i3 % 128
                            try {
                                val args = arrayOfNulls<Any>(4)
                                args[3] = key.code
                                args[2] = key.code
                                args[1] = state
                                args[0] = state
                                (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                    1051 - (android.os.Process.myPid() shr 22),
                                    Color.rgb(0, 0, 0) + 16777219,
                                    (13260 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                ) as Class<*>).getMethod(
                                    buildName(b1.toInt(), b2.toInt(), (-b2).toByte().toShort()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                ).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            state.secondRow = (state.secondRow + key.code - 1) % key.code
                            val firstPos = state.firstRow * key.code + state.firstColumn
                            val secondPos = state.secondRow * key.code + state.secondColumn
                            result[state.index] = table!![firstPos]
                            result[state.index + 1] = table[secondPos]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                            state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                            val firstPos = state.firstRow * key.code + state.firstColumn
                            val secondPos = state.secondRow * key.code + state.secondColumn
                            result[state.index] = table!![firstPos]
                            result[state.index + 1] = table[secondPos]
                        } else {
                            val firstPos = state.firstRow * key.code + state.secondColumn
                            val secondPos = state.secondRow * key.code + state.firstColumn
                            result[state.index] = table!![firstPos]
                            result[state.index + 1] = table[secondPos]
                        }
                    } else {
                        val i4 = cipherCounterB + 69
                        cipherCounterA = i4 % 128
                        result[state.index] = (state.first.code - offset).toChar()
                        result[state.index + 1] = (state.second.code - offset).toChar()
                        val i6 = cipherCounterA + 49
                        cipherCounterB = i6 % 128
                    }
                    state.index += 2
                    val i3 = cipherCounterB + 39
                    cipherCounterA = i3 % 128
                }
            }
            val i3 = cipherCounterA + 11
            cipherCounterB = i3 % 128
            for (i in 0 until length) {
                val i6 = cipherCounterB + 15
                cipherCounterA = i6 % 128
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /** Builds a reflective method name from [nameBytes]. */
        @JvmStatic
        private fun buildName(start: Int, offset: Int, seed: Short): String {
            var value = seed + 112
            val count = 1 - start * 2
            var position = offset + 4
            val source = nameBytes
            val bytes = ByteArray(count)
            val last = count - 1
            var index: Int
            if (source == null) {
                index = 0
                value = last + position
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                position++
                if (index == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                val b = source[position]
                index++
                value += b
            }
        }

        @JvmStatic
        internal fun initCipher() {
            cipherTable = charArrayOf()
            cipherKey = '\u382f'
        }
    }
}
