/*
 * Shows a scrollable list of blocks for one navigation document: it loads them through a
 * SourceLoader, keeps them in memory, and updates the list on search, paging, pushed notifications
 * and swipe gestures. Every load goes from loadBlocks through a Flow turned into LiveData into
 * dsObserver. dsObserver fills either blocks or searchBlocks, copies the active one into
 * adapterCollection (the adapter's list) and calls onDsResult to clear the busy and refreshing
 * state. Before normal creation, onCreate runs five checks, each comparing two ints from a result
 * array cached with a timestamp. The companion holds the string decoders and counters those checks
 * and the empty-state code use.
 */
package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.reckitt.eventapp.R
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.TextContent
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import core.ClassResolver
import core.IntegrityFailure
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar
import app.AppInitializer
import o.AnalyticsManager
import o.BlocksListNavView
import o.ScrollPlaybackTracker
import o.DeviceInfo
import o.DocumentReloadReceiver
import shared.BaseActivity
import shared.CipherState
import shared.DecoderWork
import shared.ReflectionHelper
import java.util.concurrent.atomic.AtomicBoolean
import common.ErrorReporter
import common.ImageLoader
import com.prirero.android.helpers.ThemeHelper
import core.PrireRoApp
import internal.ServiceLocator

/**
 * Implements EndlessScroll through loadMore and isBusy. Most state lives on the fragment rather
 * than the view, so blocks, searchBlocks and the adapter outlive a view that is destroyed and
 * rebuilt, and onCreateView creates each of them only the first time.
 */
class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavView>(), EndlessScroll {

    /**
     * Static state and decoding helpers shared by every instance. The flow counters are static
     * vars, so any instance's calls change the values that later branches in any other instance
     * read.
     */
    companion object {
        /**
         * Masked key for decrypt, set by initCipherKey. decrypt reads round keys at indices 0
         * through 17, so the unmasked array needs at least 18 entries.
         */
        private var cipherKey: IntArray? = null
        /**
         * Seed for decryptChars, set by initCharSeed. It is XORed with a fixed constant before
         * DecoderWork.decode gets it, and the unchanged value is passed to the per-char helper on
         * every pass.
         */
        private var charSeed: Long = 0L
        @JvmField
        val textTableU: ByteArray = byteArrayOf()
        /**
         * stringFlowBase and stringFlowAlt are counters that only decryptChars updates. Each new
         * value is reduced modulo 128, so it stays between 0 and 127.
         */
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
            // CipherState holds the position of the int pair being processed and the two 32-bit
            // halves of the current block.
            val cipherState = CipherState()
            val block = CharArray(4)
            // The output holds two chars per input int: 12 ints give 24 chars, and length then
            // trims the result, for example to 22 in onCreate.
            val output = CharArray(input.size shl 1)
            var key = cipherKey
            // When a key is set, each element is XORed with the low 32 bits of a fixed 64-bit
            // constant. The unmasked copy replaces key for this call only, and cipherKey itself
            // stays masked.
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
            // The rounds use a copy, so the mixKey calls before and after each block never receive
            // the cipherKey array itself.
            val roundKeys = key!!.clone()
            cipherState.index = 0
            // Input is read two ints at a time through index and index + 1. An input of odd size
            // would read past its end on the last pair.
            while (cipherState.index < input.size) {
                // Each int is split into high and low 16-bit chars, and the next lines rebuild it.
                // For 0x12345678 the chars are 0x1234 and 0x5678, and (0x1234 shl 16) + 0x5678
                // gives the int back. left ends up as input[index] and right as input[index + 1].
                block[0] = (input[cipherState.index] shr 16).toChar()
                block[1] = input[cipherState.index].toChar()
                block[2] = (input[cipherState.index + 1] shr 16).toChar()
                block[3] = input[cipherState.index + 1].toChar()
                cipherState.left = (block[0].code shl 16) + block[1].code
                cipherState.right = (block[2].code shl 16) + block[3].code
                CipherState.mixKey(roundKeys)
                // Sixteen rounds, each of which XORs left with round key r, mixes
                // CipherState.round(left) into right, and swaps the halves.
                for (round in 0 until 16) {
                    val counter = flowCounterAlt + 35
                    flowCounterBase = counter % 128
                    cipherState.left = cipherState.left xor roundKeys[round]
                    cipherState.right = CipherState.round(cipherState.left) xor cipherState.right
                    val swap = cipherState.left
                    cipherState.left = cipherState.right
                    cipherState.right = swap
                }
                // The swap undoes the last round's swap, and the next two XORs apply round keys 16
                // and 17. Each block therefore uses 18 keys.
                val swap = cipherState.left
                cipherState.left = cipherState.right
                cipherState.right = swap
                cipherState.right = cipherState.right xor roundKeys[16]
                cipherState.left = cipherState.left xor roundKeys[17]
                // ushr splits each half back into two chars without sign extension, so a negative
                // half still gives its top 16 bits as the first char.
                block[0] = (cipherState.left ushr 16).toChar()
                block[1] = cipherState.left.toChar()
                block[2] = (cipherState.right ushr 16).toChar()
                block[3] = cipherState.right.toChar()
                CipherState.mixKey(roundKeys)
                // Block pair index i writes chars 2i through 2i + 3. For index 2 (the second pair)
                // that is chars 4 to 7, so blocks fill the output in input order.
                output[cipherState.index shl 1] = block[0]
                output[(cipherState.index shl 1) + 1] = block[1]
                output[(cipherState.index shl 1) + 2] = block[2]
                output[(cipherState.index shl 1) + 3] = block[3]
                cipherState.index += 2
            }
            // length must not exceed twice the input size, or the String constructor throws. The
            // caller reads the result from out[0].
            out[0] = String(output, 0, length)
        }

