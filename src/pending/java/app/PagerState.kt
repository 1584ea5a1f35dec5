/*
 * Tracks pager position on top of a DefaultDraggableState list. It forwards scrolling to that
 * list, derives the page count and the current page's fractional offset from the list's layout
 * info, and animates to a requested page. The current page lives in its own mutable state, which
 * currentPageOffsetState, toString and the saver all read. animationTargetPageState holds a page
 * only while animateScrollToPage runs. Reading mostVisiblePageLayoutInfo first runs an integrity
 * check that gets its names from the companion's decoders, then picks the visible page with the
 * largest on-screen extent.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.State
import app.ListItem.PageInfo
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Scroll state for a pager whose pages are the items of listState. currentPage seeds both the
 * list's starting position and the current-page state.
 */
public class PagerState(
    currentPage: Int = 0,
) : ScrollableState {
    public val listState: DefaultDraggableState = DefaultDraggableState(currentPage)

    public val currentPageState: DividerPainter = StateFactory.mutableStateOf(currentPage, null)

    /**
     * Recomputed whenever the list's layout info changes, counting each list item as one page.
     */
    public val pageCountState: State = SizeModifier.derivedStateOf {
        listState.layoutInfoState.currentValue().totalItemsCount()
    }

    /**
     * The current page's offset as a fraction of its size, negated and clamped to -1..1. Example:
     * offset -150 on a 300-pixel page gives 0.5. When the current page is not laid out, the value
     * is 0.
     */
    public val currentPageOffsetState: State = SizeModifier.derivedStateOf {
        val pageInfo = currentLayoutPageInfo(this)
        if (pageInfo != null) {
            ((-pageInfo.offset()).toFloat() / pageInfo.size()).coerceIn(-1.0f, 1.0f)
        } else {
            0.0f
        }
    }

    /** Padding after the content, subtracted from the viewport end when measuring page visibility. */
    public var afterContentPadding: Int = 0

    /**
     * Holds the page that animateScrollToPage is heading to, or null when no such animation is
     * running.
     */
    public val animationTargetPageState: DividerPainter = StateFactory.mutableStateOf(null, null)

    public val flingAnimationTargetState: DividerPainter = StateFactory.mutableStateOf(null, null)

    /**
     * Scroll operations, raw deltas and the in-progress flag all go to listState, so the pager
     * keeps no scroll position of its own.
     */
    override suspend fun scroll(
        priority: MutatePriority,
        block: suspend ScrollScope.() -> Unit,
    ) {
        listState.scroll(priority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return listState.scrollableState.dispatchRawDelta(delta)
    }

    override val isScrollInProgress: Boolean
        get() = listState.scrollableState.isScrollInProgress()

    /** The visible page that takes up the most room inside the viewport. */
    public val mostVisiblePageLayoutInfo: PageInfo?
        get() {
            // Tamper check: refreshes a stored checksum pair when it is stale and
            // crashes through an integer division by zero when the pair does not match.
            run integrity@{
                // The stamp stays valid while it is not -1 and stamp + 1927 is not below the
                // decoded clock method's result. Example: stamp 5000 stays fresh up to 6927.
                val stampIsFresh = try {
                    val holder = ClassResolver.resolve(
                        177 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        33 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                        (14853 - View.combineMeasuredStates(0, 0)).toChar(),
                    ) as Class<*>
                    // The stamp field and the data field both take their names from nameBytes[14],
                    // derived in different ways. Changing that byte therefore moves both lookups.
                    val stampLength = (nameBytes[14] + 1).toByte()
                    val stampSeed = (-nameBytes[14]).toByte()
                    val stamp = holder.getField(decodeName(stampLength.toInt(), stampSeed, stampSeed.toInt())).getLong(null)
                    if (stamp == -1L) {
                        false
                    } else {
                        val limit = stamp + 1927L
                        val clockClass = Class.forName(
                            decodeChars(
                                charArrayOf(),
                                View.MeasureSpec.getSize(0) + 236,
                                true,
                                22 - View.MeasureSpec.getMode(0),
                                14 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            ),
                        )
                        val clockMethod = decodeChars(
                            charArrayOf(),
                            View.getDefaultSize(0, 0) + 240,
                            true,
                            Drawable.resolveOpacity(0, 0) + 15,
                            4 - MotionEvent.axisFromString(""),
                        )
                        !(limit < (clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long))
                    }
                } catch (e: Exception) {
                    // Failures in this part lose their original exception and surface as a plain
                    // RuntimeException.
                    throw RuntimeException()
                }
                val checkData: Array<*>? = if (stampIsFresh) {
                    val holder = ClassResolver.resolve(
                        177 - TextUtils.getOffsetAfter("", 0),
                        32 - (ViewConfiguration.getTouchSlop() shr 8),
                        (View.resolveSizeAndState(0, 0, 0) + 14853).toChar(),
                    ) as Class<*>
                    val dataLength = (-nameBytes[14]).toByte()
                    val dataSeed = (dataLength - 1).toByte()
                    holder.getField(decodeName(dataLength.toInt(), dataSeed, dataSeed.toInt())).get(null) as Array<*>?
                } else {
                    // On a stale stamp the check needs a Context. It calls a static no-argument
                    // method and uses the application context of a non-null result.
                    val appClass = Class.forName(
                        decodeChars(
                            charArrayOf(),
                            Color.alpha(0) + 236,
                            true,
                            Color.argb(0, 0, 0, 0) + 26,
                            SystemClock.elapsedRealtime().compareTo(0L) + 16,
                        ),
                    )
                    val appMethod = decodeChars(
                        charArrayOf(),
                        Color.green(0) + 243,
                        true,
                        TextUtils.lastIndexOf("", '0') + 19,
                        (ViewConfiguration.getTapTimeout() shr 16) + 17,
                    )
                    var context = appClass.getMethod(appMethod).invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    // Without a context the whole check is abandoned, and the getter goes straight
                    // to the layout computation below.
                    if (context == null) {
                        return@integrity
                    }
                    // The checksum is an Int returned by a static method that receives this
                    // PagerState. Wrapped invocation errors are unwrapped to their cause.
                    val checksum = try {
                        val checksumClass = Class.forName(
                            decodeLookup(
                                lookupBytes[32],
                                lookupBytes[7].toShort(),
                                (lookupBytes[7].toInt() or 0x24).toByte().toShort(),
                            ),
                        )
                        val checksumMethod = decodeLookup(
                            (lookupSeed and 0x2e).toByte(),
                            lookupBytes[7].toShort(),
                            lookupBytes[35].toShort(),
                        )
                        checksumClass.getMethod(checksumMethod, Any::class.java).invoke(null, this@PagerState) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The check method receives the application context, the checksum and the
                    // constant 4, and returns the array compared below.
                    val data = try {
                        val args = arrayOf<Any?>(context, checksum, 4)
                        val checkClass = Class.forName(decodeReflectName(reflectBytes[5].toShort(), reflectBytes[64], reflectBytes[5]))
                        val checkMethod = decodeReflectName(reflectBytes[9].toShort(), 48, reflectBytes[9])
                        val contextType = Class.forName(
                            decodeLookup(lookupBytes[25], lookupBytes[25].toShort(), lookupBytes[25].toShort()),
                        )
                        checkClass.getMethod(
                            checkMethod,
                            contextType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        ).invoke(null, *args) as Array<*>?
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The new data is stored before the timestamp, so a later read that finds a
                    // fresh stamp also finds matching data.
                    val dataHolder = ClassResolver.resolve(
                        176 - TextUtils.lastIndexOf("", '0', 0, 0),
                        32 - KeyEvent.normalizeMetaState(0),
                        (14852 - TextUtils.lastIndexOf("", '0')).toChar(),
                    ) as Class<*>
                    val dataLength = (-nameBytes[14]).toByte()
                    val dataSeed = (dataLength - 1).toByte()
                    dataHolder.getField(decodeName(dataLength.toInt(), dataSeed, dataSeed.toInt())).set(null, data)
                    val now = try {
                        val minVolume = AudioTrack.getMinVolume()
                        val clockClass = Class.forName(
                            decodeChars(
                                charArrayOf(),
                                236 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                true,
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 22,
                                13 - TextUtils.indexOf("", '0'),
                            ),
                        )
                        val clockMethod = decodeChars(
                            charArrayOf(),
                            240 - Color.red(0),
                            true,
                            15 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            (Process.myPid() shr 22) + 5,
                        )
                        clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val stampHolder = ClassResolver.resolve(
                        AndroidCharacter.getMirror('0').code + 129,
                        32 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (View.getDefaultSize(0, 0) + 14853).toChar(),
                    ) as Class<*>
                    val stampLength = (nameBytes[14] + 1).toByte()
                    val stampSeed = (-nameBytes[14]).toByte()
                    stampHolder.getField(decodeName(stampLength.toInt(), stampSeed, stampSeed.toInt())).set(null, now)
                    data
                }
                // Only the first ints of elements 1 and 0 are compared, so the array must hold
                // IntArrays at both positions.
                val expected = (checkData!![1] as IntArray)[0]
                val actual = (checkData[0] as IntArray)[0]
                if (actual != expected) {
                    // On a mismatch the array is passed to two static methods looked up by name,
                    // and their results are collected. The divisor that follows is always zero,
                    // because two consecutive ints multiply to an even number. Example: actual 5
                    // gives 4 * 5 % 2 = 0.
                    val results = ArrayList<Any?>()
                    val firstResult = try {
                        (
                            ClassResolver.resolve(
                                1447 - ExpandableListView.getPackedPositionGroup(0L),
                                26 - SystemClock.uptimeMillis().compareTo(0L),
                                KeyEvent.getDeadChar(0, 0).toChar(),
                            ) as Class<*>
                            ).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, checkData)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    results.add(firstResult)
                    val secondResult = try {
                        (
                            ClassResolver.resolve(
                                1447 - View.resolveSize(0, 0),
                                25 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            ) as Class<*>
                            ).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, checkData)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    results.add(secondResult)
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
                }
            }
            // A page's visible extent is the part of it between offset 0 and the viewport end
            // minus afterContentPadding. Example: with viewport end 1000 and padding 0, page A at
            // offset -200 with size 600 shows 400, while page B at 400 with size 600 shows 600, so
            // B wins. Ties go to the earlier item, and no visible items gives null.
            val layoutInfo = listState.layoutInfoState.currentValue()
            return layoutInfo.visibleItemsInfo().maxByOrNull {
                min(it.offset() + it.size(), layoutInfo.viewportEndOffset() - afterContentPadding) - max(it.offset(), 0)
            }
        }

    public suspend fun animateScrollToPage(
        page: Int,
        pageOffset: Float = 0.0f,
    ) {
        // With no pages only page 0 is accepted. Otherwise page must lie in 0 until pageCount, or
        // require throws IllegalArgumentException.
        if ((pageCountState.currentValue() as Number).toInt() == 0) {
            require(page == 0) { "page must be 0 when pageCount is 0" }
        } else {
            require(page >= 0 && page < (pageCountState.currentValue() as Number).toInt()) {
                "page[$page] must be >= 0 and < pageCount"
            }
        }

        pageCountState.currentValue()
        try {
            // The target is published before any scrolling starts and cleared in finally, so it
            // stays visible for the whole animation and is cleared even on cancellation or
            // failure.
            animationTargetPageState.setValue(page)
            val oldPage = ((listState.scrollPosition.indexState as State).currentValue() as ItemIndex).value
            // Jump close to the target first so that long distances are not animated page by page.
            if (abs(page - oldPage) > 3) {
                // Example: going from page 10 to page 20, the list first jumps to 17; going from
                // 20 to 10, it jumps to 13. Either way at most three pages are animated.
                DefaultDraggableState.scrollToItem(listState, if (page > oldPage) page - 3 else page + 3)
            }
            // Offsets up to 0.005, including any negative offset, count as zero and scroll
            // straight to the page.
            if (pageOffset <= 0.005f) {
                DefaultDraggableState.animateScrollToItem(listState, page)
            } else {
                val layoutInfo = listState.layoutInfoState.currentValue()
                val target = layoutInfo.visibleItemsInfo().firstOrNull {
                    it.index() == page
                }
                if (target != null) {
                    // The pixel offset is the page size times pageOffset, rounded. Example: a
                    // 1080-pixel page with 0.25 gives 270.
                    ScrollAnimations.animateScrollToItem(listState, page, (target.size() * pageOffset).roundToInt())
                } else if (layoutInfo.visibleItemsInfo().isNotEmpty()) {
                    // The target is not laid out yet, so the first visible page's size serves as an estimate.
                    val currentSize = layoutInfo.visibleItemsInfo().first().size()
                    ScrollAnimations.animateScrollToItem(listState, page, (currentSize * pageOffset).roundToInt())
                    // After the estimated scroll, the target page has to be among the visible
                    // items, since first throws NoSuchElementException otherwise. If its real size
                    // differs from the estimate, a second animation corrects the offset.
                    val landed = listState.layoutInfoState.currentValue().visibleItemsInfo().first {
                        it.index() == page
                    }
                    if (landed.size() != currentSize) {
                        ScrollAnimations.animateScrollToItem(listState, page, (landed.size() * pageOffset).roundToInt())
                    }
                }
            }
        } finally {
            animationTargetPageState.setValue(null)
        }
    }

    /**
     * Builds a summary from the current values of pageCount, currentPage and currentPageOffset.
     */
    override fun toString(): String {
        return "PagerState(" +
            "pageCount=" + (pageCountState.currentValue() as Number).toInt() + ", " +
            "currentPage=" + ((currentPageState as State).currentValue() as Number).toInt() + ", " +
            "currentPageOffset=" + (currentPageOffsetState.currentValue() as Number).toFloat() + ")"
    }

    /**
     * Holds the encoded byte tables and seeds that the decoders read, the shared Saver, and the
     * helpers used by the integrity check.
     */
    public companion object {
        @JvmField
        public val reflectBytes: ByteArray = byteArrayOf()

        @JvmField
        public val reflectSeed: Int = 236

        @JvmField
        public val nameBytes: ByteArray = byteArrayOf()

        @JvmField
        public val nameSeed: Int = 43

        private var lookupBytes: ByteArray = byteArrayOf()

        @JvmField
        public val lookupSeed: Int = 217

        /**
         * Assigned by initCharKey. decodeChars combines it with a fixed 64-bit constant to get the
         * amount subtracted from every char.
         */
        private var charKey: Int = 0

        /**
         * This block must stay after the charKey declaration. Companion initializers and init
         * blocks run in source order, so charKey = 0 would otherwise undo initCharKey.
         */
        init {
            initCharKey()
        }

        /**
         * Saves a PagerState as a one-element list holding its current page, and restores it
         * through PagerStateRestore.
         */
        @JvmStatic
        public val saver: Saver<PagerState, *> = Savers.listSaver(PagerStateSave, PagerStateRestore)

        /** The laid out page whose index is the current page, searched from the end. */
        public fun currentLayoutPageInfo(state: PagerState): PageInfo? {
            // Matches the current page index among the visible items. If an index appears twice,
            // findLast picks the later match; if the page is not visible, the result is null.
            return state.listState
                .layoutInfoState
                .currentValue()
                .visibleItemsInfo()
                .findLast { it.index() == ((state.currentPageState as State).currentValue() as Number).toInt() }
        }

        /** Shifts, rotates and optionally reverses [chars] to recover a hidden name. */
        private fun decodeChars(chars: CharArray, offset: Int, reverse: Boolean, length: Int, rotation: Int): String {
            // Each char gets offset added and the key subtracted, where the key is the low 32 bits
            // of charKey XOR a constant. chars must have at least length entries.
            val state = CharDecodeState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars[state.index]
                result[state.index] = (state.current.code + offset).toChar()
                result[state.index] =
                    (result[state.index].code - (charKey.toLong() xor 0xd9445607386d411aUL.toLong()).toInt()).toChar()
                state.index++
            }
            // Rotates left by rotation places: with length 4 and rotation 1, abcd becomes bcda.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    state.index++
                }
                result = reversed
            }
            return String(result)
        }

        /** Rebuilds a hidden name by summing the deltas stored in [nameBytes]. */
        private fun decodeName(lengthKey: Int, seed: Byte, startKey: Int): String {
            // Produces 28 - lengthKey * 8 bytes, for example 4 bytes when lengthKey is 3. The
            // first byte is seed * 9 + 73, and each later byte adds nameBytes entries starting at
            // 31 - startKey * 27. Values outside the byte range wrap.
            var value = seed * 9 + 73
            val bytes = nameBytes
            var index = 30 - startKey * 27
            val length = 28 - lengthKey * 8
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (bytes == null) {
                value += last
            }
            while (true) {
                index++
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                value += bytes[index]
            }
        }

        /** Rebuilds a hidden name by subtracting the deltas stored in [reflectBytes]. */
        private fun decodeReflectName(lengthKey: Short, startKey: Byte, seed: Byte): String {
            // Produces 50 - lengthKey * 19 bytes, for example 12 when lengthKey is 2. Starting
            // from 99 - seed * 34, each next byte subtracts reflectBytes entries from startKey + 5
            // onward, and then 2 more.
            val length = 50 - lengthKey * 19
            var index = startKey + 4
            val bytes = reflectBytes
            var value = 99 - seed * 34
            val out = ByteArray(length)
            var pos = 0
            if (bytes == null) {
                value = index + -value - 2
            }
            while (true) {
                index++
                val next = pos + 1
                out[pos] = value.toByte()
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + -bytes[index] - 2
                pos = next
            }
        }

        /** Rebuilds a hidden name from the deltas stored in [lookupBytes]. */
        private fun decodeLookup(seed: Byte, lengthKey: Short, startKey: Short): String {
            // Produces 23 - lengthKey * 7 bytes, for example 16 when lengthKey is 1. Starting from
            // seed + 97, each next byte adds lookupBytes entries from startKey + 4 onward, minus
            // 4.
            var index = startKey + 4
            val length = 23 - lengthKey * 7
            val bytes = lookupBytes
            var value = seed + 97
            val out = ByteArray(length)
            var pos = -1
            val last = length - 1
            if (bytes == null) {
                value = last + value - 4
                pos = -1
                index++
            }
            while (true) {
                pos++
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + bytes[index] - 4
                index++
            }
        }

        private fun initCharKey() {
            charKey = 946684307
        }
    }
}
