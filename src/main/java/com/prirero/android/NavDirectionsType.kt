/*
 * Maps a navigation string to a fragment destination: each constant carries the lookup string, a
 * navigation action id, the fragment class and a fragment name. fromNavString returns the first
 * constant whose navString matches. For a match it also builds three strings with decrypt and, if
 * the preference equals one of them and a feature flag is on, returns ComposeBlocksNav instead.
 * decrypt turns pairs of ints into chars through sixteen Feistel-style rounds, and some of its
 * steps call methods found by reflection. decodeName builds the name of the method called after
 * each block.
 */
package com.prirero.android

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.reckitt.eventapp.R
import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import kotlin.jvm.JvmStatic
import shared.CipherState
import shared.ClassResolver
import shared.FeatureFlags

enum class NavDirectionsType constructor(val navString: String, val fragmentDestination: Int, val fragmentClass: Class<*>, val fragmentName: String) {
    EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
    BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
    BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
    /**
     * Shares "blocks_list_nav" with BetterBlocksNav, and values() is scanned in declaration order,
     * so a lookup of that string finds BetterBlocksNav; this constant is returned only by the
     * feature-flag branch.
     */
    ComposeBlocksNav("blocks_list_nav", R.id.to_fragment_compose_blocks, HomeFeedComposeFragment::class.java),
    ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
    CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
    ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
    NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
    NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
    NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
    ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
    ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
    SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
    AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
    /**
     * WebViewNav and UNKNOWN both have an empty navString, so an empty lookup string returns
     * WebViewNav, which is declared first.
     */
    WebViewNav("", R.id.to_fragment_webView, WebViewNavFragment::class.java),
    DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
    MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
    LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),
    /**
     * Fallback returned by fromNavString when no navString matches; it routes to the blank
     * fragment.
     */
    UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java);

    /**
     * Every constant above uses this three-argument form, so fragmentName is always the class's
     * fully qualified JVM name from Class.name.
     */
    constructor(navString: String, fragmentDestination: Int, fragmentClass: Class<*>) : this(navString, fragmentDestination, fragmentClass, fragmentClass.name)

    companion object {
        // Byte source that decodeName reads at increasing positions; @JvmField exposes it as a
        // plain static field.
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()
        // decrypt derives one transformed word from each element; the rounds and final whitening
        // index the copy up to 17.
        private val cipherKey: IntArray = intArrayOf()

        @JvmStatic
        fun fromNavString(preference: String, navString: String): NavDirectionsType {
            for (type in values()) {
                if (type.navString == navString) {
                    val firstOut = arrayOfNulls<Any>(1)
                    decrypt(intArrayOf(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 13, firstOut)
                    val first = (firstOut[0] as String).intern()
                    val secondOut = arrayOfNulls<Any>(1)
                    decrypt(intArrayOf(), 8 - (ViewConfiguration.getTapTimeout() shr 16), secondOut)
                    val second = (secondOut[0] as String).intern()
                    val thirdOut = arrayOfNulls<Any>(1)
                    decrypt(intArrayOf(-1462224175, -1099350373, -202765056, 1931968435), AudioTrack.getMaxVolume().compareTo(0.0f) + 7, thirdOut)
                    val third = (thirdOut[0] as String).intern()
                    // Whether or not the preference matches, the lookup result is the matched type
                    // unless the preference matches and composeBlocksFlag is enabled.
                    if (preference in listOf(first, second, third)) {
                        return if (FeatureFlags.composeBlocksFlag.value.isEnabled()) ComposeBlocksNav else type
                    }
                    return type
                }
            }
            return UNKNOWN
        }

        // Decodes an encrypted string block by block and stores it in out[0].
        private fun decrypt(data: IntArray, length: Int, out: Array<Any?>) {
            // CipherState carries the block halves and the read index across rounds, and is also
            // passed to the reflectively invoked helpers.
            val state = CipherState()
            val block = CharArray(4)
            // Two chars come out per input int, so the buffer holds data.size * 2 chars before it
            // is cut to length.
            val chars = CharArray(data.size shl 1)
            val transformedKey = IntArray(cipherKey.size)
            for (i in cipherKey.indices) {
                // Each key word is passed through a static one-int method resolved by reflection,
                // and its Int result becomes the transformed word.
                transformedKey[i] = try {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 1292,
                            fraction.compareTo(0.0f) + 21,
                            (25972 - TextUtils.getCapsMode("", 0, 0)).toChar()) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType)
                            .invoke(null, cipherKey[i]) as Int
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // the cause surfaces the helper's own exception, or the wrapper if there is no
                    // cause.
                    throw e.cause ?: e
                }
            }
            // A copy, because permuteKey reorders roundKeys twice per block.
            val roundKeys = transformedKey.clone()
            state.index = 0
            while (state.index < data.size) {
                // Each int is split into a high and a low 16-bit char, then rejoined; for example
                // 0x00010002 gives block[0] = 0x0001, block[1] = 0x0002, and left = 0x00010002
                // again.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permuteKey(roundKeys)
                // In each round, left is XORed with the round key and substituted, and a reflected
                // helper combines the result into the new right half while the old right half
                // becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.substitute(state.left)
                    val next = try {
                        (ClassResolver.resolve(1376 - (ViewConfiguration.getTapTimeout() shr 16),
                                ExpandableListView.getPackedPositionGroup(0L) + 39,
                                (54388 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()) as Class<*>)
                                .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                                .invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoing the last round's swap and then XORing with round keys 16 and 17 means
                // roundKeys must hold at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // ushr keeps the high half unsigned, and toChar keeps only the low 16 bits of each
                // half.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKey(roundKeys)
                // Output lands at twice the int offset, so the block read at index 2 fills chars 4
                // to 7.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                try {
                    val resolved = ClassResolver.resolve(1177 - TextUtils.indexOf("", ""),
                            Drawable.resolveOpacity(0, 0) + 3,
                            ExpandableListView.getPackedPositionType(0L).toChar()) as Class<*>
                    resolved.getMethod(decodeName(0, 0, -1), Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars of the decoded buffer form the result.
            out[0] = String(chars, 0, length)
        }

        private fun decodeName(lengthSeed: Byte, startSeed: Int, indexSeed: Short): String {
            val source = nameBytes
            // size is 1 - 4 * lengthSeed, so a zero lengthSeed gives one byte: the start value,
            // with nameBytes never read.
            var value = startSeed * 2 + 72
            var position = indexSeed + 4
            val size = 1 - lengthSeed * 4
            val result = ByteArray(size)
            var count = 0
            while (true) {
                position++
                result[count] = value.toByte()
                count++
                if (count == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous value minus the byte at the advanced position;
                // toByte keeps the low 8 bits, so values wrap modulo 256.
                value = -source[position] + value
            }
        }
    }
}