        // Decodes a char array through reflectively loaded helpers; writes the result to out[0].
        @JvmStatic
        private fun decryptChars(input: CharArray, length: Int, out: Array<Any?>) {
            // DecoderWork carries the loop position and a key that the reflective helpers read and
            // update between passes.
            val work = DecoderWork()
            // The decoded array starts with four leading chars that are used as mixing material
            // and are left out of the returned string.
            val chars = DecoderWork.decode(charSeed xor 0xec4fdb7bc66f9028uL.toLong(), input, length)
            // decryptChars never changes work.index itself. The loop ends only if one of the
            // reflective helpers called in each pass moves it forward.
            work.index = 4
            while (work.index < chars.size) {
                val counter = stringFlowBase + 1
                stringFlowAlt = counter % 128
                // The first helper receives work twice and the decoded chars. The char array it
                // returns is where this pass writes its output char.
                val copied: Any? = try {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val helperClass = ReflectionHelper.lookup(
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
                    // Method.invoke wraps any exception the helper throws, so rethrowing the cause
                    // surfaces the helper's own exception. The same pattern is repeated after each
                    // reflective call in this class.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val decodedChars = copied as CharArray
                val position = work.index
                // mixed is the char at the current position XORed with one of the four leading
                // chars, chosen by position % 4. At position 6 the pairing is with chars[2].
                val mixed = (chars[work.index].code xor chars[work.index % 4].code).toLong()
                val workKey = work.key.toLong()
                val seed = charSeed
                // The second helper turns mixed, work.key and the raw charSeed into the output
                // char for this position.
                val decodedChar: Char = try {
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val helperClass = ReflectionHelper.lookup(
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
                // position was read before the second helper ran, so the char goes into the slot
                // that mixed was computed from, even if the third call below moves work.index.
                decodedChars[position] = decodedChar
                // The third helper receives only work. It is the last call of each pass and the
                // only one after the char is written.
                try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val helperClass = ReflectionHelper.lookup(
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
            // The result is taken from chars and skips its first four entries. Writes through
            // decodedChars appear here only when the first helper returns that same array. A
            // decode shorter than four chars would make the String constructor throw.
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
            // cursor is incremented before each table read, so the first byte read is table[101 -
            // offset]. size is 45 - lengthBase, so lengthBase 40 gives a five-byte string.
            var cursor = 100 - offset
            val table = textTableC
            val size = 45 - lengthBase
            // The first byte is start + 65. Each later byte adds the next table byte minus 14. For
            // example, start 0 gives 65, and a following table byte of 16 gives 67.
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
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // size.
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
            // step starts as start * 52 + 4. It serves as the first cursor position, and when a
            // table is present it is then replaced by the table byte at that position.
            var step = start * 52 + 4
            // size is 53 - lengthBase * 22, so lengthBase 2 gives 9 bytes. value starts at 99 -
            // offset * 34, which is 65 for offset 1.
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
                // The first byte is value unchanged. Each later byte is the previous value minus
                // the last table byte read minus 5. A starting value of 65 with table byte 10
                // gives 50.
                result[0] = value.toByte()
                position = 1
                if (position == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                cursor = step
                step = table[step].toInt()
            }
            // cursor advances before each subtraction, so step always holds the table byte one
            // position behind cursor.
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
            // size is lengthBase * 2 + 1, so it is always odd: lengthBase 3 gives 7 bytes. value
            // starts at offset + 107.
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
            // cursor is incremented before the first add, so table reads start at start + 5 and
            // move one byte per output byte.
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

        /**
         * decryptChars reads charSeed on every call, so its output depends on this having run
         * beforehand.
         */
        @JvmStatic
        internal fun initCharSeed() {
            charSeed = -1860554093411586509L
        }

        // Decodes a byte string from textTableR; writes the result to out[0].
        @JvmStatic
        private fun decodeTextR(offset: Short, lengthBase: Short, start: Short, out: Array<Any?>) {
            // size is 23 - lengthBase * 7, so lengthBase 1 gives 16 bytes. value starts at 106 -
            // offset.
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
            // Each later byte is the previous value minus the next table byte minus 4, with table
            // reads starting at start + 5. The finished string goes to out[0], the same out-array
            // convention decrypt uses.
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

        /**
         * Sets cipherKey for decrypt. The branch is chosen by the parity of flowCounterBase + 93,
         * and that sum modulo 128 is also stored in flowCounterAlt.
         */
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

    /**
     * Main content listing adapter.
     */
    lateinit var adapter: BlocksListRecyclerAdapter
    /**
     * Source for the blocks list adapter. Contains [BlockInfo] items.
     */
    val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()

    /**
     * Main collection for content that will be shown in block list view
     */
    lateinit var blocks: MutableList<BlockInfo<*, *>>

    /**
     * Collection that is used when search query was set
     */
    lateinit var searchBlocks: MutableList<BlockInfo<*, *>>

    /**
     * refreshPage waits this many milliseconds before it forces onDsResult, so the refresh spinner
     * stops after five seconds even when no load result arrives.
     */
    private val maxRefreshTime = 5000L

    /**
     * A non-empty value means search mode. dsObserver then routes results into searchBlocks and
     * loadBlocks sends the "search" param. onQueryTextChange updates it on every keystroke, so
     * results that arrive while the user is typing are routed by whatever text is current.
     */
    private var searchQuery: String? = null
    /**
     * Set by the load-new banner click. dsObserver scrolls to the top when it is true, and
     * onDsResult clears it after that same result.
     */
    private var isNewContent = false

    /**
     * searchView and searchMenuItem belong to the current view's menu and are set to null in
     * onDestroyView so the old view is not kept.
     */
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    /**
     * Created once on the first loadBlocks and reused by later loads, while the fragment lives.
     * loadMore builds its own loader instead.
     */
    private lateinit var sourceLoader: SourceLoader
    /**
     * LiveData from the latest launched load. While it is set, a cached, non-search loadBlocks
     * calls sourceLoader.reload instead of launching a new collection.
     */
    private var dsLiveData: LiveData<List<BlockInfo<*, *>>>? = null
    private var sourceLoaderJob: Job? = null

    /**
     * true from a load request until onDsResult. refreshPage only stops the spinner while it is
     * set, and isBusy() exposes it.
     */
    private var isBusy: Boolean = false

    /**
     * Written by the app bar listener and applied in onCreateView when the fragment's blocks
     * already exist, so a rebuilt view keeps the header's expanded or collapsed state.
     */
    private var headerExpanded: Boolean = false

    // initial page info
    private var initialPaginationInfo: Any? = null

    // params to reload with
    private var reloadWithParams: Any? = null

    /**
     * Filled by "blocks:new-content" notifications and cleared on every reload. The notification
     * also shows the load-new banner.
     */
    private var newBlocks: ArrayList<BlockInfo<*, *>>? = null

    /**
     * Attached to each new list in onCreateView. onDestroyView stops the object behind its
     * companionRef, if that is still reachable.
     */
    private val scrollListener = ScrollPlaybackTracker()

    /**
     * Built once per fragment around SwipeCallback. It is attached to each new list and detached
     * in onDestroyView, so a rebuilt view gets swipe handling again.
     */
    private val itemTouchHelper = ItemTouchHelper(SwipeCallback(this))

    /**
     * Returns the passed view holder to its default position
     */
    val resetPosition: (RecyclerView.ViewHolder) -> Unit = { holder ->
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
        holder.itemView.translationX = 0f
        holder.itemView.translationY = 0f
    }

    /**
     * Shows a network error message over the list.
     */
    val onASError: () -> Unit = {
        navView?.viewHolder()?.list?.let { recyclerView ->
            Snackbar.make(recyclerView, trHelper.translate("general.network_error"), -1).show()
        }
    }

    /**
     * Accepts adapter update requests; a position extra limits the update to a single item
     */
    private val updateAdapterReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Registered in onCreateView for the "BlocksListRecyclerAdapter#UpdateAdapter" action.
        // With a position extra of 3, only item 3 is rebound. A negative position does nothing.
        // Without the extra, the whole list is rebound. In each case that updates, decorations are
        // redrawn too.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition")) {
                val position = intent.getIntExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition", -1)
                if (position >= 0) {
                    adapter.notifyItemChanged(position)
                    navView?.invalidateDecorations()
                }
            } else {
                adapter.notifyDataSetChanged()
                navView?.invalidateDecorations()
            }
        }
    }

    /**
     * Fills the list from a data source result; while a search query is set the result goes to
     * the search collection instead of the main one.
     */
    private val dsObserver = Observer<List<BlockInfo<*, *>>> { loadedBlocks ->
        val isSearchBlock = !TextUtils.isEmpty(searchQuery)

        // Search mode is decided when the result arrives, not when the load was requested. A query
        // typed meanwhile therefore changes where the result goes.
        if (isSearchBlock) {
            hideEmptyState()
            // Search results replace searchBlocks wholesale and leave blocks as it was, so closing
            // search can show the main list again at once.
            searchBlocks.clear()
            searchBlocks.addAll(loadedBlocks)
        } else {
            // blocks is cleared before the checks. An empty or meetings-only result leaves it
            // empty while the empty state is shown.
            blocks.clear()

            if (loadedBlocks.isNullOrEmpty()) {
                showEmptyState(loadedBlocks)
            } else if (isEmptyMeetings(loadedBlocks)) {
                showEmptyState(loadedBlocks)
            } else {
                hideEmptyState()
                blocks.addAll(loadedBlocks)
            }
        }

        // The adapter was built over this list instance, so the list is refilled in place and
        // never replaced. Its contents always match whichever collection is active.
        adapterCollection.clear()
        adapterCollection.addAll(if (isSearchBlock) searchBlocks else blocks)

        adapter.notifyDataSetChanged()

        // Search results and the load-new click both scroll back to the top, where new or matching
        // items start.
        if (isSearchBlock || isNewContent) {
            navView?.viewHolder()?.list?.let { list ->
                list.smoothScrollToPosition(0)
            }
        }

        // Ends the busy and refreshing state for every delivered result, whether the result was
        // empty or not.
        onDsResult()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before anything else in the view setup.
        AppInitializer.ensureInitialized()

        // One registration per view, matched by the unregister call in onDestroyView, so a rebuilt
        // view does not register twice.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(updateAdapterReceiver, IntentFilter("BlocksListRecyclerAdapter#UpdateAdapter"))

        val view = inflateFragmentView(inflater, container, 2131624091) as ViewGroup
        // navDoc must be set before the view is created, since both this line and the code below
        // dereference it with !!.
        navView = BlocksListNavView(this, navDoc!!, view)

        // The lists belong to the fragment, so when only the view is rebuilt they are kept and
        // their contents stay visible at once.
        if (!::searchBlocks.isInitialized) {
            searchBlocks = ArrayList()
        }

        if (!::blocks.isInitialized) {
            blocks = ArrayList()
            // pagination starts from the page given in the data source params, if any
            if (navDoc!!.dataSource.params != null) {
                if (navDoc!!.dataSource.params["page"] != null) {
                    // The data source's starting page is saved so that onReloadTriggered can put
                    // it back into params["page"] after paging has replaced it.
                    initialPaginationInfo = navDoc!!.dataSource.params["page"]
                }
            }
        } else {
            navView?.setHeaderExpanded(headerExpanded)
        }

        // On first creation the adapter wraps adapterCollection and the load skips the cache. On
        // later views, loadBlocks() with its default takes the reload path once dsLiveData exists.
        if (!::adapter.isInitialized) {
            adapterCollection.clear()
            adapterCollection.addAll(blocks)
            adapter = BlocksListRecyclerAdapter(adapterCollection, navThemeDirectives)
            loadBlocks(false)
        } else {
            loadBlocks()
        }

        // Re-observes the existing LiveData with the new view owner. On the first view dsLiveData
        // is still null here, and the launched load attaches the observer itself.
        dsLiveData?.let {
            it.observe(viewLifecycleOwner, dsObserver)
        }

        navView?.let {
            it.setAdapter(adapter)
            // The header counts as expanded while the offset has not reached the full scroll
            // range. With a range of 200, an offset of -150 is expanded and -200 is collapsed.
            it.addAppBarListener { appBarLayout, verticalOffset ->
                // the header counts as expanded until it is scrolled fully out of view
                headerExpanded = Math.abs(verticalOffset) != appBarLayout.totalScrollRange
            }
            it.setupLayout()
            it.showContent()
            // The list must exist in the holder, since both !! operators throw otherwise.
            val recyclerView = it.viewHolder()!!.list!!
            recyclerView.addOnScrollListener(scrollListener.resultReceiver)
            scrollListener.allocate(recyclerView)
            it.viewHolder()?.list?.let { list ->
                itemTouchHelper.attachToRecyclerView(list)
            }
        }

        return navView?.rootView()
    }

    /**
     * The toolbar is always colored and titled. The early return below only skips making it the
     * activity's action bar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.blocks_toolbar)
        setupToolbarColor(toolbar)
        setTitle()
        // Inside a ScannerNavFragment, this fragment's toolbar is not installed as the activity's
        // action bar, and the home-as-up setting is not applied.
        if (parentFragment is ScannerNavFragment) {
            return
        }
        (activity as? BaseActivity)?.setSupportActionBar(toolbar)
        (activity as? BaseActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(hasNavIcon)
    }

    /**
     * Runs five checks before super.onCreate. Each check reads a cached timestamp through
     * reflection and either reuses a cached result array or computes and stores a new one with a
     * fresh timestamp. It then compares element 0 with element 1. Only after that are the toolbar
     * flag and the search query set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // decrypt writes its result into the out array's first slot. The count is built from
        // platform calls with fixed results: key codes are below 65536, so getMaxKeyCode() shr 16
        // is 0 and the count is 22.
        val timeSourceClassData = intArrayOf(-1091266208, -496373382, -1851073890, 1859754046, 483492570, 1466708586,
                -14483212, -1176873356, -957611155, 1402369025, -2014304730, 1320670973)
        val timeSourceClassCount = 22 - (KeyEvent.getMaxKeyCode() shr 16)
        val timeSourceClassOut = arrayOfNulls<Any>(1)
        decrypt(timeSourceClassData, timeSourceClassCount, timeSourceClassOut)
        val timeSourceClass = timeSourceClassOut[0] as String
        val timeSourceMethodData = intArrayOf(-706036766, 1658232688, 1845777178, 1920450024, 1228187822, -1811153201,
                -1794295077, 1941662639)
        // MotionEvent.axisFromString returns -1 for an unknown name, so the count is 15. That is
        // fewer than the 16 chars that eight ints decrypt to.
        val timeSourceMethodCount = 14 - MotionEvent.axisFromString("")
        val timeSourceMethodOut = arrayOfNulls<Any>(1)
        decrypt(timeSourceMethodData, timeSourceMethodCount, timeSourceMethodOut)
        val timeSourceMethod = timeSourceMethodOut[0] as String

        // First integrity check: reuse the cached result while its timestamp is fresh, else recompute and cache it
        run {
            // The cache is refreshed when the stored time is -1 or older than the window. With a
            // cached 10000 and a window of 1867, a time of 11500 reuses the cache, because 11867
            // is not less than 11500, while 12000 recomputes.
            val refreshFirstCheck = try {
                val cachedTime = (ClassResolver.resolveClass(Color.red(0) + 103,
                        3 - TextUtils.getOffsetBefore("", 0), TextUtils.getOffsetAfter("", 0).toChar()) as Class<*>)
                        .getField(decodeTextC((textTableC!![11] + 1).toByte(), (textTableC!![26] - 1).toByte(),
                                textTableC!![99].toShort())).getLong(null)
                cachedTime == -1L || cachedTime + 1867L <
                        (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                // Any reflective failure here becomes a RuntimeException without a cause, unlike
                // the later blocks that rethrow the helper's own exception.
                throw RuntimeException()
            }
            val firstResult: Array<Any?>
            // Cached path: the result array is read from a static field of a class that
            // ClassResolver returns. The field name comes from decodeTextC with keys taken from
            // textTableC.
            if (!refreshFirstCheck) {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val classArg = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 104
                val sizeArg = 3 - TextUtils.getTrimmedLength("")
                val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val resultClass = ClassResolver.resolveClass(classArg, sizeArg,
                        (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1).toChar()) as Class<*>
                val nameByte = (textTableC!![38] - 1).toByte()
                firstResult = resultClass.getField(decodeTextC(nameByte, (nameByte.toInt() or 0x32).toByte(),
                        textTableC!![78].toShort())).get(null) as Array<Any?>
            } else {
                // Fresh path: a no-argument constructor builds an instance. It is then passed to a
                // static method whose Int return becomes the computed value.
                val instance = try {
                    (ClassResolver.resolveClass((ViewConfiguration.getEdgeSlop() shr 16) + 209,
                            30 - TextUtils.lastIndexOf("", '0', 0),
                            (15544 - ExpandableListView.getPackedPositionGroup(0L)).toChar()) as Class<*>)
                            .getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val checkValue = try {
                    val args = arrayOf<Any?>(instance)
                    (ClassResolver.resolveClass(102 - ImageFormat.getBitsPerPixel(0), View.MeasureSpec.getMode(0) + 3,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar()) as Class<*>)
                            .getMethod(decodeTextC((textTableC!![11] + 1).toByte(),
                                    (textTableC!![26] - 1).toByte(), textTableC!![99].toShort()),
                                    ClassResolver.resolveClass((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 106,
                                            TextUtils.indexOf("", "", 0, 0) + 24,
                                            TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>)
                            .invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The fresh result array always has 0 in element 0, so this check passes only when
                // the computed value is 0.
                val result = arrayOf<Any?>(IntArray(1), IntArray(1))
                (result[0] as IntArray)[0] = 0
                (result[1] as IntArray)[0] = checkValue
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val classArg = 103 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                val sizeArg = 3 - (android.os.Process.myPid() shr 22)
                val length = PointF.length(0.0f, 0.0f)
                val resultClass = ClassResolver.resolveClass(classArg, sizeArg,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()) as Class<*>
                val nameByte = (textTableC!![38] - 1).toByte()
                // The result is stored before the timestamp. If reading the time then fails, the
                // next run finds the old timestamp and recomputes.
                resultClass.getField(decodeTextC(nameByte, (nameByte.toInt() or 0x32).toByte(),
                        textTableC!![78].toShort())).set(null, result)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolveClass(View.MeasureSpec.getMode(0) + 103,
                        3 - Drawable.resolveOpacity(0, 0), Color.alpha(0).toChar()) as Class<*>
                timeClass.getField(decodeTextC((textTableC!![11] + 1).toByte(), (textTableC!![26] - 1).toByte(),
                        textTableC!![99].toShort())).set(null, now)
                firstResult = result
            }
            val computed = (firstResult[1] as IntArray)[0]
            val reference = (firstResult[0] as IntArray)[0]
            // On a mismatch an IntegrityFailure is built with both values and the code 4096.
            // Creation then stops with a RuntimeException whose message is the reference value.
            if (reference != computed) {
                IntegrityFailure(reference, computed, 4096)
                throw RuntimeException(reference.toString())
            }
        }

        // The parity of flowCounterBase + 17 chooses which of two class lookups reads the second
        // check's timestamp.
        val secondStep = flowCounterBase + 17
        flowCounterAlt = secondStep % 128
        val secondParity = secondStep % 2
        // Second integrity check, based on the application context and this fragment
        run secondCheck@{
            val refreshSecondCheck = try {
                val cachedTime: Long
                if (secondParity == 0) {
                    val cacheClass = ClassResolver.resolveClass(-16777086 - Color.rgb(0, 0, 0),
                            Color.argb(0, 0, 0, 0) + 47, (TextUtils.indexOf("", '0') + 18489).toChar()) as Class<*>
                    val nameByte = (textTableC!![38] - 1).toByte()
                    cachedTime = cacheClass.getField(decodeTextC(nameByte, (nameByte.toInt() or 0x32).toByte(),
                            textTableC!![78].toShort())).getLong(null)
                } else {
                    val length = PointF.length(0.0f, 0.0f)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val cacheClass = ClassResolver.resolveClass(
                            130 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 46,
                            (18488 - TextUtils.getOffsetAfter("", 0)).toChar()) as Class<*>
                    val nameByte = (textTableC!![38] - 1).toByte()
                    cachedTime = cacheClass.getField(decodeTextC(nameByte, (nameByte.toInt() or 0x32).toByte(),
                            textTableC!![78].toShort())).getLong(null)
                    val size = (null as Array<Any?>?)!!.size
                }
                // The second check uses a window of 2005, compared against the same time source as
                // the first.
                cachedTime == -1L || cachedTime + 2005L <
                        (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondResult: Array<Any?>
            // Cached path for the second check. The field read here is named with the same
            // textTableC keys (11, 26 and 99) that the first check uses for its timestamp, but it
            // belongs to the class ClassResolver returns for these arguments.
            if (!refreshSecondCheck) {
                val resultClass = ClassResolver.resolveClass(130 - (android.os.Process.myPid() shr 22),
                        View.resolveSizeAndState(0, 0, 0) + 47,
                        ((KeyEvent.getMaxKeyCode() shr 16) + 18488).toChar()) as Class<*>
                secondResult = resultClass.getField(decodeTextC((textTableC!![11] + 1).toByte(),
                        (textTableC!![26] - 1).toByte(), textTableC!![99].toShort())).get(null) as Array<Any?>
            } else {
                // The provider class and method names come from decrypt. The method is called
                // statically with no arguments, and its Context result is replaced by its
                // application context.
                val providerClassData = intArrayOf(-1091266208, -496373382, -1851073890, 1859754046, 784230205,
                        -68236055, 354582610, 1149133570, 652690593, 2094483845, -565328318, -258372267, 1122644796,
                        -769566578)
                val providerClassCount = (ViewConfiguration.getPressedStateDuration() shr 16) + 26
                val providerClassOut = arrayOfNulls<Any>(1)
                decrypt(providerClassData, providerClassCount, providerClassOut)
                val providerClass = Class.forName(providerClassOut[0] as String)
                val providerMethodData = intArrayOf(38359599, 1558149231, -449876791, 610511341, 1135266071, 986678381,
                        -2128481875, 210864944, 1336036416, 359554985)
                val providerMethodCount = 18 - ExpandableListView.getPackedPositionGroup(0L)
                val providerMethodOut = arrayOfNulls<Any>(1)
                decrypt(providerMethodData, providerMethodCount, providerMethodOut)
                var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    val contextStep = flowCounterBase + 117
                    flowCounterAlt = contextStep % 128
                    val contextParity = contextStep % 2
                    context = context.applicationContext
                }
                // With no Context, the labelled return leaves the second check early, so neither
                // the compare nor the exception below runs.
                if (context == null) {
                    return@secondCheck
                }
                val lookupStep = flowCounterBase + 79
                flowCounterAlt = lookupStep % 128
                val lookupParity = lookupStep % 2
                // The helper class and method are named by decodeTextR from textTableR bytes and
                // invoked statically with this fragment. The Int result feeds the compute step
                // below.
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val helperKeyA = textTableR!![25]
                    val helperKeyB = textTableR!![9]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeTextR(helperKeyA.toShort(), helperKeyB.toShort(), 36, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val helperKeyC = textTableR!![9]
                    val helperKeyD = helperKeyC
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeTextR(helperKeyC.toShort(), helperKeyD.toShort(),
                            (helperKeyD.toInt() or 0x14).toByte().toShort(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The compute method takes the Context and that Int and returns the result array
                // whose elements 0 and 1 are compared below.
                secondResult = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = signatureValue
                    args[0] = context
                    val computeClass = ClassResolver.resolveClass(TextUtils.lastIndexOf("", '0') + 131,
                            46 - TextUtils.lastIndexOf("", '0', 0), (KeyEvent.getDeadChar(0, 0) + 18488).toChar()) as Class<*>
                    val nameByte = textTableC!![18]
                    computeClass.getMethod(decodeTextC(50, nameByte, nameByte.toShort()), Context::class.java,
                            Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val resultClass = ClassResolver.resolveClass(
                        131 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 46,
                        (18488 - Color.blue(0)).toChar()) as Class<*>
                // The new result is stored before the fresh time is read and written, which is the
                // same order as in the first check.
                resultClass.getField(decodeTextC((textTableC!![11] + 1).toByte(), (textTableC!![26] - 1).toByte(),
                        textTableC!![99].toShort())).set(null, secondResult)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val timeClass = ClassResolver.resolveClass(
                        131 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 47,
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 18488).toChar()) as Class<*>
                val nameByte = (textTableC!![38] - 1).toByte()
                timeClass.getField(decodeTextC(nameByte, (nameByte.toInt() or 0x32).toByte(),
                        textTableC!![78].toShort())).set(null, now)
            }
            val computed = (secondResult[1] as IntArray)[0]
            val reference = (secondResult[0] as IntArray)[0]
            // A mismatch records an IntegrityFailure with code 512 and stops creation with the
            // reference value as the message.
            if (reference != computed) {
                IntegrityFailure(reference, computed, 512)
                throw RuntimeException(reference.toString())
            }
        }

        val thirdStep = flowCounterAlt + 79
        flowCounterBase = thirdStep % 128
        val thirdParity = thirdStep % 2
        // Third integrity check, based on the application context and this fragment
        run thirdCheck@{
            val refreshThirdCheck = try {
                val classArg = TextUtils.indexOf("", "", 0, 0) + 130
                val length = PointF.length(0.0f, 0.0f)
                val cacheClass = ClassResolver.resolveClass(classArg,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 47,
                        (18488 - KeyEvent.getDeadChar(0, 0)).toChar()) as Class<*>
                val nameByte = textTableC!![13]
                val cachedTime = cacheClass.getField(decodeTextC(nameByte, nameByte,
                        textTableC!![107].toShort())).getLong(null)
                // The third check's window is 1892. Its timestamp field is named from
                // textTableC!![13] twice and textTableC!![107], and the write below must use
                // the same keys.
                cachedTime == -1L || cachedTime + 1892L <
                        (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdResult: Array<Any?>
            // Cached path for the third check. The result field is named from decodeTextC(50,
            // textTableC[18], textTableC[18]), the same name the write after computing uses.
            if (!refreshThirdCheck) {
                val classArg = 130 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val resultClass = ClassResolver.resolveClass(classArg,
                        48 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 18488).toChar()) as Class<*>
                val nameByte = textTableC!![18]
                thirdResult = resultClass.getField(decodeTextC(50, nameByte, nameByte.toShort())).get(null) as Array<Any?>
            } else {
                val providerClassData = intArrayOf(-1091266208, -496373382, -1851073890, 1859754046, 784230205,
                        -68236055, 354582610, 1149133570, 652690593, 2094483845, -565328318, -258372267, 1122644796,
                        -769566578)
                val providerClassCount = 25 - TextUtils.lastIndexOf("", '0')
                val providerClassOut = arrayOfNulls<Any>(1)
                decrypt(providerClassData, providerClassCount, providerClassOut)
                val providerClass = Class.forName(providerClassOut[0] as String)
                val providerMethodData = intArrayOf(38359599, 1558149231, -449876791, 610511341, 1135266071, 986678381,
                        -2128481875, 210864944, 1336036416, 359554985)
                val providerMethodCount = Color.alpha(0) + 18
                val providerMethodOut = arrayOfNulls<Any>(1)
                decrypt(providerMethodData, providerMethodCount, providerMethodOut)
                // The context is obtained in the same way as in the second check. A null result
                // leaves the third check through the labelled return.
                var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val helperKeyA = textTableR!![25]
                    val helperKeyB = textTableR!![9]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeTextR(helperKeyA.toShort(), helperKeyB.toShort(), 36, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val helperKeyC = textTableR!![9]
                    val helperKeyD = helperKeyC
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeTextR(helperKeyC.toShort(), helperKeyD.toShort(),
                            (helperKeyD.toInt() or 0x14).toByte().toShort(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Unlike the second check, the compute method name here comes from the textTableC
                // keys 11, 26 and 99. The arguments are again the Context and the helper's Int.
                thirdResult = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = signatureValue
                    args[0] = context
                    val classArg = 130 - TextUtils.getOffsetBefore("", 0)
                    val sizeArg = TextUtils.indexOf("", '0') + 48
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolveClass(classArg, sizeArg,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18487).toChar()) as Class<*>)
                            .getMethod(decodeTextC((textTableC!![11] + 1).toByte(),
                                    (textTableC!![26] - 1).toByte(), textTableC!![99].toShort()),
                                    Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val resultClass = ClassResolver.resolveClass(130 - TextUtils.indexOf("", "", 0),
                        47 - (ViewConfiguration.getTouchSlop() shr 8), (18488 - View.resolveSize(0, 0)).toChar()) as Class<*>
                val nameByte = textTableC!![18]
                resultClass.getField(decodeTextC(50, nameByte, nameByte.toShort())).set(null, thirdResult)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val timeClass = ClassResolver.resolveClass(
                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 130,
                        View.combineMeasuredStates(0, 0) + 47, (18487 - TextUtils.indexOf("", '0')).toChar()) as Class<*>
                val timeNameByte = textTableC!![13]
                timeClass.getField(decodeTextC(timeNameByte, timeNameByte, textTableC!![107].toShort()))
                        .set(null, now)
            }
            // The comparison has the same layout as the earlier checks: element 1 is the computed
            // value and element 0 the reference.
            val computed = (thirdResult[1] as IntArray)[0]
            val reference = (thirdResult[0] as IntArray)[0]
            // A mismatch records an IntegrityFailure with code 4.
            if (reference != computed) {
                IntegrityFailure(reference, computed, 4)
                Toast.makeText(null, reference / ((reference - 1) * reference % 2), 0).show()
            }
        }

        // Fourth integrity check, based on this fragment only
        run {
            // nameKeyA and nameKeyB name the fourth check's timestamp field, both where it is read
            // and where it is written near the end of this block.
            val nameKeyA: Byte = 53
            val nameKeyB = (nameKeyA - 4).toByte()
            val cachedTime = try {
                val classArg = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 130
                val sizeArg = 47 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val cacheClass = ClassResolver.resolveClass(classArg, sizeArg,
                        ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 18487).toChar())
                        as Class<*>
                cacheClass.getField(decodeTextC(nameKeyA, nameKeyB, (textTableC!![78] + 1).toByte().toShort()))
                        .getLong(null)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val refreshFourthCheck: Boolean
            // A stored time of -1 means nothing has been cached yet, so the check recomputes
            // without reading the time source.
            if (cachedTime == -1L) {
                refreshFourthCheck = true
            } else {
                // The parity of flowCounterAlt + 101 selects how freshness is tested. On the odd
                // branch the window is 1998.
                val fourthStep = flowCounterAlt + 101
                flowCounterBase = fourthStep % 128
                refreshFourthCheck = try {
                    if (fourthStep % 2 != 0) {
                        val expiry = cachedTime + 1998L
                        expiry < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
                    } else {
                        (cachedTime or 0x7ceL) < (Class.forName(timeSourceClass)
                                .getDeclaredMethod(timeSourceMethod, *arrayOfNulls<Class<*>>(1))
                                .invoke(null, *arrayOfNulls<Any>(1)) as Long)
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
            }
            val fourthResult: Array<Any?>
            if (!refreshFourthCheck) {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val resultClass = ClassResolver.resolveClass(
                        131 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                        TextUtils.indexOf("", '0', 0) + 48,
                        (18488 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()) as Class<*>
                // The cached result field is named with 97, textTableC[17] and textTableC[13], and
                // the write after computing uses the same keys.
                fourthResult = resultClass.getField(decodeTextC(97, textTableC!![17],
                        textTableC!![13].toShort())).get(null) as Array<Any?>
            } else {
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val helperKeyA = textTableR!![25]
                    val helperKeyB = textTableR!![9]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeTextR(helperKeyA.toShort(), helperKeyB.toShort(), 36, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val helperKeyC = textTableR!![9]
                    val helperKeyD = helperKeyC
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeTextR(helperKeyC.toShort(), helperKeyD.toShort(),
                            (helperKeyD.toInt() or 0x14).toByte().toShort(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The fourth check's compute method receives only the helper's Int, with no
                // Context. Unlike the second, third and fifth checks, it has no early exit for a
                // missing Context.
                fourthResult = try {
                    val args = arrayOf<Any?>(signatureValue)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val classArg = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 129
                    val sizeArg = 47 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val computeClass = ClassResolver.resolveClass(classArg, sizeArg,
                            ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 18487).toChar())
                            as Class<*>
                    val nameByte = textTableC!![13]
                    computeClass.getMethod(decodeTextC(nameByte, nameByte, textTableC!![107].toShort()),
                            Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val resultClass = ClassResolver.resolveClass(129 - ImageFormat.getBitsPerPixel(0),
                        47 - (ViewConfiguration.getTouchSlop() shr 8),
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18488).toChar()) as Class<*>
                resultClass.getField(decodeTextC(97, textTableC!![17], textTableC!![13].toShort()))
                        .set(null, fourthResult)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val classArg = TextUtils.indexOf("", '0', 0, 0) + 131
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolveClass(classArg,
                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 46,
                        (18488 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()) as Class<*>)
                        .getField(decodeTextC(nameKeyA, nameKeyB, (textTableC!![78] + 1).toByte().toShort()))
                        .set(null, now)
            }
            // Same layout as the earlier checks: element 1 is computed and element 0 is the
            // reference.
            val computed = (fourthResult[1] as IntArray)[0]
            val reference = (fourthResult[0] as IntArray)[0]
            if (reference != computed) {
                ArrayList<String>().add(fourthResult[2] as String)
                Toast.makeText(null, reference + (null as Int?)!!, 1).show()
            }
        }

        // Fifth integrity check, based on the application context and this fragment
        run fifthCheck@{
            // nameKeyA and textTableC!![18] name the fifth check's timestamp field at both the
            // read and the write below.
            val nameKeyA: Byte = 50
            // The fifth check looks up its classes with different ClassResolver arguments from the
            // others and uses a window of 1976.
            val refreshFifthCheck = try {
                val classArg = TextUtils.getTrimmedLength("") + 177
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val cacheClass = ClassResolver.resolveClass(classArg,
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 32,
                        ((ViewConfiguration.getWindowTouchSlop() shr 8) + 14853).toChar()) as Class<*>
                val nameKeyB = textTableC!![18]
                val cachedTime = cacheClass.getField(decodeTextC(nameKeyA, nameKeyB, nameKeyB.toShort())).getLong(null)
                cachedTime == -1L || cachedTime + 1976L <
                        (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthResult: Array<Any?>
            if (!refreshFifthCheck) {
                val classArg = 177 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val resultClass = ClassResolver.resolveClass(classArg,
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 31,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 14854).toChar()) as Class<*>
                // Cached path. The result field is named with the textTableC keys 11, 26 and 99.
                fifthResult = resultClass.getField(decodeTextC((textTableC!![11] + 1).toByte(),
                        (textTableC!![26] - 1).toByte(), textTableC!![99].toShort())).get(null) as Array<Any?>
            } else {
                val providerClassData = intArrayOf(-1091266208, -496373382, -1851073890, 1859754046, 784230205,
                        -68236055, 354582610, 1149133570, 652690593, 2094483845, -565328318, -258372267, 1122644796,
                        -769566578)
                val providerClassCount = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 26
                val providerClassOut = arrayOfNulls<Any>(1)
                decrypt(providerClassData, providerClassCount, providerClassOut)
                val providerClass = Class.forName(providerClassOut[0] as String)
                val providerMethodData = intArrayOf(38359599, 1558149231, -449876791, 610511341, 1135266071, 986678381,
                        -2128481875, 210864944, 1336036416, 359554985)
                val providerMethodCount = 17 - TextUtils.lastIndexOf("", '0', 0, 0)
                val providerMethodOut = arrayOfNulls<Any>(1)
                decrypt(providerMethodData, providerMethodCount, providerMethodOut)
                var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // A missing Context ends the fifth check early through its label, as in the second
                // and third checks.
                if (context == null) {
                    return@fifthCheck
                }
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val helperKeyA = textTableR!![25]
                    val helperKeyB = textTableR!![9]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeTextR(helperKeyA.toShort(), helperKeyB.toShort(), 36, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val helperKeyC = textTableR!![9]
                    val helperKeyD = helperKeyC
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeTextR(helperKeyC.toShort(), helperKeyD.toShort(),
                            (helperKeyD.toInt() or 0x14).toByte().toShort(), helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Three arguments: the Context, the helper's Int and the constant 4.
                fifthResult = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = signatureValue
                    args[0] = context
                    // The compute class and method names come from decodeTextL, using textTableL
                    // bytes 20 and 19 as both keys.
                    val classKeyA = textTableL!![20]
                    val classKeyB = classKeyA
                    val computeClass = Class.forName(decodeTextL(classKeyA.toInt(), classKeyB, classKeyB.toInt()))
                    val methodKeyA = textTableL!![19]
                    val methodKeyB = methodKeyA
                    val methodName = decodeTextL(methodKeyA.toInt(), methodKeyB, methodKeyB.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    // The first parameter type is a class named by decodeTextR. The other two are
                    // primitive ints, which match the Int arguments above.
                    val typeKeyA = (-textTableR!![32]).toByte()
                    val typeKeyB = textTableR!![25]
                    val typeKeyC = textTableR!![7]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeTextR(typeKeyA.toShort(), typeKeyB.toShort(), typeKeyC.toShort(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    computeClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val resultClass = ClassResolver.resolveClass(Color.alpha(0) + 177, Color.green(0) + 32,
                        (14853 - Color.alpha(0)).toChar()) as Class<*>
                resultClass.getField(decodeTextC((textTableC!![11] + 1).toByte(), (textTableC!![26] - 1).toByte(),
                        textTableC!![99].toShort())).set(null, fifthResult)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolveClass((android.os.Process.myTid() shr 22) + 177,
                        Color.alpha(0) + 32,
                        (14853 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()) as Class<*>
                val nameKeyB = textTableC!![18]
                timeClass.getField(decodeTextC(nameKeyA, nameKeyB, nameKeyB.toShort())).set(null, now)
            }
            // Same comparison as the other checks. Element 0 is the reference, and on a mismatch
            // the message carries it.
            val computed = (fifthResult[1] as IntArray)[0]
            val reference = (fifthResult[0] as IntArray)[0]
            // On a mismatch, the result array is passed to two static methods found by name on a
            // ClassResolver class. Their results are collected before creation stops with the
            // reference as the message.
            if (reference != computed) {
                val list: MutableList<Any?> = ArrayList()
                val firstReport = try {
                    val args = arrayOf<Any?>(fifthResult)
                    (ClassResolver.resolveClass((ViewConfiguration.getScrollDefaultDelay() shr 16) + 1447,
                            25 - KeyEvent.normalizeMetaState(0), (TextUtils.indexOf("", '0', 0) + 1).toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(firstReport)
                val secondReport = try {
                    val args = arrayOf<Any?>(fifthResult)
                    (ClassResolver.resolveClass((ViewConfiguration.getLongPressTimeout() shr 16) + 1447,
                            TextUtils.getOffsetAfter("", 0) + 25, View.combineMeasuredStates(0, 0).toChar()) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(secondReport)
                throw RuntimeException(reference.toString())
            }
        }

        // Normal creation starts only after all five checks have passed or been skipped for lack
        // of a Context.
        super.onCreate(savedInstanceState)
        // The base class's toolbar handling is turned off. onViewCreated sets up this fragment's
        // own toolbar instead.
        hasToolbar = false
        // A saved query takes priority over the document's search term, so a restored fragment
        // resumes the search the user had typed.
        val query: String?
        if (savedInstanceState != null) {
            val restoreStep = flowCounterBase + 113
            flowCounterAlt = restoreStep % 128
            if (restoreStep % 2 != 0) {
                query = savedInstanceState.getString("search_query")
                val failure = 43 / 0
            } else {
                query = savedInstanceState.getString("search_query")
            }
            val nextStep = flowCounterAlt + 89
            flowCounterBase = nextStep % 128
            val nextParity = nextStep % 2
        } else {
            // A fresh fragment starts with the document's search term, which may be null and then
            // means no search.
            query = navDoc!!.searchTerm
        }
        // The query is set before onCreateView, so the first loadBlocks already sends the "search"
        // param when one is set.
        searchQuery = query
    }

    /**
     * Empty queries are not saved, so a restore then reads null and the fragment starts outside
     * search mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchQuery)) {
            outState.putString("search_query", searchQuery)
        }
    }

    override fun isBusy(): Boolean {
        return isBusy
    }

    /**
     * Marks the fragment busy right away, so a refreshPage during the reload only stops the
     * spinner.
     */
    override fun onReloadTriggered() {
        isBusy = true

        // The page is reset to the initial page saved in onCreateView. A reloadWithParams value,
        // once set by a "reload-with" notification, is added on every later reload, because
        // nothing here resets it.
        if (navDoc!!.dataSource.params != null) {
            // reset pagination to the initial page
            navDoc!!.dataSource.params!!["page"] = initialPaginationInfo
            if (reloadWithParams != null) {
                navDoc!!.dataSource.params!!["reload_with_params"] = reloadWithParams
            }
        }
        // A reload hides the load-new banner and drops blocks that have arrived but were not yet
        // shown, since the fresh load replaces them.
        toggleLoadNewVisibility(false)
        newBlocks?.clear()

        // search
        if (!TextUtils.isEmpty(searchQuery)) {
            // search() calls loadBlocks with the cache allowed, but search mode always launches a
            // new collection, so results are never reused from dsLiveData.
            search(searchQuery!!)
        } else {
            loadBlocks(false)
        }
    }

    /**
     * Does nothing when there is no view, and in that case leaves isBusy as it was.
     */
    private fun loadBlocks(useCache: Boolean = true) {
        navView?.also {
            isBusy = true
            it.refreshLayout()?.isRefreshing = true

            val useSearch = !TextUtils.isEmpty(searchQuery)
            if (useSearch) {
                // The "search" param is set or removed on every call, so the data source request
                // always matches the current searchQuery.
                navDoc!!.dataSource.params["search"] = searchQuery
            } else {
                navDoc!!.dataSource.params.remove("search")
            }

            // The loader is created once from the document's data source and id. Later loads reuse
            // it, including its consumed flag.
            if (!::sourceLoader.isInitialized) {
                sourceLoader = SourceLoader.forDataSource(
                    navDoc!!.dataSource,
                    navDoc!!.id,
                )
            }

            // Reuses the existing LiveData path only for cached, non-search loads. The observer
            // attached earlier stays in place.
            if (dsLiveData != null && !useSearch && useCache) {
                sourceLoader.reload(useCache)
            } else {
                // launchWhenStarted holds the body until the view's lifecycle reaches STARTED, so
                // loading waits for the list to be visible.
                sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    val loader = sourceLoader
                    val home = isHome
                    // consumed is cleared before each load starts.
                    loader.consumed.set(false)
                    loader.espressoIdlingResource
                    // The home screen may postpone loading its data source
                    if (home && loader.delayedPreloadManager.shouldPreload()) {
                        delay(loader.configurationManager.preloadDelay())
                    }
                    // Errors end the flow without emitting a value
                    val data = loader.load<List<BlockInfo<*, *>>>()
                        .filterNotNull()
                        .catch { e ->
                            loadBlocksError(e)
                            // A failed load still ends the busy and refreshing state, since the
                            // flow emits nothing after catch and dsObserver never runs.
                            onDsResult()
                        }
                        .asLiveData()
                    // Every launched load observes a new LiveData object with the same dsObserver.
                    // dsLiveData then points at the newest one.
                    data.observe(viewLifecycleOwner, dsObserver)
                    dsLiveData = data
                }
            }
        }
    }

    /**
     * Replaces params["page"] with the paging map from the endless scroll, then loads through a
     * second SourceLoader built from the same data source and id.
     */
    override fun loadMore(params: Map<String, Any>) {
        isBusy = true
        adapter.setLoading(true)
        navDoc!!.dataSource.params["page"] = params
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val loader = SourceLoader.forDataSource(navDoc!!.dataSource, navDoc!!.id)
            loader.consumed.set(false)
            loader.espressoIdlingResource
            val data = loader.load<List<Any>>().asLiveData()
            // The observer ignores the loaded value. It only clears the adapter's loading flag and
            // the busy state.
            data.observe(viewLifecycleOwner) {
                adapter.setLoading(false)
                onDsResult()
            }
        }
    }

    /**
     * Runs only while a view exists. Otherwise isBusy and isNewContent stay as they were.
     */
    internal fun onDsResult() {
        if (navView != null) {
            isBusy = false
            isNewContent = false
            // Always reset swipe to refresh view
            navView?.refreshLayout()?.setRefreshing(false)
            // After the refresh spinner stops, navView resets its state and NavViewHelper is told
            // that the data changed, on every result.
            navView?.resetState()
            NavViewHelper.notifyDataChanged()
        }
    }

    /**
     * The banner shows the notification's action label. Each time, its click handler is set again,
     * so a banner hidden after one click works when it is shown again.
     */
    private fun onNewItemsAvailable(actionLabel: String?) {
        if (navView != null) {
            val bannerTextView = navView?.viewHolder()?.newBlocksButton ?: return
            bannerTextView.text = actionLabel
            toggleLoadNewVisibility(true)
            bannerTextView.setOnClickListener { onLoadNewClicked(bannerTextView) }
        }
    }


    /**
     * A document change and a plain notify both run a full reload. Typed notification data goes to
     * onNotificationData.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver =
        object : DocumentReloadReceiver() {
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                onReloadTriggered()
            }

            override fun onNotify() {
                onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@BlocksListNavFragment.onNotificationData(notificationType, notificationData)
            }
        }

    /**
     * When idle, it reloads and, after maxRefreshTime, calls onDsResult whether or not a result
     * came. For example, a load that never answers still stops the spinner after 5000 ms. When
     * busy, it only stops the spinner and leaves the running load alone.
     */
    fun refreshPage() {
        if (!isBusy) {
            onReloadTriggered()
            lifecycle.coroutineScope.launch {
                delay(maxRefreshTime)
                onDsResult()
            }
        } else
            navView?.apply {
                refreshLayout()?.isRefreshing = false
            }
    }

    /**
     * Reverses onCreateView's setup for the old view. It detaches the touch helper, unregisters
     * the receiver, stops the scroll tracker, removes the search listeners and drops the
     * references to the view and menu.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        itemTouchHelper.attachToRecyclerView(null)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateAdapterReceiver)
        scrollListener.companionRef.get()?.stop()

        searchView?.apply {
            setOnCloseListener(null)
            setOnQueryTextListener(null)
            setOnSearchClickListener(null)
        }
        searchView = null
        navView = null
        searchMenuItem = null
    }


    /**
     * target is compared with the document id, ignoring case, for "set-loading",
     * "blocks:new-content", "blocks:insert" and "reload-with". "blocks:remove" uses target as a
     * block id. Any type not listed runs a full reload.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        val target = notificationData["target"] as String?
        when (notificationType) {
            "set-loading" -> {
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    // The notification's value is converted to a Boolean with Jackson before it is
                    // set as the refreshing state.
                    val loading = ObjectMapperFactory.getObjectMapper().convertValue(notificationData["value"], Boolean::class.java)
                    navView?.apply {
                        val swipeRefreshLayout = refreshLayout()
                        swipeRefreshLayout?.isRefreshing = loading
                    }
                }
            }
            "blocks:new-content" -> if (navDoc!!.id.equals(target, ignoreCase = true)) {
                if (newBlocks == null) newBlocks = ArrayList()

                val mapper = ObjectMapperFactory.getObjectMapper()
                // Each map in "blocks" is converted to a BlockInfo. The cast throws if the key is
                // missing or holds something other than an ArrayList.
                for (blockInfoMap in notificationData["blocks"] as ArrayList<*>) {
                    newBlocks!!.add(mapper.convertValue(blockInfoMap, BlockInfo::class.java))
                }
                onNewItemsAvailable(notificationData["action_label"] as String?)
            }
            "blocks:insert" -> {
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    //add single or multiple cards

                    val blocks = ObjectMapperFactory.getObjectMapper().convertValue(notificationData["blocks"], object : TypeReference<List<BlockInfo<*, *>>>() {
                    })

                    // Jackson's convertValue returns null for a null input, so a notification
                    // without "blocks" falls back to the single "block" entry.
                    if (blocks != null) {
                        addBlocksOnTopOrBottom(blocks, notificationData)
                    } else {
                        val block = ObjectMapperFactory.getObjectMapper().convertValue(notificationData["block"], BlockInfo::class.java)
                        addBlockOnTopOrBottom(block, notificationData)
                    }
                }
            }
            "blocks:update" -> {
                // updates are ignored
            }
            "blocks:remove" -> {
                // searchedBlocksIndex is the block's position in blocks, and adapterIndex is its
                // position in searchBlocks. Either is -1 when the id is not found.
                val searchedBlocksIndex = findInCollection(target, blocks)
                val adapterIndex = findInCollection(target, searchBlocks)

                // adapterCollection mirrors blocks only outside search mode, so the adapter row is
                // removed only then and the positions line up. Removing the last block starts a
                // fresh load.
                if (searchedBlocksIndex != -1) {
                    blocks.removeAt(searchedBlocksIndex)

                    if ((navDoc as BlocksListNavDoc).dataSource.params["search"] == null) {
                        adapterCollection.removeAt(searchedBlocksIndex)
                        adapter.notifyItemRemoved(searchedBlocksIndex)
                        navView?.invalidateDecorations()

                        //when we remove last block then reload list
                        if (blocks.isEmpty()) loadBlocks(false)
                    }
                }
                // In search mode the same removal is applied to searchBlocks and to the adapter
                // rows that mirror it.
                if (adapterIndex != -1) {
                    searchBlocks.removeAt(adapterIndex)
                    if ((navDoc as BlocksListNavDoc).dataSource.params["search"] != null) {
                        adapterCollection.removeAt(adapterIndex)
                        adapter.notifyItemRemoved(adapterIndex)
                        navView?.invalidateDecorations()
                    }
                }
            }
            "reload-with" -> if (navDoc!!.id.equals(target, ignoreCase = true)) {
                //we need to use ReloadWithParams as soon as we can
                this.reloadWithParams = (notificationData["params"])
                // The params are stored before the reload, so onReloadTriggered puts them into the
                // data source request.
                onReloadTriggered()
            }
            else -> onReloadTriggered()
        }
    }

    // "add_to" == "bottom" appends the blocks, anything else prepends them
    private fun addBlocksOnTopOrBottom(blocksInfo: List<BlockInfo<*, *>>, notificationData: HashMap<String, Any>) {
        // An "add_to" of "bottom", in any case, appends the blocks. Any other value, or none,
        // prepends them in their given order.
        if (notificationData["add_to"] != null && (notificationData["add_to"] as String).equals("bottom", ignoreCase = true)) {
            blocks.addAll(blocksInfo)
        } else {
            blocks.addAll(0, blocksInfo)
        }
        // In search mode only blocks changes, and the new items appear when showOriginalBlocks
        // copies blocks back into the adapter.
        if (navDoc!!.dataSource.params["search"] == null) {
            adapterCollection.clear()
            adapterCollection.addAll(blocks)
            adapter.notifyDataSetChanged()
        }
        navView?.invalidateDecorations()
    }

    // "add_to" == "bottom" appends the block, anything else prepends it and scrolls to the top
    private fun addBlockOnTopOrBottom(blockInfo: BlockInfo<*, *>, notificationData: HashMap<String, Any>) {
        // An "add_to" of "bottom" appends, notifying only the new last row. Anything else prepends
        // and scrolls the list to the top.
        if (notificationData["add_to"] != null && (notificationData["add_to"] as String).equals("bottom", ignoreCase = true)) {
            blocks.add(blockInfo)
            // Appending to adapterCollection keeps it in the same order as blocks, provided both
            // lists held the same items before.
            adapterCollection.add(blockInfo)
            adapter.notifyItemInserted(adapterCollection.size - 1)
        } else {
            blocks.add(0, blockInfo)
            adapterCollection.add(0, blockInfo)
            adapter.notifyItemInserted(0)
            navView?.viewHolder()!!.list!!.smoothScrollToPosition(0)
        }
        navView?.invalidateDecorations()
    }

    // Click handler of the "load new" button: reloads the page once
    private fun onLoadNewClicked(loadNew: TextView) {
        // The click listener is removed first, so a second tap cannot start a second refresh. The
        // flag makes dsObserver scroll to the top when the refreshed result arrives.
        isNewContent = true
        loadNew.setOnClickListener(null)
        refreshPage()
    }

    private fun toggleLoadNewVisibility(visible: Boolean) {
        navView?.viewHolder()?.newBlocksButton?.let {
            // Nothing happens when the banner is already in the requested state. INVISIBLE matches
            // neither case, so from INVISIBLE the animation always runs.
            if ((it.visibility == View.VISIBLE && visible) || (it.visibility == View.GONE && visible.not())) {
                return
            }

            // Starting values are set before animating. Showing grows from half size at alpha 0 to
            // full size at 0.95, and hiding does the reverse over 300 ms.
            it.alpha = if (visible) 0f else 0.95f
            it.scaleX = if (visible) 0.5f else 1f
            it.scaleY = if (visible) 0.5f else 1f

            it.animate()
                .alpha(if (visible) 0.95f else 0f)
                .scaleX(if (visible) 1f else 0.5f)
                .scaleY(if (visible) 1f else 0.5f)
                .setListener(VisibilityListener(visible, it))
                .setDuration(300)
                .start()
        }
    }

    /**
     * Returns the first index whose id equals target, ignoring case, or -1. The collection must
     * not be null.
     */
    private fun findInCollection(target: String?, collection: List<BlockInfo<*, *>>?): Int {
        for (i in 0 until collection!!.size) {
            if (collection[i].id.equals(target, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    // True when this section holds nothing but a single text block
    private fun isEmptyMeetings(blocks: List<BlockInfo<*, *>>): Boolean {
        // The list counts as empty only when the section id equals the decoded string and the list
        // holds exactly one item, which is a TextBlockInfo. An empty list or two text blocks give
        // false.
        val id = navDoc!!.id
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decryptChars(charArrayOf(), -packedPositionForChild.compareTo(0L), decoded)
        return id == (decoded[0] as String).intern() &&
            blocks.size == 1 &&
            blocks.all { it is TextBlockInfo }
    }

    private fun hideEmptyState() {
        navView?.hideEmptyState()
    }

    /**
     * Only sections whose id equals one of two decoded strings get an empty state. For any other
     * id the method returns without changing what navView shows.
     */
    private fun showEmptyState(blocks: List<BlockInfo<*, *>>) {
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val firstDecoded = arrayOfNulls<Any>(1)
        decryptChars(charArrayOf(), 1 - packedPositionForGroup.compareTo(0L), firstDecoded)
        val firstId = (firstDecoded[0] as String).intern()
        val maxVolume = AudioTrack.getMaxVolume()
        val secondDecoded = arrayOfNulls<Any>(1)
        decryptChars(charArrayOf(), maxVolume.compareTo(0.0f), secondDecoded)
        val secondId = (secondDecoded[0] as String).intern()
        if (!listOf(firstId, secondId).contains(navDoc!!.id)) {
            return
        }

        // The drawable, title, description and optional button are each chosen by comparing the
        // section id with decoded strings. An id that matches none of them gives null or an empty
        // string.
        val emptyStateDrawable = getEmptyStateDrawable()
        val emptyStateTitle = getEmptyStateTitle()
        val emptyStateDescription = getEmptyStateDescription(blocks)
        val emptyStateButtonTitle = emptyStateButtonTitle
        navView?.showEmptyState(
            emptyStateDrawable,
            emptyStateTitle,
            emptyStateDescription,
            emptyStateButtonTitle?.first,
            emptyStateButtonTitle?.second
        )
    }

    /**
     * The first decoded id gets the meetings picture and the second gets the contacts picture. Any
     * other id gives null.
     */
    private fun getEmptyStateDrawable(): Drawable? {
        val id = navDoc!!.id
        val minVolume = AudioTrack.getMinVolume()
        val firstDecoded = arrayOfNulls<Any>(1)
        decryptChars(charArrayOf(), 1 - minVolume.compareTo(0.0f), firstDecoded)
        if (id == (firstDecoded[0] as String).intern()) {
            return context?.getDrawable(R.drawable.ic_empty_meetings)
        }

        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val secondDecoded = arrayOfNulls<Any>(1)
        decryptChars(charArrayOf(), packedPositionForGroup.compareTo(0L) + 1, secondDecoded)
        if (id != (secondDecoded[0] as String).intern()) {
            return null
        }
        return context?.getDrawable(R.drawable.ic_empty_contacts)
    }

    /**
     * Returns a translated title for either of the two decoded ids, and an empty string for any
     * other.
     */
    private fun getEmptyStateTitle(): String {
        val id = navDoc!!.id
        val firstDecoded = arrayOfNulls<Any>(1)
        decryptChars(charArrayOf(), 1 - (ViewConfiguration.getDoubleTapTimeout() shr 16), firstDecoded)
        if (id == (firstDecoded[0] as String).intern()) {
            return trHelper.translate("section_title.meetings")
        }

        val secondDecoded = arrayOfNulls<Any>(1)
        decryptChars(charArrayOf(), 1 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), secondDecoded)
        if (id == (secondDecoded[0] as String).intern()) {
            return trHelper.translate("nav_scan.bcx.nocontents.title")
        }
        return ""
    }

    private fun getEmptyStateDescription(blocks: List<BlockInfo<*, *>>): String {
        val id = navDoc!!.id
        val firstDecoded = arrayOfNulls<Any>(1)
        decryptChars(charArrayOf(), (ViewConfiguration.getTapTimeout() shr 16) + 1, firstDecoded)
        // For the first id, the description is the title text of the lone text block, and only
        // when isEmptyMeetings accepts the list. Otherwise it falls through to the empty string at
        // the end.
        if (id == (firstDecoded[0] as String).intern()) {
            // The title of the only text block serves as description
            val description = blocks.takeIf { isEmptyMeetings(it) }
                ?.filterIsInstance<TextBlockInfo>()
                ?.firstOrNull()
                ?.embeddedBlockData
                ?.let { (it.content as TextContent?)?.titleText }
            if (description != null) {
                return description
            }
        } else {
            val secondDecoded = arrayOfNulls<Any>(1)
            decryptChars(charArrayOf(), SystemClock.uptimeMillis().compareTo(0L), secondDecoded)
            if (id == (secondDecoded[0] as String).intern()) {
                return trHelper.translate("nav_scan.bcx.exchanged.instructions")
            }
        }
        return ""
    }

    /**
     * A button is offered only for the two decoded ids, and only when the document has exactly one
     * navigation bar action. With zero or two actions it returns null. The pair's second value is
     * that single action.
     */
    private val emptyStateButtonTitle: Pair<String, AppScriptInfo>?
        get() {
            val counter = flowCounterAlt + 25
            flowCounterBase = counter % 128
            val id = navDoc!!.id
            val decoded = arrayOfNulls<Any>(1)
            decryptChars(charArrayOf(), View.getDefaultSize(0, 0) + 1, decoded)
            val emptyTitle: String
            if (id == (decoded[0] as String).intern()) {
                emptyTitle = trHelper.translate("section_title.new_meeting")
            } else {
                val decodedOther = arrayOfNulls<Any>(1)
                decryptChars(charArrayOf(), 1 - Color.alpha(0), decodedOther)
                if (id != (decodedOther[0] as String).intern()) {
                    return null
                }
                val next = flowCounterBase + 85
                flowCounterAlt = next % 128
                emptyTitle = trHelper.translate("nav_scan.bcx.exchange.add-by-code")
                if (next % 2 == 0) {
                    (null as BlocksListNavFragment?)!!.superHashCode()
                }
            }
            val navigationBarActions: List<NavigationBarAction>? = navDoc!!.navigationBarActions
            if ((navigationBarActions ?: emptyList()).size == 1) {
                val action: AppScriptInfo = navDoc!!.navigationBarActions.first()
                return Pair(emptyTitle, action)
            }
            return null
        }

    /**
     * Needs a view with a list. With no navView, holder is null and the !! below throws.
     */
    override fun getRecyclerView(): RecyclerView {
        var counter = flowCounterBase + 71
        flowCounterAlt = counter % 128
        val navView = this.navView
        val holder: BlocksListNavView.Holder?
        if (navView != null) {
            holder = navView.viewHolder()
        } else {
            counter = flowCounterBase + 81
            flowCounterAlt = counter % 128
            holder = null
        }
        val view: RecyclerView = holder!!.list!!
        counter = flowCounterBase + 105
        flowCounterAlt = counter % 128
        if (counter % 2 != 0) {
            return view
        }
        (null as Array<Any>?)!!.size
        return view
    }

    /**
     * Every path that returns gives true.
     */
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

    /**
     * Sets the query first, so loadBlocks sends it and dsObserver routes the result into
     * searchBlocks.
     */
    private fun search(query: String?) {
        searchQuery = query

        navView?.search()
        loadBlocks()
    }

    /**
     * The filters item is hidden in every case. Search is shown only for searchable documents, and
     * super.setNavMenu runs on both the early-return path and the normal path.
     */
    override fun setNavMenu() {
        val menu = inflateMenu(R.menu.menu_blocks_list)
        if (menu != null) {
            hideFiltersMenu(menu)
            val enableSearch = navDoc != null &&
                navDoc!!.isSearchable()

            searchMenuItem = menu.findItem(R.id.menu_search)

            if (!enableSearch) searchMenuItem?.isVisible = false

            if (enableSearch) {
                // Without a search item there is nothing to set up or tint
                if (searchMenuItem == null) {
                    super.setNavMenu()
                    return
                }
                searchMenuItem?.title = trHelper.translate("general.search")
                initSearchView()
            }

            Themer.applyMenu(menu, ContrastModeColor.Primary)
        }

        super.setNavMenu()
    }

    private fun hideFiltersMenu(menu: Menu) {
        menu.findItem(R.id.menu_filtering_trigger)?.let {
            it.isVisible = false
        }
    }

    /**
     * Listeners are added before showSearchTextIfNecessary. The restored query then passes through
     * onQueryTextChange, which keeps searchQuery equal to it.
     */
    private fun initSearchView() {
        searchView = searchMenuItem!!.actionView as SearchView
        Themer.applySearchView(searchView!!, ContrastModeColor.Primary)
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
        searchView!!.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        searchView!!.maxWidth = android.R.attr.width

        addSearchViewListeners()

        showSearchTextIfNecessary()
    }

    fun addSearchViewListeners() {
        searchView!!.setOnSearchClickListener { trackSearchEvent() }
        // Closing shows the original blocks. Returning false lets the SearchView also run its own
        // close handling.
        searchView!!.setOnCloseListener {
            showOriginalBlocks()
            return@setOnCloseListener false
        }

        searchView!!.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            // Submitting searches with searchQuery, which onQueryTextChange keeps equal to the
            // typed text. When offline, a dialog is shown instead and no load starts.
            override fun onQueryTextSubmit(query: String): Boolean {
                DeviceInfo.hideKeyboard(activity as Activity?)
                if (PrireRoApp.prireRoRepository().isOnline()) {
                    search(searchQuery)
                    searchView!!.clearFocus()
                } else {
                    val noInternetDialog = NoInternetDialog()
                    // When the dialog closes, the query is cleared and the view collapsed.
                    // Clearing the query text fires onQueryTextChange, which sets searchQuery to
                    // an empty string and ends search mode.
                    noInternetDialog.setNoInternetDialogListener {
                        // search bar icon to its original state, clear search query after no internet dialog close
                        val searchView = this@BlocksListNavFragment.searchView
                        searchView?.let {
                            searchView.setQuery("", false)
                            searchView.isIconified = true
                        }
                    }
                    noInternetDialog.show(fragmentManager!!, "no_internet_dialog")
                }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                return true
            }
        })
    }

    /**
     * The cached main list is shown at once from memory. A load that skips the cache then replaces
     * it.
     */
    private fun showOriginalBlocks() {
        navDoc!!.dataSource.params.remove("search")
        searchQuery = null
        searchBlocks.clear()
        adapterCollection.clear()
        adapterCollection.addAll(blocks)
        adapter.notifyDataSetChanged()
        navView?.clearSearch()
        loadBlocks(false)
    }

    /**
     * Restores a saved or initial query into the SearchView without submitting it. clearFocus
     * keeps the keyboard from opening.
     */
    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView!!.setQuery(searchQuery, false)
            searchView!!.isIconified = false
            searchView!!.clearFocus()
        }
    }

    private fun trackSearchEvent() {
        val crashData = AnalyticsManager.getInstance()
        val event: Event = SearchEvent(false)
        // The event is sent only when it is valid and do-not-track is off.
        if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
            crashData.trackEvent(event)
        }
    }


    /**
     * No drag directions, and no default swipe directions, so getSwipeDirs enables swiping only
     * for rows whose block provides swipe actions.
     */
    private class SwipeCallback(
        private val fragment: BlocksListNavFragment
    ) : ItemTouchHelper.SimpleCallback(0, 0) {

        private class EndIconTarget(
            private val tint: Int,
            private val parent: SwipeCallback
        ) : ImageLoader.Target() {
            /**
             * The loaded icon is tinted and stored on the callback, and onChildDraw draws it on
             * later frames.
             */
            override fun onLoadingComplete(resource: Drawable?) {
                super.onLoadingComplete(resource)
                resource?.setTint(tint)
                parent.endIcon = resource
            }
        }

        private class StartIconTarget(
            private val tint: Int,
            private val parent: SwipeCallback
        ) : ImageLoader.Target() {
            override fun onLoadingComplete(resource: Drawable?) {
                super.onLoadingComplete(resource)
                resource?.setTint(tint)
                parent.startIcon = resource
            }
        }

        /**
         * The root view is disabled while a row is being swiped and enabled again for any other
         * action state.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            fragment.navView?.rootView()?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
        }

        /**
         * An ANY action enables both directions and loads its icon on both sides. A RIGHT or LEFT
         * action adds one direction. With only [LEFT], the result is LEFT alone.
         */
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            var dir = super.getSwipeDirs(recyclerView, viewHolder)
            val actions = actionsFor(viewHolder) ?: return dir

            val anyAction = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }

            // Icons and backgrounds load once per callback, so the first row that asks for them
            // sets them for every row. With [ANY, RIGHT], the ANY icon stays on the start side.
            if (anyAction != null) {
                loadEndIcon(anyAction.backgroundColor, anyAction.icon, anyAction.iconTint)
                loadStartIcon(anyAction.backgroundColor, anyAction.icon, anyAction.iconTint)
                dir = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }

            if (actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT } != null) {
                val rightAction = actions.first { it.direction == SwipeAction.Direction.RIGHT }
                loadStartIcon(rightAction.backgroundColor, rightAction.icon, rightAction.iconTint)
                dir = dir or ItemTouchHelper.RIGHT
            }

