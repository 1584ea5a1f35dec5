/*
 * Binds a top-level feed block into a FeedViewHolder. It fills in the supplementary text and
 * image, the poster name and channel, body text cut to a limit, inline child blocks, attachments,
 * the footer, left, right and moderator action bars, a contextual popup menu and inline video.
 * setupBlockView shows the supplementary text, stops any playing video and then rebuilds the
 * inline blocks, reusing cached InlineBlockCreators whose block info matches. Action lists arrive
 * untyped and are converted with the shared ObjectMapper into AppScriptButton before being added
 * to a container. The companion's left and right OnResult listeners later swap a refreshed button
 * into the block data by matching order and redraw the matching child view.
 * addRightAppScriptActions, showContextualMenu and the holder's expanded-video path first run a
 * reflective check that reads or rebuilds a stored pair of counters; FeedViewHolder plays video
 * only when at least 85% of the player is on screen.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.fasterxml.jackson.databind.ObjectMapper
import com.reckitt.eventapp.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.addAction
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptButtonClickListener.OnResult
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.FeedAttachment
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator.BlockViewHolder
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedContextualMenuAction
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarLabel
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.launch

import o.AppLogger
import common.BitmapUtils
import common.BlockCipherState
import common.CharCipherState
import common.ClassResolver
import common.DefaultColors
import common.ErrorReporter
import common.ImageLoader
import common.MediaUriInfoFactory
import common.MismatchReport
import common.OutlinedLayout
import o.SubtitleTrack.Playback as PlaybackVideoViewController
import internal.ServiceLocator
import o.VideoPlayerView
import common.VideoRepository
import o.ViewUtils
import common.TextStyler
import common.ViewStyler

/**
 * C is the block content type and H the holder type. contrastModeHelper defaults to the
 * ServiceLocator instance, and every colour override in this class applies only when its
 * appearance is not Default.
 */
abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()
) : BaseFeedBlockCreator<C, H>() {

    companion object {
        /**
         * placeText cuts text longer than this to its first 200 characters plus "..." unless the
         * full text was requested.
         */
        const val ELLIPSIZE_MAX_CHARS = 200
        /**
         * Theme key looked up in blockData.blockTheme by hasTextColor and read by textTopicColor.
         */
        const val THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic"
        const val DEFAULT_BLACK_TEXT_COLOR = ""

        internal const val I18N_FEED_TEXT_EXPAND = "feed.text_expand"

        /**
         * Tag set on the load-previous TextView built in addLoadPreviousButton.
         */
        private const val VIEW_TAG_LOAD_PREVIOUS_BLOCKS = "LoadPreviousBlocks"

        /**
         * Byte table read by index in decodeClassName and in the argument expressions of the state
         * checks.
         */
        @JvmField
        val classNameData = byteArrayOf()

        @JvmField
        val classNameSeed = 206

        /**
         * Byte table read by decodeFieldName, and its entry 14 supplies the keys for the field
         * names used by the state checks.
         */
        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val fieldNameSeed = 33

        /**
         * Byte table read by decodeMethodName and indexed directly by the state checks to build
         * that method's arguments.
         */
        private var methodNameData = byteArrayOf()

        @JvmField
        val methodNameSeed = 194

        /**
         * Filled by initCipherKeys from the init block. decodeWords unmasks a fresh copy on each
         * call, so this array itself never changes after init.
         */
        private var cipherKeys: IntArray? = null

        /**
         * Companion initializers run in declaration order, so this block runs after cipherKeys'
         * null initializer. If the block were moved above that property, the later null assignment
         * would overwrite the keys.
         */
        init {
            initCipherKeys()
        }

        /**
         * Shared mapper that turns untyped action entries into AppScriptButton in
         * addAppScriptActions and in both result listeners.
         */
        val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        /**
         * Called back after a left action's app script runs. On success it replaces the stored
         * left action that has the same order with the returned button and redraws that button's
         * child view; errors are ignored.
         */
        protected var mBlockLeftActionListener: OnResult = object : OnResult {
            override fun onError(throwable: Throwable?, blockViewHolder: BlockViewHolder?, blockContent: BlockInfo<*, *>?) = Unit

            override fun onSuccess(
                blockViewHolder: BlockViewHolder?,
                appScriptButton: AppScriptButton?,
                blockInfo: BlockInfo<*, *>?,
                actions: List<AppScriptButton>
            ) {
                // && binds tighter than ||, so this returns when there is no button or when the
                // button has neither an icon URL nor a label, since nothing could be drawn.
                if (appScriptButton == null || appScriptButton.iconUrl == null && appScriptButton.label == null) return

                (blockInfo as AdjustableSizeBlockInfo<*>).let { info ->
                    info.embeddedBlockData.actions.leftActions.forEachIndexed { index, serverButton ->
                        val serverAppScriptButton = objectMapper.convertValue(serverButton, AppScriptButton::class.java)
                        // Each stored entry is converted and compared by order, and the first
                        // match wins; for example, with stored orders [0, 1, 2] and a returned
                        // order of 1, index 1 is replaced.
                        if (serverAppScriptButton.order == appScriptButton.order) {
                            // Writing the button back into the block data means a later rebind
                            // draws the refreshed button, not the server's original.
                            info.embeddedBlockData.actions.leftActions[index] = appScriptButton

                            ((blockViewHolder as FeedViewHolder).blockView.post {
                                // The icon is shown and loaded when the new URL is non-empty, and
                                // hidden otherwise.
                                blockViewHolder.mLeftActions.getChildAt(index).findViewById<ImageView>(R.id.ivActionIcon).run {
                                    if (!TextUtils.isEmpty(appScriptButton.iconUrl)) {
                                        visibility = View.VISIBLE
                                        ImageLoader.loadImage(appScriptButton.iconUrl, this, null)
                                    } else {
                                        visibility = View.GONE
                                    }
                                }
                                // The label is shown with the new text when non-empty, and hidden
                                // otherwise.
                                blockViewHolder.mLeftActions.getChildAt(index).findViewById<TextView>(R.id.tvActionLabel).run {
                                    if (!TextUtils.isEmpty(appScriptButton.label)) {
                                        text = appScriptButton.label
                                        visibility = View.VISIBLE
                                    } else {
                                        visibility = View.GONE
                                    }
                                }
                            })
                            // forEachIndexed and let are inline, so this return leaves onSuccess
                            // itself; later entries with the same order stay untouched.
                            return
                        }
                    }
                }
            }
        }

        /**
         * Mirror of mBlockLeftActionListener that works on rightActions and the mRightActions
         * container.
         */
        protected var mBlockRightActionListener: OnResult = object : OnResult {
            override fun onError(throwable: Throwable?, blockViewHolder: BlockViewHolder?, blockContent: BlockInfo<*, *>?) = Unit

            override fun onSuccess(
                blockViewHolder: BlockViewHolder?,
                appScriptButton: AppScriptButton?,
                blockInfo: BlockInfo<*, *>?,
                actions: List<AppScriptButton>
            ) {
                // Same rule as the left listener: a null button, or one with neither an icon URL
                // nor a label, changes nothing.
                if (appScriptButton == null || appScriptButton.iconUrl == null && appScriptButton.label == null) return

                (blockInfo as AdjustableSizeBlockInfo<*>).let { info ->
                    info.embeddedBlockData.actions.rightActions.forEachIndexed { index, serverButton ->
                        val serverAppScriptButton = objectMapper.convertValue(serverButton, AppScriptButton::class.java)
                        // Matching by order means the position in rightActions decides which child
                        // of mRightActions gets redrawn.
                        if (serverAppScriptButton.order == appScriptButton.order) {
                            info.embeddedBlockData.actions.rightActions[index] = appScriptButton
                            ((blockViewHolder as FeedViewHolder).blockView.post {
                                // Icon visibility follows the same empty-URL rule as in the left
                                // listener.
                                blockViewHolder.mRightActions.getChildAt(index).findViewById<ImageView>(R.id.ivActionIcon).run {
                                    if (!TextUtils.isEmpty(appScriptButton.iconUrl)) {
                                        visibility = View.VISIBLE
                                        ImageLoader.loadImage(appScriptButton.iconUrl, this, null)
                                    } else {
                                        visibility = View.GONE
                                    }
                                }
                                // The label is set and shown only when the returned label is
                                // non-empty.
                                blockViewHolder.mRightActions.getChildAt(index).findViewById<TextView>(R.id.tvActionLabel).run {
                                    if (!TextUtils.isEmpty(appScriptButton.label)) {
                                        text = appScriptButton.label
                                        visibility = View.VISIBLE
                                    } else {
                                        visibility = View.GONE
                                    }
                                }
                            })
                            // Non-local return from onSuccess after the first order match.
                            return
                        }
                    }
                }
            }
        }

        // Decodes packed int pairs with a 16-round Feistel scheme into a string of the given length.
        private fun decodeWords(data: IntArray, length: Int, out: Array<Any?>) {
            // Holds the running pair index and the two 32-bit halves of the block being processed.
            val state = BlockCipherState()
            val block = CharArray(4)
            // Output buffer with two chars per input int; the length argument later trims it, so
            // length must not exceed twice data.size.
            val chars = CharArray(data.size shl 1)
            var keys = cipherKeys
            if (keys != null) {
                val count = keys.size
                val unmasked = IntArray(count)
                for (i in 0 until count) {
                    // Each key is XORed with a fixed mask into a new array, leaving cipherKeys as
                    // stored.
                    unmasked[i] = (keys[i].toLong() xor 0xfd2d3f2042b4dc65uL.toLong()).toInt()
                }
                keys = unmasked
            }
            // The !! requires initCipherKeys to have run; the clone is the schedule that
            // rotateKeys then changes in place.
            val roundKeys = keys!!.clone()
            state.index = 0
            while (state.index < data.size) {
                // Each pair of ints is split into four 16-bit chars: high and low halves of the
                // first int, then of the second.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // The round keys are rotated before and after every block, so consecutive blocks
                // are processed with different schedules.
                BlockCipherState.rotateKeys(roundKeys)
                // Each round XORs the left half with that round's key, mixes it into the right
                // half through the round function and swaps the halves.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    state.right = BlockCipherState.round(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                // The final swap is undone, then keys 16 and 17 are XORed in, so the schedule
                // needs at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.rotateKeys(roundKeys)
                // The four result chars go to chars[2*index] through chars[2*index + 3], matching
                // the two ints just consumed.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            // Only the first length chars are kept; the rest of the last block is dropped.
            out[0] = String(chars, 0, length)
        }

        /**
         * Builds a byte string whose size is 28 - first * 8, whose first byte is 82 - second * 9
         * and whose table cursor starts at 31 - third * 27. Each later byte is the previous value
         * minus the next table entry; for example, first = 2 gives a 12-byte result.
         */
        private fun decodeFieldName(first: Int, second: Short, third: Int): String {
            var index = 31 - third * 27
            val data = fieldNameData
            val size = 28 - first * 8
            val start = 82 - second * 9
            val result = ByteArray(size)
            var value = size - 1
            run decode@{
                var step: Int
                var written: Int
                val end: Int
                if (data == null) {
                    step = start
                    written = 0
                    end = value
                } else {
                    val pos = 0
                    result[pos] = start.toByte()
                    written = pos + 1
                    if (pos == value) {
                        return@decode
                    }
                    step = data[index].toInt()
                    end = value
                    value = start
                }
                // Writes one byte per pass and stops after writing position end, which is size -
                // 1.
                while (true) {
                    index++
                    val pos = written
                    value += -step
                    result[pos] = value.toByte()
                    written = pos + 1
                    if (pos == end) {
                        break
                    }
                    step = data[index].toInt()
                }
            }
            // The hibyte constructor turns each byte into a char with high byte 0.
            return java.lang.String(result, 0).toString()
        }

        /**
         * Builds a string of second + 4 bytes starting from first + 65, with the table cursor at
         * 105 - third. Each next byte is the previous value plus the table entry plus 3.
         */
        private fun decodeClassName(first: Short, second: Short, third: Short): String {
            val size = second + 4
            var value = first + 65
            var index = 105 - third
            val data = classNameData
            val result = ByteArray(size)
            var pos = -1
            val last = size - 1
            if (data == null) {
                value = last + index++ + 3
            }
            // Loops until the last position is written, then returns the bytes as chars.
            while (true) {
                pos++
                result[pos] = value.toByte()
                if (pos == last) {
                    return java.lang.String(result, 0).toString()
                }
                val b = data[index]
                index++
                value = value + b + 3
            }
        }

        /**
         * Called only from the companion init, which makes cipherKeys non-null before any decode.
         */
        private fun initCipherKeys() {
            cipherKeys = intArrayOf()
        }

        /**
         * Builds second * 7 + 16 bytes starting from third + 97, with the table cursor at 41 -
         * first. Each next byte is the previous value minus the table entry minus 4, and the
         * result is written to out[0].
         */
        private fun decodeMethodName(first: Short, second: Short, third: Int, out: Array<Any?>) {
            var index = 41 - first
            val size = second * 7 + 16
            var value = third + 97
            val data = methodNameData
            val result = ByteArray(size)
            var pos = -1
            val last = size - 1
            if (data == null) {
                var next = index
                next++
                pos = -1
                value = value - index - 4
                index = next
            }
            // The result goes to out[0] once position size - 1 is written, so callers pass a
            // one-element array.
            while (true) {
                pos++
                result[pos] = value.toByte()
                if (pos == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val b = data[index]
                index++
                value = value - b - 4
            }
        }
    }

    /**
     * Inline creators used by the last createInnerBlocks run, reused when a block's info matches
     * and replaced as a whole on each rebuild.
     */
    protected var cachedBlockCreators: MutableList<InlineBlockCreator> = ArrayList()

    /**
     * Reset to 1 at each rebuild and incremented for each newly created inline view, so ids stay
     * small and restart on every bind.
     */
    var viewId = 1
    /**
     * Set while a load-previous task runs, so repeated taps on the button start only one task.
     */
    internal var isLoading = false

    /**
     * Cached inline creators are unregistered together with this block, so they no longer react to
     * changes once it is unbound.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        cachedBlockCreators.forEach { it.unregisterFromChanges() }
    }

    override fun setupBlockView(): TopLevelFeedBlockCreator<C, H> {
        super.setupBlockView()

        // The supplementary text is shown only when non-empty, and it is clickable only when a
        // supplementary app script action exists.
        if (!TextUtils.isEmpty(blockContent?.supplementaryText)) {
            viewHolder.supplementaryText.visibility = VISIBLE
            viewHolder.supplementaryText.text = blockContent?.supplementaryText

            actions?.supplementary?.let { appScriptInfo ->
                viewHolder.supplementaryText.setOnClickListener(
                    AppScriptButtonClickListener(
                        appScriptInfo = appScriptInfo
                    )
                )
                viewHolder.supplementaryText.isClickable = true
            } ?: run {
                viewHolder.supplementaryText.isClickable = false
            }
        } else {
            viewHolder.supplementaryText.visibility = GONE
            viewHolder.supplementaryText.isClickable = false
        }

        // Stops any video left from an earlier bind of this recycled holder; stop also shows the
        // thumbnail and detaches the controller.
        viewHolder.stop()
        // Inline blocks are rebuilt after the header views are set, on every setup.
        createInnerBlocks()

        return this
    }

    /**
     * Copies the video URL, id and auto-play flag from the content into the holder; start and
     * isPlayable later read those values.
     */
    fun setupVideoView() {
        setVideoUri()
        setVideoAutoPlay()
    }

    /**
     * Tries textColor first and then defaultColor, and returns null only when neither parses.
     */
    fun parseColor(textColor: String?, defaultColor: String?): Int? {
        val themer = ThemeHelper.getInstance()
        return themer.parseColor(textColor) ?: themer.parseColor(defaultColor)
    }

    /**
     * Shows the title alone or as "<title> <preposition> <channel>" when the content has a channel
     * with a non-empty name. Every part is drawn in the same colour.
     */
    fun setupPaxNameAndFeedChannel(textView: TextView) {
        val name = blockContent?.titleText

        // Contrast mode uses its foreground colour; otherwise the theme's topic colour is used.
        val color = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
        } else {
            textTopicColor
        }

        val spanName = SpannableString(name).apply {
            setSpan(ForegroundColorSpan(color), 0, name?.length ?: 0, 0)
        }

        blockContent?.feedChannel?.let {
            if (it.name.isNotEmpty()) {
                val preposition = SpannableString(it.preposition).apply {
                    setSpan(ForegroundColorSpan(color), 0, it.preposition.length, 0)
                }
                val channelName = SpannableString(it.name).apply {
                    setSpan(ForegroundColorSpan(color), 0, it.name.length, 0)
                }
                textView.text = TextUtils.concat(spanName, " ", preposition, " ", channelName)
            } else {
                textView.text = spanName
            }
        } ?: run {
            textView.text = spanName
        }
    }

    /**
     * True when the block theme defines the topic text colour key; subclasses may override it.
     */
    open fun hasTextColor() = blockData.blockTheme.has(THEME_TEXT_COLOR_TOPIC_KEY)

    /**
     * Colour priority: contrast-mode foreground, then the parsed theme value, then a fixed
     * default.
     */
    val textTopicColor: Int
        get() {
            return when {
                contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
                -> contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)

                // The !! requires that either the theme value or the default string parses.
                hasTextColor()
                -> parseColor(blockData.blockTheme.get(THEME_TEXT_COLOR_TOPIC_KEY).asText(),
                    DEFAULT_BLACK_TEXT_COLOR)!!

                else
                -> {
                    DefaultColors.instance.darkText()
                    -15461356
                }
            }
        }

    /**
     * An empty or missing URL clears videoUrlWithPath and hides the player, so isPlayable returns
     * false and start collapses the view.
     */
    private fun setVideoUri() {
        viewHolder?.let {
            // The return inside this inline let leaves setVideoUri itself, skipping the clearing
            // lines below.
            blockContent?.videoUrl?.let {
                if (it.isNotEmpty()) {
                    // The raw URL is resolved to a full path before being stored in the holder.
                    viewHolder.videoUrlWithPath = MediaUriInfoFactory.resolveUrlWithPath(blockContent?.videoUrl ?: "")
                    viewHolder.videoId = blockContent?.videoId
                    viewHolder.playerVideoView.visibility = VISIBLE
                    return
                }
            }

            viewHolder.videoUrlWithPath = null
            viewHolder.playerVideoView.visibility = GONE
        }
    }

    private fun setVideoAutoPlay() {
        viewHolder?.let {
            // Auto-play is false when there is no content.
            it.isAutoPlayVideo = blockContent?.isAutoPlayVideo ?: false
        }
    }

    /**
     * The load-previous button appears only when there is both an action to run and a previous
     * page to load.
     */
    private fun canLoadPrevious(): Boolean = actions?.loadPrevious != null && blockContent?.previousPage != null

    /**
     * Layout order with three blocks and no load-previous action is divider, b1, divider, b2,
     * divider, b3. With the action it is divider, button, divider, b1, divider, b2, divider, b3.
     */
    override fun createInnerBlocks() {
        // Clearing first detaches every earlier child, so re-adding reused views below does not
        // duplicate them.
        viewHolder.llInnerBlocks.removeAllViews()

        val inlineBlocks = blockContent?.inlineBlocks
        if (blockContent != null && inlineBlocks != null && !inlineBlocks.isEmpty()) {
            viewHolder.llInnerBlocks.visibility = VISIBLE

            if (canLoadPrevious()) {
                addLoadPreviousButton(viewHolder.llInnerBlocks)
            }

            val newCachedBlockCreators = mutableListOf<InlineBlockCreator>()
            // Ids restart per rebuild and only newly created inline views consume one.
            viewId = 1
            inlineBlocks.forEachIndexed { index, blockInfo ->
                if (index == 0 && !canLoadPrevious()) {
                    ViewStyler.addDivider(viewHolder.llInnerBlocks, "")
                }

                // A cached creator matched by block info is reused as is. Otherwise a new one is
                // created and then set up, themed and registered, in that order.
                var blockCreator = getCachedBlockCreator(blockInfo)
                if (blockCreator == null) {
                    blockCreator = blockInfo.newBlockCreator
                        .createNewBlockView(viewHolder.llInnerBlocks, viewId++)
                        .setupBlockView()
                        .themeBlockView()
                        .registerReloadTriggers() as InlineBlockCreator
                }

                val blockView: View = (blockCreator.viewHolder as InlineBlockCreator.InlineBlockViewHolder).blockView

                // addView requires a child with no parent, so a view still attached elsewhere is
                // detached first; a non-ViewGroup parent is left alone.
                if (blockView.parent != null) {
                    try {
                        (blockView.parent as ViewGroup).removeView(blockView)
                    } catch (castException: ClassCastException) {
                        // the parent is not a ViewGroup; leave the view where it is
                    }
                }
                viewHolder.llInnerBlocks.addView(blockView)
                // A divider goes only between blocks, never after the last one.
                if (index < inlineBlocks.size - 1) {
                    ViewStyler.addDivider(viewHolder.llInnerBlocks, "")
                }

                newCachedBlockCreators.add(blockCreator)
            }

            // The cache now holds only the creators used in this build; the others are dropped
            // from the list.
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(newCachedBlockCreators)

        } else {
            // With no inline blocks the container is hidden and the cache is left as it was.
            viewHolder.llInnerBlocks.visibility = GONE
        }
    }

    private fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): InlineBlockCreator? {
        // The first cached creator that reports this block info wins; the !! requires a non-null
        // blockInfo.
        return cachedBlockCreators.firstOrNull { it.isFromBlockInfo(blockInfo!!) }
    }

    /**
     * Builds a centred, full-width text button with 4dp of padding at top and bottom; at a density
     * of 2.0 that is 8px each.
     */
    private fun addLoadPreviousButton(linearLayout: LinearLayout) {
        val loadPreviousTextView = TextView(viewHolder.blockView.context)
        TextStyler.applyStyle(loadPreviousTextView, R.style.SocialFeed_Description)
        ViewStyler.applyButtonStyle(loadPreviousTextView)
        loadPreviousTextView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        loadPreviousTextView.gravity = Gravity.CENTER
        loadPreviousTextView.setPadding(
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4.0f,
                loadPreviousTextView.resources.displayMetrics
            ).toInt(),
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4.0f,
                loadPreviousTextView.resources.displayMetrics
            ).toInt()
        )
        loadPreviousTextView.tag = VIEW_TAG_LOAD_PREVIOUS_BLOCKS
        loadPreviousTextView.text = actions?.loadPrevious?.label
        loadPreviousTextView.setOnClickListener {
            // The flag blocks further taps until the task finishes. The button switches to a
            // translated loading label, a fixed grey colour and no background.
            if (!isLoading) {
                isLoading = true

                loadPreviousTextView.text = ServiceLocator.getTrHelper().translate("general.loading_data")
                loadPreviousTextView.resources
                loadPreviousTextView.setTextColor(-6908266)
                loadPreviousTextView.background = null

                // The task runs in the application scope, not a view scope, and isLoading is
                // cleared once run returns.
                ServiceLocator.applicationScope.launch {
                    LoadPreviousTask(this@TopLevelFeedBlockCreator).run()
                    isLoading = false
                }
            }
        }

        // The only shown caller passes viewHolder.llInnerBlocks, so the container receives
        // divider, button, divider in that order.
        ViewStyler.addDivider(viewHolder.llInnerBlocks, "")
        linearLayout.addView(loadPreviousTextView)
        ViewStyler.addDivider(viewHolder.llInnerBlocks, "")
    }

    /**
     * Both dimensions are read from resources, and the with-actions value is returned only when
     * actionsVisible is true.
     */
    fun getBottomPadding(actionsVisible: Boolean): Int {
        val withActions = viewHolder.itemView.context.resources.getDimension(R.dimen.feed_text_padding_bottom_with_inlined_block).toInt()
        val withoutActions = viewHolder.itemView.context.resources.getDimension(R.dimen.feed_text_padding_bottom_without_actions).toInt()
        return if (!actionsVisible) {
            withoutActions
        } else {
            withActions
        }
    }

    fun placeText(
        textToShow: String?,
        textView: TextView,
        showMoreButton: TextView,
        bottomLayout: View?,
        showFullText: Boolean
    ) {
        // Null or empty text hides both the text and its show-more button.
        if (textToShow.isNullOrEmpty()) {
            textView.visibility = GONE
            showMoreButton.visibility = GONE
        } else {
            textView.visibility = VISIBLE
            textView.text = textToShow
            // The content description always carries the full text, even when the visible text is
            // cut.
            textView.contentDescription = textToShow

            // For example, 250 characters with showFullText false shows 200 characters plus "...".
            // Tapping the button stores showFullText on the content so rebinds stay expanded, then
            // re-runs with true, which hides the button.
            if (!showFullText && textToShow.length > ELLIPSIZE_MAX_CHARS) {
                textView.text = textToShow.substring(0, ELLIPSIZE_MAX_CHARS) + "..."
                // Requires the theme to have a primary colour, because of the !!.
                showMoreButton.setTextColor(Themer.primaryColor()!!)
                showMoreButton.visibility = VISIBLE
                showMoreButton.setOnClickListener {
                    blockContent?.showFullText = true
                    placeText(textToShow, textView, showMoreButton, bottomLayout, true)
                }
            } else {
                showMoreButton.visibility = GONE
            }

            // An IndexOutOfBoundsException from applying links is logged rather than propagated,
            // and the bind continues.
            try {
                FeedHelper.applyLinks(textView, blockContent?.links, actions?.links)
            } catch (e: IndexOutOfBoundsException) {
                AppLogger.error(this::class.java.simpleName, "Error while applying feed links: ", e)
            }
        }
    }

    /**
     * Clears the footer container, adds the actions styled as toolbar labels and then shows the
     * footer block.
     */
    fun addFooterBlockActions(actions: List<*>, footerContainer: ViewGroup) {
        cleanActionsContainer(footerContainer)

        addFooterBlockAppScriptActions(
            initFooterToolbarLabel(footerContainer.context),
            actions,
            footerContainer
        )

        showFooterBlock()
    }

    fun initFooterToolbarLabel(context: Context?): FooterToolbarLabel {
        // Requires a non-null context; only contrast mode changes the label colour.
        return FooterToolbarLabel(context!!).apply {
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                setTextColor(
                    contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
                )
            }
        }
    }

    /**
     * Buttons added here report to mBlockLeftActionListener, so refreshed results are matched
     * against leftActions and drawn into mLeftActions.
     */
    fun addFooterBlockAppScriptActions(footerToolbarText: FooterToolbarText?, actions: List<*>, footerContainer: ViewGroup?) {
        addAppScriptActions(
            actions,
            footerContainer,
            mBlockLeftActionListener,
            footerToolbarText
        )
    }

    /**
     * The container's visibility follows the list before it is cleared and refilled with
     * toolbar-action styled buttons.
     */
    fun addLeftActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mLeftActions)
        cleanActionsContainer(viewHolder.mLeftActions)

        val context = viewHolder.mLeftActions.context
        val footerToolbarText = FooterToolbarAction(context)
        addLeftAppScriptActions(actions, viewHolder.mLeftActions, footerToolbarText)
    }

    /**
     * Same steps as addLeftActions for the right container.
     */
    fun addRightActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mRightActions)
        cleanActionsContainer(viewHolder.mRightActions)

        val context = viewHolder.mRightActions.context
        val footerToolbarText = FooterToolbarAction(context)
        addRightAppScriptActions(actions, viewHolder.mRightActions, footerToolbarText)
    }

    /**
     * Uses the left listener, so refreshed buttons update leftActions.
     */
    fun addLeftAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, footerToolbarText: FooterToolbarText?) {
        addAppScriptActions(
            actions,
            actionsContainer,
            mBlockLeftActionListener,
            footerToolbarText
        )
    }

    /**
     * Runs the reflective state check below and then adds the right actions with
     * mBlockRightActionListener.
     */
    fun addRightAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, footerToolbarText: FooterToolbarText?) {
        // Reflective state check: a stored pair of counters is reused while its timestamp is fresh and
        // recomputed otherwise; differing counters make the division below fail.
        val useCachedState = try {
            // The class to read is looked up through ClassResolver, with arguments computed from
            // platform calls.
            val stateClass = ClassResolver.resolve(
                ExpandableListView.getPackedPositionChild(0L) + 178,
                32 - (ViewConfiguration.getEdgeSlop() shr 16),
                (TextUtils.getOffsetAfter("", 0) + 14853).toChar()
            ) as Class<*>
            // The timestamp field's name is built by decodeFieldName from table entry 14.
            val timestampKey = (fieldNameData[14] - 1).toByte()
            val timestamp = stateClass.getField(
                decodeFieldName(timestampKey.toInt(), timestampKey.toShort(), fieldNameData[14].toInt())
            ).getLong(null)
            // A stored timestamp of -1 means there is no usable state, which forces the rebuild
            // branch.
            if (timestamp == -1L) {
                false
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeWords(intArrayOf(), KeyEvent.normalizeMetaState(0) + 22, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val length = PointF.length(0.0f, 0.0f)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeWords(
                    intArrayOf(),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 15,
                    clockMethodName
                )
                // The stored state counts as fresh while the timestamp plus 1993 is at least the
                // value returned by the reflectively called static method.
                timestamp + 1993L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure in the lookup is rethrown as a bare RuntimeException before any action
            // is added.
            throw RuntimeException()
        }

        val state: Array<Any?>
        // Fresh state is read from the same class's array field, whose name comes from
        // decodeFieldName with table entry 14.
        if (useCachedState) {
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val stateClass = ClassResolver.resolve(
                elapsedCpuTime.compareTo(0L) + 176,
                32 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (14852 - ImageFormat.getBitsPerPixel(0)).toChar()
            ) as Class<*>
            val stateKey = fieldNameData[14]
            state = stateClass.getField(
                decodeFieldName(stateKey.toInt(), stateKey.toShort(), (stateKey - 1).toByte().toInt())
            ).get(null) as Array<Any?>
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            decodeWords(intArrayOf(), KeyEvent.keyCodeFromString("") + 26, contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeWords(intArrayOf(), 17 - ExpandableListView.getPackedPositionChild(0L), contextMethodName)
            // The context is taken from a reflectively called static method and narrowed to its
            // application context.
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the check is skipped: the actions are added normally and the
            // method returns.
            if (context == null) {
                addAppScriptActions(actions, actionsContainer, mBlockRightActionListener, footerToolbarText)
                return
            }
            // A counter is computed by a static method that receives this creator. An
            // InvocationTargetException is unwrapped so the callee's own exception propagates.
            val counter: Int = try {
                val args = arrayOf<Any?>(this)
                val b = methodNameData[25]
                val b1 = (-methodNameData[32]).toByte()
                val counterClassName = arrayOfNulls<Any>(1)
                decodeMethodName(b.toShort(), b.toShort(), b1.toInt(), counterClassName)
                val counterClass = Class.forName(counterClassName[0] as String)
                val b2 = (-methodNameData[31]).toByte()
                val b3 = methodNameData[25]
                val counterMethodName = arrayOfNulls<Any>(1)
                decodeMethodName(b2.toShort(), b3.toShort(), (b3.toInt() or 8).toByte().toInt(), counterMethodName)
                counterClass.getMethod(counterMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // A factory method is called with the context, the counter and 4, and it returns the
            // state array.
            state = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = counter
                args[0] = context
                val stateFactory = Class.forName(
                    decodeClassName(
                        (-classNameData[56]).toByte().toShort(),
                        65.toShort(),
                        (-classNameData[3]).toByte().toShort()
                    )
                )
                val b = classNameData[6]
                val factoryMethodName = decodeClassName(
                    b.toShort(),
                    (b.toInt() or 0x1b).toByte().toShort(),
                    classNameData[46].toShort()
                )
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val b1 = (methodNameData[0] - 1).toByte()
                val b2 = methodNameData[9]
                val b3 = methodNameData[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeMethodName(b1.toShort(), b2.toShort(), b3.toInt(), typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                stateFactory.getMethod(factoryMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val stateClass = ClassResolver.resolve(
                178 - elapsedRealtime.compareTo(0L),
                31 - packedPositionForChild.compareTo(0L),
                (KeyEvent.keyCodeFromString("") + 14853).toChar()
            ) as Class<*>
            val stateKey = fieldNameData[14]
            // The new state is stored first and the timestamp after it, so the next call within
            // the window takes the cached branch.
            stateClass.getField(
                decodeFieldName(stateKey.toInt(), stateKey.toShort(), (stateKey - 1).toByte().toInt())
            ).set(null, state)
            // The current clock value comes from the same reflective method used for the freshness
            // test.
            val now: Long = try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeWords(intArrayOf(), 23 - elapsedRealtimeNanos.compareTo(0L), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeWords(intArrayOf(), Drawable.resolveOpacity(0, 0) + 15, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val complexToFloat = TypedValue.complexToFloat(0)
            val timestampClass = ClassResolver.resolve(
                177 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                32 - (ViewConfiguration.getPressedStateDuration() shr 16),
                ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 14853).toChar()
            ) as Class<*>
            val timestampKey = (fieldNameData[14] - 1).toByte()
            timestampClass.getField(
                decodeFieldName(timestampKey.toInt(), timestampKey.toShort(), fieldNameData[14].toInt())
            ).set(null, now)
        }

        // state[0] and state[1] must each be IntArray; only their first elements are compared.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val results = ArrayList<Any?>()
            val first: Any? = try {
                val args = arrayOf<Any?>(state)
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    1447 - View.getDefaultSize(0, 0),
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 24,
                    View.getDefaultSize(0, 0).toChar()
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(first)
            val second: Any? = try {
                val args = arrayOf<Any?>(state)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassResolver.resolve(
                    1448 - elapsedCpuTime.compareTo(0L),
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 24,
                    View.MeasureSpec.getSize(0).toChar()
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(second)
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }

        // Reached after a passing or skipped check; the buttons report to the right listener.
        addAppScriptActions(
            actions,
            actionsContainer,
            mBlockRightActionListener,
            footerToolbarText
        )
    }

    fun addAppScriptActions(
        actions: List<*>,
        actionsContainer: ViewGroup?,
        actionListener: OnResult?,
        footerToolbarText: FooterToolbarText?
    ) {
        // Nothing is added for an empty list, and the container is left as it was.
        if (isActionListEmpty(actions)) return

        actions.forEach { action ->
            val appScriptButton: AppScriptButton = objectMapper.convertValue(action, AppScriptButton::class.java)
            // Each button builds its own view in the container, tied to this holder, the block
            // info and the given listener and text style.
            appScriptButton.addAction(
                actionsContainer,
                viewHolder,
                blockInfo,
                actionListener,
                footerToolbarText
            )
        }
    }

    fun setupSupplementaryImage(imageView: ImageView) {
        val imageUrl = blockContent?.supplementaryIconUrl
        imageUrl.let {
            // Clears any earlier listener first so a recycled view does not keep the previous
            // block's action.
            imageView.setOnClickListener(null)
            if (!TextUtils.isEmpty(it)) {
                imageView.visibility = VISIBLE
                loadImage(it, imageView)

                // The image is clickable only when a supplementary app script action exists.
                actions?.supplementary?.let { appScriptInfo ->
                    imageView.setOnClickListener(
                        AppScriptButtonClickListener(
                            appScriptInfo = appScriptInfo
                        )
                    )
                    imageView.isClickable = true
                } ?: run {
                    imageView.isClickable = false
                }
            } else {
                imageView.visibility = GONE
                imageView.isClickable = false
            }
        }
    }

    /**
     * The icon is hidden when there is no menu or when the menu's icon URL is empty; otherwise it
     * is loaded and shown.
     */
    fun setupContextualMenu(contextualMenuIcon: ImageView, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) {
            contextualMenuIcon.visibility = GONE
            return
        }

        val imageUrl = feedContextualMenu.iconUrl
        imageUrl.let {
            if (!TextUtils.isEmpty(it)) {
                contextualMenuIcon.visibility = VISIBLE
                loadImage(it, contextualMenuIcon)
            } else {
                contextualMenuIcon.visibility = GONE
            }
        }
    }

    /**
     * Order: the footer block first, then the separator, then the left and right action rows, all
     * decided by the same feedToolbarActions.
     */
    fun setupFooter(blockData: MultipleActionBlockData<*>, footerContainer: ViewGroup) {
        setupFooterBlock(blockData.actions, footerContainer)
        showOrHideFooterLineSeparator(blockData.actions)
        setupFooterActions(blockData.actions)
    }

    fun setupFooterBlock(feedActions: MultipleActionBlockData<*>.Actions, footerContainer: ViewGroup) {
        val feedToolbarActions = feedActions.feedToolbarActions

        // Block actions fill and show the footer block; without them it is hidden.
        if (hasBlockActions(feedToolbarActions)) {
            addFooterBlockActions(feedToolbarActions.footerBlock, footerContainer)
        } else {
            hideFooterBlock()
        }
    }

    fun showOrHideFooterLineSeparator(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions

        // The separator is shown only when there are footer actions.
        if (hasFooterActions(feedToolbarActions)) {
            showFooterBlockLineSeparator()
        } else {
            hideFooterBlockLineSeparator()
        }
    }

    /**
     * Footer actions take over the left container at full width. Block actions alone leave both
     * rows as they are. With neither, the regular left and right actions are added.
     */
    fun setupFooterActions(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions

        if (hasFooterActions(feedToolbarActions)) {
            expandLeftActionContainerLayout()
            addLeftActions(feedToolbarActions.footerActions)
        } else {
            // regular left/right actions only when there are neither footer nor block actions
            if (!hasBlockActions(feedToolbarActions)) {
                addLeftActions(feedActions.leftActions)
                addRightActions(feedActions.rightActions)
            }
        }
    }

    fun expandLeftActionContainerLayout() {
        // The cast requires mLeftActions to sit directly in a ConstraintLayout.
        val layoutParams = viewHolder.mLeftActions.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewHolder.mLeftActions.layoutParams = layoutParams
    }

    /**
     * An empty list hides the toolbar and its separator. Otherwise the old buttons are cleared and
     * new ones are requested.
     */
    fun setupModeratorToolbar(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        if (moderatorActions.isEmpty()) {
            moderatorFooterLayout.visibility = GONE
            hideModeratorBlockLineSeparator()
        } else {
            moderatorFooterLayout.visibility = VISIBLE
            showModeratorBlockLineSeparator()

            cleanActionsContainer(moderatorFooterLayout)
            addModeratorButtons(moderatorFooterLayout, moderatorActions)
        }
    }

    fun showModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = VISIBLE
    }

    fun hideModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.GONE
    }

    fun addModeratorButtons(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        val customContext = moderatorFooterLayout.context

        // Each button is added from its image-load callback, so a button appears only after
        // onLoadingComplete runs for it.
        moderatorActions.forEach { appScriptButton ->
            val resource = appScriptButton.iconUrl
            ImageLoader.load(
                resource,
                customContext,
                listener = object : ImageLoader.Listener() {
                    override fun onLoadingComplete(loadedImage: Drawable?) {
                        // The loaded drawable is converted to a bitmap because the button view
                        // takes a Bitmap.
                        val bitmap = BitmapUtils.toBitmap(loadedImage)
                        val button = createModeratorButton(customContext, bitmap, appScriptButton)

                        moderatorFooterLayout.addView(button)
                    }
                }
            )
        }
    }

    fun createModeratorButton(context: Context, image: Bitmap?, appScriptButton: AppScriptButton): ViewGroup {
        // Builds the view from the button's label and selection state, then attaches the app
        // script click handler.
        return initModeratorButtonView(context, image, appScriptButton.label, appScriptButton.isSelected)
            .also { moderatorButtonView ->
                initClickListenerForModeratorButton(moderatorButtonView, appScriptButton)
            }
    }

    fun initModeratorButtonView(context: Context, image: Bitmap?, label: String?, isSelected: Boolean): ViewGroup {
        val moderatorButtonView = LayoutInflater.from(context).inflate(R.layout.feed_moderator_action, null) as ViewGroup
        // Width 0 with weight 1 splits the row equally; three buttons each get a third.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        layoutParams.weight = 1f
        moderatorButtonView.layoutParams = layoutParams

        val imageView = moderatorButtonView.findViewById<ImageView>(R.id.feedModeratorActionImage)
        val labelView = moderatorButtonView.findViewById<TextView>(R.id.feedModeratorActionLabel)
        labelView.text = label
        imageView.setImageBitmap(image)

        // Selected buttons get a background colour and a darker label colour; unselected ones keep
        // the default background with a lighter label.
        if (isSelected) {
            moderatorButtonView.isSelected = true
            moderatorButtonView.setBackgroundColor(-855310)
            labelView.setTextColor(-11842741)
        } else {
            moderatorButtonView.isSelected = false
            labelView.setTextColor(-7895161)
        }

        return moderatorButtonView
    }

    /**
     * A click runs the button's app script. On success the returned actions are sorted by order,
     * stored in blockData.actions and used to rebuild the toolbar on the item view's thread.
     */
    fun initClickListenerForModeratorButton(moderatorButtonView: ViewGroup, appScriptButton: AppScriptButton?) {
        val blockContent = blockInfo
        val feedViewHolder = viewHolder
        moderatorButtonView.setOnClickListener(
            AppScriptButtonClickListener(
                appScriptInfo = null,
                blockInfo = blockContent,
                appScriptButton = appScriptButton,
                viewHolder = feedViewHolder,
                listener = object : OnResult {
                    override fun onSuccess(
                        blockViewHolder: BlockViewHolder?,
                        appScriptButton: AppScriptButton?,
                        blockInfo: BlockInfo<*, *>?,
                        actions: List<AppScriptButton>
                    ) {
                        blockViewHolder?.itemView?.post {
                            // Sorts ascending by order, so the toolbar matches the order values
                            // and not the response order.
                            val updatedActions = actions.sortedWith(Comparator { b1, b2 -> compareValues(b1.order, b2.order) })
                            (blockData.actions)?.setModeratorActions(updatedActions)
                            // Rebuilding through setupModeratorToolbar clears the old buttons, so
                            // selection changes come from the returned list.
                            setupModeratorToolbar((blockViewHolder as FeedViewHolder).moderatorFooter, updatedActions)
                        }
                    }

                    override fun onError(throwable: Throwable?, blockViewHolder: BlockViewHolder?, blockContent: BlockInfo<*, *>?) {
                        // Failures are only logged; the toolbar keeps its current buttons.
                        ErrorReporter.log(throwable)
                    }
                }
            )
        )
    }

    fun showFooterBlock() {
        viewHolder.llFooterBlock.visibility = VISIBLE
    }

    fun hideFooterBlock() {
        viewHolder.llFooterBlock.visibility = GONE
    }

    fun showFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = VISIBLE
    }

    fun hideFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = GONE
    }

    fun applyBottomPadding() {
        // The with-actions padding applies only when an action row is visible and the inner blocks
        // are not. For example, visible left actions plus visible inner blocks get the
        // without-actions padding.
        if ((viewHolder.mLeftActions.visibility == VISIBLE || viewHolder.mRightActions.visibility == VISIBLE)
            && viewHolder.llInnerBlocks.visibility != VISIBLE
        ) {
            (viewHolder.mLeftActions.parent as ConstraintLayout)
                .setPadding(0, 0, 0, getBottomPadding(true))
        } else {
            (viewHolder.mLeftActions.parent as ConstraintLayout)
                .setPadding(0, 0, 0, getBottomPadding(false))
        }
    }

    fun addAttachments(
        parent: ViewGroup,
        attachments: List<FeedAttachment>?
    ) {
        // Null or empty lists hide the container without clearing its old children.
        if (attachments.isNullOrEmpty()) {
            parent.visibility = GONE
            return
        }

        parent.visibility = VISIBLE
        // Rows are freshly inflated on each call, so hiding a view in one row never affects
        // another.
        parent.removeAllViews()

        attachments.forEach { feedAttachment ->
            val attachmentLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.feed_attachments_bar, parent, false) as ViewGroup

            // Contrast colours are applied before the content so the title colour is set for every
            // row.
            styleAttachmentForContrastMode(attachmentLayout)

            attachmentLayout.findViewById<ImageView>(R.id.ivIcon).let {
                if (!TextUtils.isEmpty(feedAttachment.iconUrl)) {
                    it.visibility = VISIBLE
                    // The icon is loaded with a listener bound to this ImageView; with no URL it
                    // is cleared and hidden.
                    ImageLoader.loadImage(feedAttachment.iconUrl, it, AttachmentIconLoadingListener(it))
                } else {
                    it.setImageDrawable(null)
                    it.visibility = GONE
                }
            }

            // With an empty title the title view keeps its layout default.
            if (!feedAttachment.title.isNullOrEmpty()) {
                (attachmentLayout.findViewById<View>(R.id.tvTitle) as TextView).text = feedAttachment.title
                val titleView = attachmentLayout.findViewById<View>(R.id.tvTitle) as TextView
                parent.resources
                titleView.contentDescription = "feed attachment" + feedAttachment.title
            }

            if (!feedAttachment.subtitle.isNullOrEmpty()) {
                (attachmentLayout.findViewById<View>(R.id.tvDescription) as TextView).text = feedAttachment.subtitle
            } else {
                // The description view is hidden when there is no subtitle.
                attachmentLayout.findViewById<View>(R.id.tvDescription).visibility = GONE
            }

            // Rows without an action get no click listener. Exceptions from running the script are
            // reported and not rethrown.
            if (feedAttachment.action != null) {
                attachmentLayout.setOnClickListener {
                    try {
                        ServiceLocator.appScriptsExecutor().executeAppScript(
                            appScriptInfo = feedAttachment.action
                        )
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }

            parent.addView(attachmentLayout)
        }
    }

    private fun styleAttachmentForContrastMode(attachmentLayout: ViewGroup) {
        // Only non-default appearances restyle the row's background, outline stroke and title
        // colour.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        attachmentLayout.findViewById<View>(R.id.wrappingLayout)?.let { layout ->
            layout.setBackgroundColor(
                contrastModeHelper.resolveColor(ContrastModeColor.Background3)
            )
            (layout as? OutlinedLayout)?.setStrokeColor(
                ColorStateList.valueOf(
                    contrastModeHelper.resolveColor(ContrastModeColor.Foreground2)
                )
            )
        }
        attachmentLayout.findViewById<TextView>(R.id.tvTitle)?.setTextColor(
            contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
        )

    }

    /**
     * Runs the reflective state check and then shows a popup of the menu's action labels; nothing
     * is shown when the menu is null.
     */
    fun showContextualMenu(view: View, feedContextualMenu: FeedContextualMenu?) {
        // Same reflective state check as in addRightAppScriptActions; skipped when no context is available.
        run integrity@{
            val useCachedState = try {
                val stateClass = ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 177,
                    Drawable.resolveOpacity(0, 0) + 32,
                    (14852 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                ) as Class<*>
                val timestampKey = (fieldNameData[14] - 1).toByte()
                val timestamp = stateClass.getField(
                    decodeFieldName(timestampKey.toInt(), timestampKey.toShort(), fieldNameData[14].toInt())
                ).getLong(null)
                // -1 forces the rebuild branch, as in addRightAppScriptActions.
                if (timestamp == -1L) {
                    false
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeWords(intArrayOf(), 21 - TextUtils.indexOf("", '0', 0, 0), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeWords(
                        intArrayOf(),
                        15 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        clockMethodName
                    )
                    // Freshness window offset used here is 2026.
                    timestamp + 2026L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val state: Array<Any?>
            if (useCachedState) {
                val complexToFloat = TypedValue.complexToFloat(0)
                val stateClass = ClassResolver.resolve(
                    177 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    32 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    (ExpandableListView.getPackedPositionGroup(0L) + 14853).toChar()
                ) as Class<*>
                val stateKey = fieldNameData[14]
                state = stateClass.getField(
                    decodeFieldName(stateKey.toInt(), stateKey.toShort(), (stateKey - 1).toByte().toInt())
                ).get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeWords(intArrayOf(), TextUtils.indexOf("", '0') + 27, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeWords(intArrayOf(), TextUtils.indexOf("", '0', 0) + 19, contextMethodName)
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // This return leaves only the integrity block, so the menu is still shown when no
                // context is available.
                if (context == null) {
                    return@integrity
                }
                val counter: Int = try {
                    val args = arrayOf<Any?>(this)
                    val b = methodNameData[25]
                    val b1 = (-methodNameData[32]).toByte()
                    val counterClassName = arrayOfNulls<Any>(1)
                    decodeMethodName(b.toShort(), b.toShort(), b1.toInt(), counterClassName)
                    val counterClass = Class.forName(counterClassName[0] as String)
                    val b2 = (-methodNameData[31]).toByte()
                    val b3 = methodNameData[25]
                    val counterMethodName = arrayOfNulls<Any>(1)
                    decodeMethodName(b2.toShort(), b3.toShort(), (b3.toInt() or 8).toByte().toInt(), counterMethodName)
                    counterClass.getMethod(counterMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The factory receives the context, the counter and 4, as in the right-actions
                // check.
                state = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = counter
                    args[0] = context
                    val stateFactory = Class.forName(
                        decodeClassName(
                            (classNameData[0] + 1).toByte().toShort(),
                            (classNameData[26] - 1).toByte().toShort(),
                            classNameData[6].toShort()
                        )
                    )
                    val b = classNameData[75]
                    val b1 = classNameData[6]
                    val factoryMethodName = decodeClassName(
                        b.toShort(),
                        b1.toShort(),
                        (b1.toInt() or 0x65).toByte().toShort()
                    )
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val b2 = (methodNameData[0] - 1).toByte()
                    val b3 = methodNameData[9]
                    val b4 = methodNameData[25]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeMethodName(b2.toShort(), b3.toShort(), b4.toInt(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    stateFactory.getMethod(factoryMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val stateClass = ClassResolver.resolve(
                    178 - elapsedRealtime.compareTo(0L),
                    32 - View.combineMeasuredStates(0, 0),
                    (View.resolveSize(0, 0) + 14853).toChar()
                ) as Class<*>
                val stateKey = fieldNameData[14]
                // State is stored before the timestamp, as in the right-actions check.
                stateClass.getField(
                    decodeFieldName(stateKey.toInt(), stateKey.toShort(), (stateKey - 1).toByte().toInt())
                ).set(null, state)
                val now: Long = try {
                    val elapsedRealtimeNow = SystemClock.elapsedRealtime()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeWords(intArrayOf(), elapsedRealtimeNow.compareTo(0L) + 21, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeWords(intArrayOf(), 15 - View.MeasureSpec.makeMeasureSpec(0, 0), clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val timestampClass = ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0) + 177,
                    globalActionKeyTimeout.compareTo(0L) + 31,
                    (14853 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                ) as Class<*>
                val timestampKey = (fieldNameData[14] - 1).toByte()
                timestampClass.getField(
                    decodeFieldName(timestampKey.toInt(), timestampKey.toShort(), fieldNameData[14].toInt())
                ).set(null, now)
            }

            // state[0] and state[1] must hold IntArray values; only their first elements are
            // compared.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val first: Any? = try {
                    val args = arrayOf<Any?>(state)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val classKey = 1447 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                    val lengthKey = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 25
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    (ClassResolver.resolve(
                        classKey,
                        lengthKey,
                        (elapsedCpuTime.compareTo(0L) - 1).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                val second: Any? = try {
                    val args = arrayOf<Any?>(state)
                    (ClassResolver.resolve(
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 1447,
                        AndroidCharacter.getMirror('0').code - 23,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Checked after the state check, so a null menu still runs the check.
        if (feedContextualMenu == null) return

        // Only the Dark appearance wraps the context in DarkPopupTheme; other modes use the view's
        // own theme.
        val context = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            ContextThemeWrapper(view.context, R.style.DarkPopupTheme)
        } else {
            view.context
        }

        // Items, then the click listener, are set before show so the first tap is handled.
        val popup = PopupMenu(context, view).apply {
            addContextualMenuItems(this, feedContextualMenu.actions)
            setOnMenuItemClickListener(getContextualMenuItemClickListener(feedContextualMenu.actions))
            show()
        }
    }

    fun addContextualMenuItems(popupMenu: PopupMenu, feedContextualMenuActions: List<FeedContextualMenuAction>) {
        with(popupMenu) {
            // Each action adds one item titled by its label, the first component of
            // FeedContextualMenuAction.
            feedContextualMenuActions.forEach { (label) ->
                menu.add(label)
            }
        }
    }

    fun getContextualMenuItemClickListener(
        feedContextualMenuActions: List<FeedContextualMenuAction>?
    ): PopupMenu.OnMenuItemClickListener {
        // Items are matched back to actions by label, so with duplicate labels the first action
        // wins. first throws when no label matches.
        return PopupMenu.OnMenuItemClickListener { item ->
            feedContextualMenuActions?.first { feedContextualMenuAction ->
                feedContextualMenuAction.label == item.title
            }?.let { feedContextualMenuAction ->
                runContextualMenuAppScript(feedContextualMenuAction)
            }
            // Returns false after running the script, leaving the click marked unhandled.
            false
        }
    }

    fun runContextualMenuAppScript(feedContextualMenuAction: FeedContextualMenuAction) {
        // The app script is built from the action's path and params, and execution errors are
        // reported, not rethrown.
        val appScript = AppScriptInfo.fromPathAndParams(feedContextualMenuAction.path, feedContextualMenuAction.params)
        try {
            ServiceLocator.appScriptsExecutor().executeAppScript(
                appScriptInfo = appScript
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Top-level blocks ignore reload triggers; only inline creators register them.
     */
    override fun onReloadTriggered() {
        // do nothing
    }

    override fun removeBlockClickFeedback() {
        super.removeBlockClickFeedback()
        // Besides the base class's feedback removal, the whole item stops taking clicks.
        viewHolder.itemView.isClickable = false
    }

    private fun getAttachmentBackgroundColor(mainColor: Int): Int {
        return Color.argb(20, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
    }

    fun loadImage(iconUrl: String?, contextualMenuIcon: ImageView?) {
        // A null view makes this a no-op.
        ImageLoader.loadImage(iconUrl, contextualMenuIcon ?: return, null)
    }

    /**
     * Theming returns this unchanged at this level.
     */
    override fun themeBlockView(): TopLevelFeedBlockCreator<C, H> = this

    /**
     * Holds the views of a top-level feed block and the state of its inline video; start and stop
     * drive a shared player controller.
     */
    open class FeedViewHolder(blockView: ViewGroup) :
        BlockViewHolder(blockView), PlaybackVideoViewController {

        companion object {
            private const val VIDEO_CONTROLLER_INDEFINITELY_TIMEOUT = -1

            @JvmField
            val videoFieldNameData = byteArrayOf()

            @JvmField
            val videoFieldNameSeed = 67

            /**
             * Set by the init block; decodeChars XORs it with a fixed mask before use.
             */
            private var videoCipherSeed: Long = 0L

            init {
                initVideoCipherSeed()
            }

            private fun initVideoCipherSeed() {
                videoCipherSeed = -8643053717629632662L
            }

            // Expands the seed into characters and unmasks everything after the first four.
            private fun decodeChars(data: CharArray, length: Int, out: Array<Any?>) {
                val state = CharCipherState()
                val chars = CharCipherState.expand(videoCipherSeed xor 0xec4fdb7bc66f9028uL.toLong(), data, length)
                state.position = 4
                while (state.position < chars.size) {
                    state.offset = state.position - 4
                    chars[state.position] = ((chars[state.position].code xor chars[state.position % 4].code).toLong()
                        xor (state.offset * (videoCipherSeed xor 0xec4fdb7bc66f9028uL.toLong()))).toInt().toChar()
                    state.position++
                }
                out[0] = String(chars, 4, chars.size - 4)
            }

            /**
             * Builds third * 15 + 5 bytes starting from 119 - first * 46, with the table cursor at
             * second + 4. Each next byte is the previous value minus the next table entry.
             */
            private fun decodeVideoFieldName(first: Short, second: Int, third: Int): String {
                var index = second + 4
                val size = third * 15 + 5
                val data = videoFieldNameData
                var value = 119 - first * 46
                val result = ByteArray(size)
                val last = size - 1
                var pos: Int
                if (data == null) {
                    value = -value + index
                    pos = 0
                } else {
                    pos = 0
                }
                while (true) {
                    result[pos] = value.toByte()
                    val next = pos + 1
                    if (pos == last) {
                        return java.lang.String(result, 0).toString()
                    }
                    index++
                    value = -data[index] + value
                    pos = next
                }
            }
        }

        /**
         * Set by setVideoAutoPlay and read in setVideoPlayerRepeatMode, where true selects repeat
         * mode 1 and false selects 0.
         */
        var isAutoPlayVideo = false

        /**
         * Null or empty means the block has no video: isPlayable returns false and start collapses
         * the player.
         */
        @JvmField
        var videoUrlWithPath: String? = null

        /**
         * Passed with the URL when the expanded player opens.
         */
        @JvmField
        var videoId: String? = null

        @JvmField
        val supplementaryText: TextView = blockView.findViewById(R.id.tvSupplementary)

        @JvmField
        val supplementaryImage: ImageView = blockView.findViewById(R.id.ivSupplementary)

        /**
         * Nullable, unlike the other views, so layouts without this id still bind.
         */
        @JvmField
        var mainLayout: ConstraintLayout? = blockView.findViewById(R.id.tvMainLayout)

        @JvmField
        var mLeftActions: LinearLayout = blockView.findViewById(R.id.llLeftActions)

        @JvmField
        var mRightActions: LinearLayout = blockView.findViewById(R.id.llRightActions)

        @JvmField
        val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)

        @JvmField
        val llAttachments: LinearLayout = blockView.findViewById(R.id.llAttachments)

        @JvmField
        var llFooterBlock: LinearLayout = blockView.findViewById(R.id.llFooterBlock)
        val footerBlockLineSeparatorView: View = blockView.findViewById(R.id.footerBlockLineSeparator)

        @JvmField
        val playerVideoView: VideoPlayerView = blockView.findViewById(R.id.pvVideo)

        @JvmField
        val imageView: ImageView = blockView.findViewById(R.id.ivImage)

        @JvmField
        val imageLayout: ViewGroup = blockView.findViewById(R.id.rlImage)

        @JvmField
        val moderatorFooter: LinearLayout = blockView.findViewById(R.id.llModeratorFooter)
        val moderatorBarBlockLineSeparatorView: View = blockView.findViewById(R.id.moderatorBarBlockLineSeparator)

        /**
         * Set by stop and cleared by start with a URL; reported by isStopped.
         */
        private var stopped = false

        /**
         * Playable only with a URL and at least 85% of the player's area on screen. For example, a
         * 400x300 player showing 400x270 gives 0.9 and plays, while 400x240 gives 0.8 and does
         * not.
         */
        override fun isPlayable(): Boolean {
            if (videoUrlWithPath.isNullOrEmpty()) {
                return false
            }
            // share of the player view that is visible on screen
            val playerView: View = playerVideoView
            val parent = itemView.parent
            var visibleFraction = 0.0f
            // A detached item or a zero-area player keeps the fraction at 0, which is never
            // playable.
            if (parent != null) {
                val drawingRect = Rect()
                playerView.getDrawingRect(drawingRect)
                val area = drawingRect.width() * drawingRect.height()
                val visibleRect = Rect()
                if (playerView.getGlobalVisibleRect(visibleRect, Point()) && area > 0) {
                    visibleFraction = (visibleRect.height() * visibleRect.width()).toFloat() / area
                }
            }
            return visibleFraction >= 0.85
        }

        override fun isStopped(): Boolean {
            return stopped
        }

        /**
         * Order: repeat mode, click listener, load the URL into the shared controller, start
         * playing, attach the controller, hide the thumbnail. VideoRepository must be set up first
         * or IllegalStateException is thrown.
         */
        override fun start() {
            if (!videoUrlWithPath.isNullOrEmpty()) {
                stopped = false
                setVideoPlayerRepeatMode()
                addListeners()
                val repository = VideoRepository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                val controller = repository.controller
                controller.load(videoUrlWithPath!!)
                controller.setPlaying(true)
                playerVideoView.setController(controller)
                hideThumbnail()

            } else {
                // Without a URL the player is collapsed instead of started.
                ViewUtils.collapse(playerVideoView)
            }
        }

        fun addListeners() {
            playerVideoView.setOnClickListener {
                showExpandedVideoDialog(it)
            }
        }

        /**
         * Shows the thumbnail, removes the click listener and detaches the shared controller from
         * this view; the URL is kept for a later start.
         */
        override fun stop() {
            stopped = true
            showThumbnail()
            removeListeners()
            playerVideoView.setController(null)
        }

        fun removeListeners() {
            playerVideoView.setOnClickListener(null)
        }

        private fun setVideoPlayerRepeatMode() {
            val repository = VideoRepository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            // Throws the same IllegalStateException as start when the repository is not set up.
            repository.controller.player.setRepeatMode(if (isAutoPlayVideo) 1 else 0)
        }

        /**
         * Runs the reflective state check, then stops inline playback and opens the full player
         * for this video in the hosting activity.
         */
        private fun showExpandedVideoDialog(view: View) {
            // Reflective state check: a stored pair of counters is reused while fresh, otherwise rebuilt;
            // differing counters make the array access below fail.
            val useCachedState = try {
                val stateClass = ClassResolver.resolve(
                    103 - Color.argb(0, 0, 0, 0),
                    3 - TextUtils.getCapsMode("", 0, 0),
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                ) as Class<*>
                val timestampKey = videoFieldNameData[6]
                val timestamp = stateClass.getField(
                    decodeVideoFieldName(timestampKey.toShort(), (-timestampKey).toByte().toInt(), videoFieldNameData[6].toInt())
                ).getLong(null)
                // -1 forces the rebuild branch.
                if (timestamp == -1L) {
                    false
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), ViewConfiguration.getDoubleTapTimeout() shr 16, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), ViewConfiguration.getDoubleTapTimeout() shr 16, clockMethodName)
                    // Freshness window offset used here is 1866.
                    timestamp + 1866L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val state: Array<Any?>
            if (useCachedState) {
                val classKey = 103 - Color.red(0)
                val length = PointF.length(0.0f, 0.0f)
                val stateClass = ClassResolver.resolve(
                    classKey,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 3,
                    (TextUtils.lastIndexOf("", '0') + 1).toChar()
                ) as Class<*>
                val stateKey = (videoFieldNameData[6] - 1).toByte()
                state = stateClass.getField(
                    decodeVideoFieldName(
                        stateKey.toShort(),
                        (stateKey.toInt() or 0x12).toByte().toInt(),
                        (videoFieldNameData[6] - 1).toByte().toInt()
                    )
                ).get(null) as Array<Any?>
            } else {
                // An instance of a resolved class is created through its no-arg constructor and
                // passed to the counter method.
                val counterSource: Any? = try {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val classKey = packedPositionForGroup.compareTo(0L) + 209
                    val lengthKey = 31 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (ClassResolver.resolve(
                        classKey,
                        lengthKey,
                        (currentThreadTimeMillis.compareTo(-1L) + 15543).toChar()
                    ) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val counter: Int = try {
                    val args = arrayOf<Any?>(counterSource)
                    val counterClass = ClassResolver.resolve(
                        Color.rgb(0, 0, 0) + 16777319,
                        TextUtils.getOffsetBefore("", 0) + 3,
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                    ) as Class<*>
                    val methodKey = videoFieldNameData[6]
                    counterClass.getMethod(
                        decodeVideoFieldName(methodKey.toShort(), (-methodKey).toByte().toInt(), videoFieldNameData[6].toInt()),
                        ClassResolver.resolve(
                            106 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            72 - AndroidCharacter.getMirror('0').code,
                            (TextUtils.indexOf("", '0') + 1).toChar()
                        ) as Class<*>
                    ).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // A freshly built state holds 0 in the first slot and the counter in the second,
                // so the comparison below finds a difference unless the counter is 0.
                state = arrayOf<Any?>(IntArray(1), IntArray(1))
                (state[0] as IntArray)[0] = 0
                (state[1] as IntArray)[0] = counter
                val maxVolume = AudioTrack.getMaxVolume()
                val stateClass = ClassResolver.resolve(
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 102,
                    3 - TextUtils.getTrimmedLength(""),
                    View.resolveSize(0, 0).toChar()
                ) as Class<*>
                val stateKey = (videoFieldNameData[6] - 1).toByte()
                // State is stored before the timestamp, as in the outer class's checks.
                stateClass.getField(
                    decodeVideoFieldName(
                        stateKey.toShort(),
                        (stateKey.toInt() or 0x12).toByte().toInt(),
                        (videoFieldNameData[6] - 1).toByte().toInt()
                    )
                ).set(null, state)
                val now: Long = try {
                    val minVolume = AudioTrack.getMinVolume()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(
                        charArrayOf(),
                        if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1,
                        clockClassName
                    )
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), (android.os.Process.getThreadPriority(0) + 20) shr 6, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassResolver.resolve(
                    151 - AndroidCharacter.getMirror('0').code,
                    ExpandableListView.getPackedPositionChild(0L) + 4,
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                ) as Class<*>
                val timestampKey = videoFieldNameData[6]
                timestampClass.getField(
                    decodeVideoFieldName(timestampKey.toShort(), (-timestampKey).toByte().toInt(), videoFieldNameData[6].toInt())
                ).set(null, now)
            }

            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                MismatchReport(actual, expected, 4096)
                val values = IntArray(actual)
                val lastIndex = actual - 1
                values[lastIndex] = 1
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show()
            }

            // Nothing happens when no PrireRoActivity hosts the view. The URL is non-null here
            // because this listener is set only by start after its URL check.
            val activity: PrireRoActivity? = ViewUtils.findPrireRoActivity(view)
            activity?.also {
                // Inline playback stops before the full player opens, so the shared controller is
                // released from this view first.
                stop()
                FeedHelper.openPlayer(
                    it,
                    videoId,
                    videoUrlWithPath!!
                )
            }
        }

        private fun hideThumbnail() {
            // The thumbnail is hidden while the video plays and shown again by stop.
            ViewUtils.hide(imageView)
        }

        private fun showThumbnail() {
            ViewUtils.show(imageView)
        }
    }
}
