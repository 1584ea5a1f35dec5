package com.prirero.android.homefeed

import android.content.Context
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`
import o.`MediaBrowserCompat$ItemReceiver`
import o.`OffsetModifier$measure$1`
import shared.ActionBlock
import shared.ActionBlockViews
import shared.AnalyticsTracker
import shared.CardBlock
import shared.CardBlockViews
import shared.ClassResolver
import shared.DecodeCursor
import shared.EmptyBlock
import shared.HomeFeedBlock
import shared.HomeFeedUiState
import shared.IntegrityMismatch
import shared.ListBlock
import shared.ListBlockViews
import o.SourceLoadCoroutine
import shared.StreamBlock
import shared.StreamBlockViews
import shared.VideoBlock
import shared.VideoBlockViews

// Builds the Compose content for one home feed block, routes block types to
// their composables, and decodes a few obfuscated names used by reflective lookups.
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    fun toComposable(event: HomeFeedBlock, id: String, composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, i: Int) {
        val groupComposer = composer.RemoteActionCompatParcelizer(293237191)
        `OffsetModifier$measure$1`.IconCompatParcelizer(event.id, LoadMoreEffect(this, event), groupComposer)
        val executeActionOrLink: (scriptName: String, info: AppScriptInfo?) -> Unit = { scriptName, info ->
            viewModel.executeAppScript(event.id, scriptName, info)
        }
        val onVideoAnalyticsRequest: (LiveStreamEvent) -> Unit = { event ->
            val analyticsTracker = viewModel.analyticsTracker
            val analyticsEvent = event as Event
            if (AnalyticsTracker.isTrackable(analyticsEvent) && !AnalyticsTracker.isDisabled()) {
                analyticsTracker.track(analyticsEvent)
            }
        }
        when (event) {
            is ActionBlock -> {
                groupComposer.IconCompatParcelizer(293237757)
                ActionBlockViews.render(event, executeActionOrLink, null, groupComposer, 8, 4)
                groupComposer.AudioAttributesImplBaseParcelizer()
            }
            is VideoBlock -> {
                val counter = branchSeed + 7
                branchCounter = counter % 128
                val parity = counter % 2
                groupComposer.IconCompatParcelizer(293237825)
                @Suppress("NAME_SHADOWING")
                val event = event as VideoBlock
                val ids = arrayOfNulls<String>(2)
                val firstLength = 13 - KeyEvent.keyCodeFromString("")
                val firstKey = (5 - KeyEvent.getModifierMetaStateMask().toByte()).toByte()
                val firstOut = arrayOfNulls<Any>(1)
                decodeString(firstLength, firstKey, charArrayOf(), firstOut)
                ids[0] = (firstOut[0] as String).intern()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val secondLength = elapsedCpuTime.compareTo(0L) + 7
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val secondKey = (12 - packedPositionForGroup.compareTo(0L)).toByte()
                val secondOut = arrayOfNulls<Any>(1)
                decodeString(secondLength, secondKey, charArrayOf(), secondOut)
                ids[1] = (secondOut[0] as String).intern()
                VideoBlockViews.render(
                    event,
                    executeActionOrLink,
                    onVideoAnalyticsRequest,
                    id,
                    navDoc.id in listOf(*ids),
                    groupComposer,
                    8 or (i shl 6 and 0x1c00),
                    0
                )
                groupComposer.AudioAttributesImplBaseParcelizer()
            }
            is StreamBlock -> {
                groupComposer.IconCompatParcelizer(293238165)
                @Suppress("NAME_SHADOWING")
                val event = event as StreamBlock
                val ids = arrayOfNulls<String>(2)
                val firstLength = AndroidCharacter.getMirror('0').code - 35
                val firstKey = (TextUtils.lastIndexOf("", '0') + 7).toByte()
                val firstOut = arrayOfNulls<Any>(1)
                decodeString(firstLength, firstKey, charArrayOf(), firstOut)
                ids[0] = (firstOut[0] as String).intern()
                val secondLength = 8 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val secondKey = (TextUtils.getCapsMode("", 0, 0) + 12).toByte()
                val secondOut = arrayOfNulls<Any>(1)
                decodeString(secondLength, secondKey, charArrayOf(), secondOut)
                ids[1] = (secondOut[0] as String).intern()
                StreamBlockViews.render(
                    event,
                    executeActionOrLink,
                    onVideoAnalyticsRequest,
                    id,
                    navDoc.id in listOf(*ids),
                    groupComposer,
                    8 or (i shl 6 and 0x1c00),
                    0
                )
                groupComposer.AudioAttributesImplBaseParcelizer()
            }
            is CardBlock -> {
                val counter = branchSeed + 107
                branchCounter = counter % 128
                val parity = counter % 2
                groupComposer.IconCompatParcelizer(293238504)
                CardBlockViews.render(event, executeActionOrLink, groupComposer, 8)
                groupComposer.AudioAttributesImplBaseParcelizer()
            }
            is ListBlock -> {
                val counter = branchCounter + 27
                branchSeed = counter % 128
                if (counter % 2 == 0) {
                    groupComposer.IconCompatParcelizer(293238582)
                    ListBlockViews.render(event, executeActionOrLink, groupComposer, 110, 0)
                    groupComposer.AudioAttributesImplBaseParcelizer()
                } else {
                    groupComposer.IconCompatParcelizer(293238582)
                    ListBlockViews.render(event, executeActionOrLink, groupComposer, 8, 0)
                    groupComposer.AudioAttributesImplBaseParcelizer()
                }
            }
            EmptyBlock -> {
                val counter = branchSeed + 13
                branchCounter = counter % 128
                if (counter % 2 != 0) {
                    groupComposer.IconCompatParcelizer(293238665)
                    groupComposer.AudioAttributesImplBaseParcelizer()
                    val crash = 51 / 0
                } else {
                    groupComposer.IconCompatParcelizer(293238665)
                    groupComposer.AudioAttributesImplBaseParcelizer()
                }
            }
            else -> {
                groupComposer.IconCompatParcelizer(293238677)
                groupComposer.AudioAttributesImplBaseParcelizer()
            }
        }
        groupComposer.`MediaBrowserCompat$ItemReceiver`()?.RemoteActionCompatParcelizer { nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
            toComposable(event, id, nextComposer, i or 1)
        }
    }

    // Loads the next page once the last block of the feed is composed.
    private class LoadMoreEffect(
        private val fragment: HomeFeedComposeFragment,
        private val block: HomeFeedBlock
    ) : suspend CoroutineScope.() -> Unit {

        // Integrity check: the cached table is refreshed when its timestamp is stale;
        // a mismatch between its two entries deliberately crashes the app.
        override suspend fun invoke(scope: CoroutineScope) {
            val isFresh = try {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val resolverClass = ClassResolver.resolve(
                    130 - TextUtils.indexOf("", ""),
                    47 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (packedPositionForGroup.compareTo(0L) + 18488).toChar()
                ) as Class<*>
                val stamp = resolverClass.getField(
                    decodeText(textTable[30].toInt(), textTable[6], textTable[4].toShort())
                ).getLong(null)
                if (stamp == -1L) {
                    false
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockMethodName)
                    stamp + 2012L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val table: Array<Any?>
            if (isFresh) {
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val classIndex = 130 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
                val classKey = 46 - ExpandableListView.getPackedPositionChild(0L)
                val quartSecAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val resolverClass = ClassResolver.resolve(
                    classIndex,
                    classKey,
                    ((if (quartSecAgain > 0.0) 1 else if (quartSecAgain == 0.0) 0 else -1) + 18488).toChar()
                ) as Class<*>
                val mask = 8.toByte()
                table = resolverClass.getField(
                    decodeText(mask.toInt(), (mask.toInt() or 0x26).toByte(), textTable[6].toShort())
                ).get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), true, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), true, contextMethodName)
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    loadMore()
                    return
                }
                val lookupKey = try {
                    val keyArgs = arrayOf<Any?>(this)
                    val classLength = (nameTable[5] + 1).toByte()
                    val classKey = (-nameTable[5]).toByte()
                    val keyClassName = arrayOfNulls<Any>(1)
                    decodeName(classLength.toShort(), classLength.toShort(), classKey.toShort(), keyClassName)
                    val keyClass = Class.forName(keyClassName[0] as String)
                    val methodLength = (nameTable[5] + 1).toByte()
                    val methodKey = (-nameTable[5]).toByte()
                    val keyMethodName = arrayOfNulls<Any>(1)
                    decodeName(methodLength.toShort(), methodKey.toShort(), (methodKey - 1).toByte().toShort(), keyMethodName)
                    keyClass.getMethod(keyMethodName[0] as String, Any::class.java).invoke(null, *keyArgs) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                table = try {
                    val tableArgs = arrayOfNulls<Any>(2)
                    tableArgs[1] = lookupKey
                    tableArgs[0] = context
                    val classIndex = 130 - (ViewConfiguration.getTouchSlop() shr 8)
                    val classKey = 47 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve(
                        classIndex,
                        classKey,
                        ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 18488).toChar()
                    ) as Class<*>).getMethod(
                        decodeText(textTable[6].toInt(), (-textTable[51]).toByte(), (-textTable[59]).toByte().toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *tableArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val storeIndex = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 130
                val storeKey = Drawable.resolveOpacity(0, 0) + 47
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val storeClass = ClassResolver.resolve(
                    storeIndex,
                    storeKey,
                    ((if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 18488).toChar()
                ) as Class<*>
                val mask = 8.toByte()
                storeClass.getField(
                    decodeText(mask.toInt(), (mask.toInt() or 0x26).toByte(), textTable[6].toShort())
                ).set(null, table)
                val now = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(
                    129 - TextUtils.lastIndexOf("", '0', 0),
                    46 - TextUtils.indexOf("", '0'),
                    (TextUtils.indexOf("", "") + 18488).toChar()
                ) as Class<*>
                val stampTable = textTable
                stampClass.getField(
                    decodeText(stampTable[30].toInt(), stampTable[6], stampTable[4].toShort())
                ).set(null, now)
            }
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 4)
                val marks = IntArray(actual)
                val lastIndex = actual - 1
                marks[lastIndex] = 1
                Toast.makeText(null, marks[actual * lastIndex % 2 - 1], 1).show()
            }
            loadMore()
        }

        private fun loadMore() {
            val viewModel = fragment.viewModel
            val blockId = block.id
            val blocks = (viewModel.uiState.RemoteActionCompatParcelizer() as HomeFeedUiState).blocks
            val lastBlockId = blocks?.lastOrNull()?.id
            if (lastBlockId == blockId && viewModel.nextPage != null) {
                val loadingState = HomeFeedUiState.copyWithDefaults(
                    viewModel.uiState.RemoteActionCompatParcelizer() as HomeFeedUiState,
                    null, null, true, false, false, null, null, null, null,
                    497
                )
                viewModel.uiState.AudioAttributesCompatParcelizer(loadingState)
                val doc = viewModel.navDoc!!
                val dataSource = (doc as BlocksListNavDoc).dataSource
                if (dataSource != null) {
                    val params = dataSource.params
                    if (params != null) {
                        params["page"] = viewModel.nextPage
                    }
                }
                viewModel.loadJob = `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(viewModel).launch(
                    block = SourceLoadCoroutine(viewModel, true, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }

        companion object {
            @JvmField
            val textTable: ByteArray = byteArrayOf()

            @JvmField
            val textSeed: Int = 213

            private var nameTable: ByteArray = byteArrayOf()

            @JvmField
            val nameSeed: Int = 68

            private var charTable: CharArray = charArrayOf()

            private fun decodeText(lengthOffset: Int, indexKey: Byte, valueKey: Short): String {
                val length = lengthOffset + 20
                val table = textTable
                var index = 50 - indexKey
                var value = 82 - valueKey
                val bytes = ByteArray(length)
                val last = length - 1
                var position: Int
                if (table == null) {
                    val start = index
                    position = 0
                    index++
                    value = last + start + 2
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    if (position == last) {
                        return java.lang.String(bytes, 0).toString()
                    }
                    position++
                    val step = table[index]
                    index++
                    value = value + step + 2
                }
            }

            private fun decodeName(lengthKey: Short, indexKey: Short, valueKey: Short, out: Array<Any?>) {
                val length = lengthKey * 3 + 16
                val table = nameTable
                var value = valueKey + 105
                var index = 19 - indexKey * 15
                val bytes = ByteArray(length)
                val last = length - 1
                var position: Int
                if (table == null) {
                    position = 0
                    value = index++ + last + 2
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    if (position == last) {
                        out[0] = java.lang.String(bytes, 0).toString()
                        return
                    }
                    position++
                    val step = table[index]
                    index++
                    value = value + step + 2
                }
            }

            private fun decodeChars(bounds: IntArray, flags: ByteArray?, reverse: Boolean, out: Array<Any?>) {
                val cursor = DecodeCursor()
                val offset = bounds[0]
                val length = bounds[1]
                val shift = bounds[2]
                val rotation = bounds[3]
                var source = charTable
                if (source != null) {
                    val size = source.size
                    val unmasked = CharArray(size)
                    for (k in 0 until size) {
                        unmasked[k] = (source[k].code.toLong() xor 0x4977acbae99d644cL).toInt().toChar()
                    }
                    source = unmasked
                }
                var chars = CharArray(length)
                System.arraycopy(source, offset, chars, 0, length)
                if (flags != null) {
                    val mixed = CharArray(length)
                    cursor.index = 0
                    var previous = '\u0000'
                    while (cursor.index < length) {
                        if (flags[cursor.index] == 1.toByte()) {
                            mixed[cursor.index] = ((chars[cursor.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            mixed[cursor.index] = ((chars[cursor.index].code shl 1) - previous.code).toChar()
                        }
                        previous = mixed[cursor.index]
                        cursor.index++
                    }
                    chars = mixed
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    cursor.index = 0
                    while (cursor.index < length) {
                        reversed[cursor.index] = chars[length - cursor.index - 1]
                        cursor.index++
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    cursor.index = 0
                    while (cursor.index < length) {
                        chars[cursor.index] = (chars[cursor.index].code - bounds[2]).toChar()
                        cursor.index++
                    }
                }
                out[0] = String(chars)
            }
        }
    }

    companion object {
        private var decodeKey: Char = '\u0000'

        @JvmField
        val decodeTable: ByteArray = byteArrayOf()

        @JvmField
        val decodeSeed: Int

        // Opaque-predicate counters updated on some branches.
        @JvmField
        internal var branchCounter: Int = 0

        @JvmField
        internal var branchSeed: Int = 0
    }
}