            if (actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT } != null) {
                val leftAction = actions.first { it.direction == SwipeAction.Direction.LEFT }
                loadEndIcon(leftAction.backgroundColor, leftAction.icon, leftAction.iconTint)
                dir = dir or ItemTouchHelper.LEFT
            }

            return dir
        }

        private var startIcon: Drawable? = null
        private var endIcon: Drawable? = null
        /**
         * 8 dp and 48 dp in pixels at the system density. At density 2.0 they are 16 and 96
         * pixels.
         */
        private val iconMargin = (Resources.getSystem().displayMetrics.density * 8).toInt()
        private val iconSize = (Resources.getSystem().displayMetrics.density * 48).toInt()

        private var startBackground: ColorDrawable? = null
        private var endBackground: ColorDrawable? = null

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView
            // A swipe to the right (dX > 0) fills from the left edge to left + dX. Otherwise the
            // fill runs from right + dX to the right edge, which has zero width when dX is 0.
            if (dX > 0) { // Draw the background
                startBackground?.apply {
                    setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                    draw(c)
                }
            } else { // Draw the background
                endBackground?.apply {
                    setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                    draw(c)
                }
            }
            // The icon uses its own intrinsic size and is centred vertically. A 100-pixel row with
            // a 48-pixel icon puts its top 26 pixels below the row's top.
            if (dX > 0) { // Draw the icon
                startIcon?.apply {
                    val itemHeight = itemView.bottom - itemView.top
                    val intrinsicWidth = this.intrinsicWidth
                    val intrinsicHeight = this.intrinsicHeight
                    val leftMargin = itemView.left + iconMargin
                    val rightMargin = leftMargin + intrinsicWidth
                    val top = itemView.top + (itemHeight - intrinsicHeight) / 2
                    val bottom = top + intrinsicHeight
                    setBounds(leftMargin, top, rightMargin, bottom)
                    draw(c)
                }
            } else { // Draw the icon
                endIcon?.apply {
                    val itemHeight = itemView.bottom - itemView.top
                    val intrinsicWidth = this.intrinsicWidth
                    val intrinsicHeight = this.intrinsicHeight
                    val rightMargin = (itemView.right - iconMargin)
                    val leftMargin = rightMargin - intrinsicWidth
                    val top = itemView.top + (itemHeight - intrinsicHeight) / 2
                    val bottom = top + intrinsicHeight
                    setBounds(leftMargin, top, rightMargin, bottom)
                    draw(c)
                }
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        /**
         * Rows cannot be reordered.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        /**
         * The row is put back in place before any action runs, so a swipe never removes a row. An
         * ANY action wins over the swipe direction, and a failed script shows the network
         * snackbar.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            fragment.resetPosition(viewHolder)

            val actions = actionsFor(viewHolder) ?: return

            val executor = ServiceLocator.getAppScriptsExecutor()
            val anyAction = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }

            if (anyAction != null) {
                executor.executeAppScript(anyAction.action) {
                    fragment.onASError()
                }
                return
            }

            // A RIGHT swipe runs the RIGHT action. Any other direction runs the LEFT action, and
            // nothing runs when that action is absent.
            val singleA = when (direction) {
                ItemTouchHelper.RIGHT -> actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
                else -> actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
            }

            if (singleA != null) {
                executor.executeAppScript(singleA.action) {
                    fragment.onASError()
                }
            }
        }

        /**
         * Rows without an adapter position, or whose embedded data is not MultipleActionBlockData,
         * have no swipe actions.
         */
        private fun actionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
            val position = holder.absoluteAdapterPosition
            val model = when (position) {
                RecyclerView.NO_POSITION -> null
                else -> fragment.adapter.list[position]
            }

            val embeddedBlock = (model as? BlockInfo<*, *>)?.embeddedBlockData
            val multipleActionBlock = embeddedBlock as? MultipleActionBlockData<*>

            return multipleActionBlock?.swipeActions
        }

        private val startLoaded = AtomicBoolean(false)
        /**
         * getAndSet makes this run only once per callback. A missing background color falls back
         * to transparent and a missing tint to white, and the icon is loaded at iconSize square.
         */
        private fun loadStartIcon(s: String?, s1: String?, s2: String?) {
            if (!startLoaded.getAndSet(true)) {
                startBackground = ColorDrawable(ThemeHelper.getInstance().colorOrDefault(s, Color.TRANSPARENT))
                val tint = ThemeHelper.getInstance().colorOrDefault(s2, Color.WHITE)
                ImageLoader.load(s1, fragment.requireContext(), iconSize, iconSize, StartIconTarget(tint, this))
            }
        }

        private val endLoaded = AtomicBoolean(false)
        private fun loadEndIcon(s: String?, s1: String?, s2: String?) {
            if (!endLoaded.getAndSet(true)) {
                endBackground = ColorDrawable(ThemeHelper.getInstance().colorOrDefault(s, Color.TRANSPARENT))
                val tint = ThemeHelper.getInstance().colorOrDefault(s2, Color.WHITE)
                ImageLoader.load(s1, fragment.requireContext(), iconSize, iconSize, EndIconTarget(tint, this))
            }
        }
    }

    /**
     * When showing, the banner becomes VISIBLE as the animation starts. When hiding, it becomes
     * GONE when the animation ends and its click handler is removed.
     */
    private class VisibilityListener (
        private val visible : Boolean,
        private val textView: TextView
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (visible)
                textView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (!visible) {
                textView.visibility = View.GONE
                textView.setOnClickListener(null)
            }
        }
    }

    /**
     * Called from the flow's catch before onDsResult, so each load error is reported once.
     */
    private suspend fun loadBlocksError(e: Throwable) {
        ErrorReporter.report(e)
    }

    class ConstructorMarker private constructor() {
        constructor(flag: Byte) : this()
    }

    private fun superHashCode(): Int = super.hashCode()
}
