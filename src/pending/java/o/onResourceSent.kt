/*
 * Composes the live-stream polling UI through a composer that each caller passes down to its
 * callee. pollPanel picks a body by pollState's type, calling multipleChoicePoll or wordCloudPoll,
 * or draws an empty state when pollState.write is null. multipleChoicePoll calls pollAnswerRow
 * once per answer, and pollAlert works out visibility and actions before calling pollAlertCard.
 * Every function opens keyed calls and layout nodes on its composer and must close them in
 * matching count and order before it asks for an update scope, and when a scope comes back it
 * registers a restart built from its own arguments. The Runnable part only forwards resourceScopes
 * to the listener.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.preference.PreferenceGroup
import androidx.room.RoomDatabase
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Runnable that passes resourceScopes to listener.RemoteActionCompatParcelizer each time it runs.
 * The companion functions never read these two fields.
 */
class onResourceSent(
    @JvmField val listener: callStartTransitionListener.read,
    @JvmField val resourceScopes: `getActiveResourceScopes$dd_sdk_android_release`
) : Runnable {

    /**
     * Nothing is cleared after the call, so running this twice passes the same resourceScopes
     * twice.
     */
    override fun run() {
        // listener.RemoteActionCompatParcelizer is read at the moment run executes, not when this
        // object is built, so the call goes to whatever that field holds then.
        listener.RemoteActionCompatParcelizer.IconCompatParcelizer(resourceScopes)
    }

    /**
     * Each function below takes the parent composer and an Int changed mask as its last two
     * parameters, and pollPanel also takes a defaults mask. Each begins by getting its own
     * composer from the parent's with a fixed key. pollAnswerRow and pollAlertCard test their
     * parameters for changes and can skip their body. pollPanel, pollAlert, multipleChoicePoll and
     * wordCloudPoll have no such test, so their bodies run on every pass.
     */
    companion object {

        /**
         * Draws the polling column and chooses what goes in it. Inside a column built from the
         * modifier, a switch on whether pollState.write is non-null shows either the body for
         * pollState's type or an empty state with an icon and two texts. When bit 0 of defaults is
         * set a default replaces modifier, so a caller may pass null there. strings and theme are
         * looked up here and passed down, and selectedAnswerIds reaches only the multiple-choice
         * body.
         */
        @JvmStatic
        fun pollPanel(
            modifier: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`?,
            pollState: `getServerTimeOffsetInMs$dd_sdk_android_release`,
            selectedAnswerIds: List<String>,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int,
            defaults: Int
        ) {
            var panelModifier = modifier
            // There is no skip check in this function, so the body runs on every pass. changed is
            // used only when the function is re-entered from the restart below.
            val composer = parentComposer.RemoteActionCompatParcelizer(-1721052164)
            // Bit 0 of the defaults mask means the caller left the modifier out
            if ((defaults and 1) != 0) {
                // The default is the shared static base passed through one wrapper call. The same
                // base starts the modifiers built inside this file, and a modifier from a caller
                // is used only where a function takes one as a parameter.
                panelModifier = `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`)
            }
            // theme and strings are read once, before the column, and shared by both visibility
            // branches.
            val theme = composer.AudioAttributesCompatParcelizer(detectRefreshRateScale.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as onActionSent
            // strings is looked up by text key here for the two empty-state texts. It is also
            // handed to multipleChoicePoll, which passes it to its header and instruction blocks.
            // wordCloudPoll never receives it.
            val strings = composer.AudioAttributesCompatParcelizer(getClientBuilder.IconCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as _RumInternalProxy
            // panelModifier comes first and the two sizes 12.0f and 0.0f are added after it. The
            // column's layout content below is built from this result, not from panelModifier
            // alone.
            val paddedModifier = `VectorConvertersKt$IntOffsetToVector$2`.RemoteActionCompatParcelizer(
                panelModifier,
                `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(12.0f),
                `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(0.0f)
            )
            // -483455358 opens each column in this file, 693286680 each row and 733328855 the box
            // in pollAlertCard. After that key come the measure policy, the three lookups, the
            // applier check, the create-or-reuse branch and the four updates. Five closing calls
            // end the layout. The same pattern repeats at every layout below.
            composer.IconCompatParcelizer(-483455358)
            // The arrangement and the alignment from
            // `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer combine, through the
            // composer, into columnPolicy. It is the first of the four values pushed into the
            // node.
            val columnArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.IconCompatParcelizer()
            val columnPolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(
                columnArrangement,
                `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
                composer
            )
            // Creates or reuses the layout node of the column
            composer.IconCompatParcelizer(-1323940314)
            // These three values are read through the composer from three provider objects on
            // every pass. Each cast throws ClassCastException if its provider yields another type.
            // They are pushed into the node by the second, third and fourth update calls, in that
            // order.
            val columnDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
            val columnDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
            val columnViewConfig = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
            // columnFactory is built on every pass but consumed only on the create branch. When
            // the node is reused it goes unused.
            val columnFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
            // columnContent wraps paddedModifier. It is invoked only after the node step and its
            // four updates have run, with a wrapper around this composer and 0.
            val columnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(paddedModifier)
            // Precondition for each layout node in this file:
            // `MediaBrowserCompat$SearchResultReceiver`() must be an
            // `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`. Anything else throws
            // IllegalStateException before the node step runs.
            if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                throw IllegalStateException("Invalid applier")
            }
            // This call comes after the applier check and before the create-or-reuse test. Every
            // layout in this file keeps that order.
            composer.`PlaybackStateCompat$CustomAction`()
            // Whichever branch is taken, the same four updates follow, in the order policy,
            // density, direction, view configuration.
            if (composer.ParcelableVolumeInfo()) {
                // ParcelableVolumeInfo() returning true means the node has to be made, so the
                // factory is handed over. A false result reuses the existing node through
                // getActivityResultRegistry(), and columnFactory is not passed there.
                composer.read(columnFactory)
            } else {
                composer.getActivityResultRegistry()
            }
            composer.read()
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, columnPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, columnDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, columnDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, columnViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
            // The argument-free call ends the node step. columnContent runs only after it.
            composer.IconCompatParcelizer()
            columnContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(composer), composer, 0)
            // 2058660585 and -1163856341 open the column's children. Everything up to the five
            // closing calls after the visibility switch is placed inside this column.
            composer.IconCompatParcelizer(2058660585)
            // The visibility switch below receives the test pollState.write != null, two nulls,
            // the content lambda under key -819892342, the composer, and the integers 3072 and 6.
            // The lambda closes over pollState, strings, theme and selectedAnswerIds from this
            // pass, so a restart builds it again from the captured arguments.
            composer.IconCompatParcelizer(-1163856341)
            // The content below is shown only while pollState.write is non-null. The lambda
            // receives that test as visible, so a null value switches to the empty-state branch.
            `unbind`.write(
                pollState.write != null, null, null,
                `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(composer, -819892342, { visible: Boolean, crossfadeComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, crossfadeChanged: Int ->
                    if (((((if ((crossfadeChanged and 0xe) == 0) crossfadeChanged or (if (crossfadeComposer.AudioAttributesCompatParcelizer(visible)) 4 else 2) else crossfadeChanged)) and 0x5b) xor 0x12) == 0 && crossfadeComposer.`MediaSessionCompat$QueueItem`()) {
                        // The skip test first fills visible's slot when the caller left it 0, with
                        // 4 if the value changed and 2 if not. It then needs the bits under 0x5b
                        // to equal 0x12: bit 0 clear, bit 1 set with bit 3 clear, and bit 4 set
                        // with bit 6 clear. With crossfadeChanged 0x10 and visible unchanged the
                        // value is 0x12, and the body is skipped if the composer agrees. With
                        // visible changed it is 0x14, and 0x14 and 0x5b gives 0x10, which fails.
                        crossfadeComposer.PlaybackStateCompat()
                    } else if (visible) {
                        // The poll-body branch opens -971566243 and closes it only after the type
                        // case has closed its own key. The empty-state branch uses -971565798, so
                        // the two sides never share a key.
                        crossfadeComposer.IconCompatParcelizer(-971566243)
                        // Types other than MULTIPLE_CHOICE and WORD_CLOUD draw nothing, but they
                        // still open and close under their own key. That keeps the calls balanced
                        // with the other two branches.
                        when (pollState.`MediaBrowserCompat$ItemReceiver`) {
                            // Only MULTIPLE_CHOICE passes selectedAnswerIds and strings down. The
                            // word-cloud body gets pollState and theme alone.
                            Type.MULTIPLE_CHOICE -> {
                                crossfadeComposer.IconCompatParcelizer(-971566155)
                                // 4104 = 0x1000 + 0x8. That puts 8 in the first slot (pollState)
                                // and 8 shl 9 in the fourth slot (selectedAnswerIds). The strings
                                // and theme slots stay 0. multipleChoicePoll does not read changed
                                // beyond forwarding it to its restart.
                                multipleChoicePoll(pollState, strings, theme, selectedAnswerIds, crossfadeComposer, 4104)
                                crossfadeComposer.AudioAttributesImplBaseParcelizer()
                            }
                            Type.WORD_CLOUD -> {
                                crossfadeComposer.IconCompatParcelizer(-971565941)
                                // 8 marks only the first slot, pollState.
                                wordCloudPoll(pollState, theme, crossfadeComposer, 8)
                                crossfadeComposer.AudioAttributesImplBaseParcelizer()
                            }
                            else -> {
                                crossfadeComposer.IconCompatParcelizer(-971565818)
                                crossfadeComposer.AudioAttributesImplBaseParcelizer()
                            }
                        }
                        // Closes the -971566243 key opened at the start of this branch, after
                        // whichever type case has closed its own key. The balance holds for every
                        // Type value.
                        crossfadeComposer.AudioAttributesImplBaseParcelizer()
                    } else {
                        // -971565798 opens the empty state. It builds a second column inside the
                        // outer one, so it needs its own full layout sequence and its own five
                        // closing calls.
                        crossfadeComposer.IconCompatParcelizer(-971565798)
                        // The empty state's modifier starts again from the static base with 16.0f
                        // added. It does not include panelModifier or the 12.0f and 0.0f sizes,
                        // which belong only to the outer column around it.
                        val emptyModifier = `VectorConvertersKt$IntOffsetToVector$2`.write(
                            `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`),
                            `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
                        )
                        // Both the arrangement and the alignment here come from different calls
                        // than the outer column's: read() and AudioAttributesImplApi21Parcelizer()
                        // instead of IconCompatParcelizer() and
                        // `MediaBrowserCompat$SearchResultReceiver`(). The cast to the
                        // MediaDescriptionCompat type throws ClassCastException if read() returns
                        // another type.
                        val centerArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.read() as `SpringEstimationKt$estimateOverDamped$fnPrime$1`.MediaDescriptionCompat
                        val centerAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.AudioAttributesImplApi21Parcelizer()
                        crossfadeComposer.IconCompatParcelizer(-483455358)
                        val emptyPolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(centerArrangement, centerAlignment, crossfadeComposer)
                        crossfadeComposer.IconCompatParcelizer(-1323940314)
                        val emptyDensity = crossfadeComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
                        val emptyDirection = crossfadeComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
                        val emptyViewConfig = crossfadeComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
                        val emptyFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
                        val emptyContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(emptyModifier)
                        if (crossfadeComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                            throw IllegalStateException("Invalid applier")
                        }
                        crossfadeComposer.`PlaybackStateCompat$CustomAction`()
                        if (crossfadeComposer.ParcelableVolumeInfo()) {
                            crossfadeComposer.read(emptyFactory)
                        } else {
                            crossfadeComposer.getActivityResultRegistry()
                        }
                        crossfadeComposer.read()
                        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(crossfadeComposer, emptyPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
                        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(crossfadeComposer, emptyDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
                        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(crossfadeComposer, emptyDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
                        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(crossfadeComposer, emptyViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
                        crossfadeComposer.IconCompatParcelizer()
                        // The node steps match the outer column's, here on crossfadeComposer.
                        // emptyContent is invoked with 0 once the four updates are done.
                        emptyContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(crossfadeComposer), crossfadeComposer, 0)
                        crossfadeComposer.IconCompatParcelizer(2058660585)
                        crossfadeComposer.IconCompatParcelizer(-1163856341)
                        // Both texts are looked up by key on every pass through this branch.
                        val noPollingTitle = strings.AudioAttributesCompatParcelizer("live-stream.polling.no_polling_title")
                        val noPollingSubtitle = strings.AudioAttributesCompatParcelizer("live-stream.polling.no_polling_subtitle")
                        // The icon call receives the drawable ic_empty_poll resolved through the
                        // composer, an empty string, null and theme.read, then the composer and
                        // the integers 56 and 4. theme.read is used again for answer-row borders
                        // and backgrounds and for the alert card's buttons.
                        `ScrollExtensionsKt$animateScrollBy$2`.AudioAttributesCompatParcelizer(
                            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(com.reckitt.eventapp.R.drawable.ic_empty_poll, crossfadeComposer),
                            "", null, theme.read, crossfadeComposer, 56, 4
                        )
                        // The 8.0f spacers here and below sit between icon and title and between
                        // title and subtitle. Each is built from the base modifier and passed with
                        // 6.
                        `MediaBrowserCompat$ItemReceiver`.read(
                            `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)),
                            crossfadeComposer, 6
                        )
                        // titleAlign and subtitleAlign come from the same call and pass through
                        // the same write wrapper, so the two texts receive equal values in that
                        // argument.
                        val titleAlign = `SaveableStateHolderImpl$Companion$Saver$1`.AudioAttributesCompatParcelizer()
                        // theme.IconCompatParcelizer must hold at least one entry. Index 0 is read
                        // here and in every text call of this file, and an empty list throws
                        // IndexOutOfBoundsException.
                        val titleColor = theme.IconCompatParcelizer[0].RemoteActionCompatParcelizer
                        // The title passes the style from
                        // `ComposerKt$skipToGroupEndInstance$1`.read() as its sixth argument. The
                        // subtitle's last flag, 65018, is 64986 plus 32, which is bit 5 at the
                        // sixth argument's position, matching the null it passes there. Apart from
                        // the text, the two calls differ in nothing else.
                        `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                            noPollingTitle, null, titleColor, 0L, null,
                            `ComposerKt$skipToGroupEndInstance$1`.read(), null, 0L, null,
                            `SaveableStateHolderImpl$Companion$Saver$1`.write(titleAlign), 0L, 0, false, 0, null, null, crossfadeComposer,
                            1073741824, 64, 64986
                        )
                        `MediaBrowserCompat$ItemReceiver`.read(
                            `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)),
                            crossfadeComposer, 6
                        )
                        val subtitleAlign = `SaveableStateHolderImpl$Companion$Saver$1`.AudioAttributesCompatParcelizer()
                        `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                            noPollingSubtitle, null,
                            theme.IconCompatParcelizer[0].RemoteActionCompatParcelizer, 0L, null, null, null, 0L,
                            null, `SaveableStateHolderImpl$Companion$Saver$1`.write(subtitleAlign), 0L, 0, false, 0, null, null, crossfadeComposer,
                            1073741824, 64, 65018
                        )
                        // The first five calls close the empty-state column. The sixth closes the
                        // -971565798 key, which returns the composer to where it was when this
                        // branch began.
                        crossfadeComposer.AudioAttributesImplBaseParcelizer()
                        crossfadeComposer.AudioAttributesImplBaseParcelizer()
                        crossfadeComposer.AudioAttributesImplApi21Parcelizer()
                        crossfadeComposer.AudioAttributesImplBaseParcelizer()
                        crossfadeComposer.AudioAttributesImplBaseParcelizer()
                        crossfadeComposer.AudioAttributesImplBaseParcelizer()
                    }
                    Unit
                }) as Function3<Boolean, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                composer, 3072, 6
            )
            // These closing calls match the column's openings in count and order. Any step added
            // to or removed from the opening sequence needs a matching change here.
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            // The update scope is asked for only after every opened key and node is closed. A null
            // result means no restart is registered and the function simply returns.
            val updateScope = composer.`MediaBrowserCompat$ItemReceiver`()
            if (updateScope != null) {
                // `changed or 1` sets bit 0, so a rerun of a callee with a skip check never takes
                // the short path. panelModifier already holds any default, and defaults is passed
                // unchanged, so the same default is computed again.
                updateScope.RemoteActionCompatParcelizer { restartComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                    pollPanel(panelModifier, pollState, selectedAnswerIds, restartComposer, changed or 1, defaults)
                }
            }
        }

        /**
         * Draws one answer as a button whose border, background and content depend on the flags.
         * The border follows hasAnswered, isPollClosed, isSelected and answer.isCorrect. The
         * background follows isPollClosed and hasAnswered and is animated. Inside, a label row
         * holds a block controlled by isEnabled plus the answer text. When isPollClosed is true, a
         * second row shows a bar and a percentage label fed by percentage on a 0 to 100 scale.
         * onClick and isEnabled go to the button, and a progress holder is remembered per
         * answer.id.
         */
        @JvmStatic
        fun pollAnswerRow(
            answer: PollAnswer,
            percentage: Float,
            hasAnswered: Boolean,
            isPollClosed: Boolean,
            isSelected: Boolean,
            isEnabled: Boolean,
            onClick: () -> Unit,
            isMultipleChoice: Boolean,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int
        ) {
            val composer = parentComposer.RemoteActionCompatParcelizer(1360055564)
            // Marks which parameters changed since the last composition
            var dirty = if ((changed and 0xe) == 0) (if (composer.read(answer)) 4 else 2) or changed else changed
            // Each parameter owns a 3-bit slot starting at bit 1: answer 0xe, percentage 0x70,
            // hasAnswered 0x380, then 0x1c00, 0xe000, 0x70000 and 0x380000 for the next three. A
            // slot the caller filled is kept. An empty slot gets 4 shifted into place when the
            // composer reports a change, and 2 when it does not. Example: percentage changed gives
            // 32 in its slot, which is 4 shl 3.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(percentage)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.AudioAttributesCompatParcelizer(hasAnswered)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.AudioAttributesCompatParcelizer(isPollClosed)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.AudioAttributesCompatParcelizer(isSelected)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.AudioAttributesCompatParcelizer(isEnabled)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.read(onClick as Any)) 1048576 else 524288)
            }
            // isMultipleChoice is slot 7 (shift 21). 8388608 is 4 shl 21 and 4194304 is 2 shl 21,
            // the same 4-or-2 rule as the first slot.
            val dirtyFlags = if ((changed and 0x1c00000) == 0) dirty or (if (composer.AudioAttributesCompatParcelizer(isMultipleChoice)) 8388608 else 4194304) else dirty
            // Skip rule for the eight parameters. 0x16db6db keeps bit 0 plus bits 1 and 3 of every
            // 3-bit slot from bit 1 to bit 24, and 0x492492 expects only bit 1 of each slot. The
            // short path through PlaybackStateCompat() is taken only when three things hold: bit 0
            // is clear, every slot has bit 1 set and bit 3 clear (a 2 does, a 4 does not), and
            // `MediaSessionCompat$QueueItem`() returns true. One slot left at 4 by the checks
            // above is enough to run the whole body.
            if (((dirtyFlags and 0x16db6db) xor 0x492492) == 0 && composer.`MediaSessionCompat$QueueItem`()) {
                composer.PlaybackStateCompat()
            } else {
                // theme is looked up on this row's own composer, as in pollPanel, instead of being
                // passed by multipleChoicePoll, which holds one. Only theme.read and the first
                // entry of theme.IconCompatParcelizer are read here. That entry is used by the
                // answer text and by the percentage label.
                val theme = composer.AudioAttributesCompatParcelizer(detectRefreshRateScale.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as onActionSent
                val borderColor: Long
                // The order of these checks sets the border. The two closed-and-answered cases
                // come first and split on answer.isCorrect. Next, an answer that is neither
                // answered nor selected gets its own colour. Every other case uses theme.read,
                // including selected-but-unsubmitted, answered-while-open, and
                // closed-and-selected-but-unanswered. 2131099797 is a resource id resolved through
                // the composer. Each literal puts a 32-bit value into the upper half of the Long
                // (value shl 32).
                if (isPollClosed && answer.isCorrect && hasAnswered) {
                    composer.IconCompatParcelizer(1360055919)
                    // Only this branch resolves its colour inside its key, because resource id
                    // 2131099797 is looked up through the composer. The other branches build their
                    // literal colours after the key has closed. The same id fills the result bar
                    // of a correct answer, so a correct, answered row's border matches its bar.
                    borderColor = `MediaBrowserCompat$ItemReceiver`.write(2131099797, composer)
                    composer.AudioAttributesImplBaseParcelizer()
                } else if (isPollClosed && !answer.isCorrect && hasAnswered) {
                    composer.IconCompatParcelizer(1360056031)
                    composer.AudioAttributesImplBaseParcelizer()
                    // This literal is also the fill of an incorrect answer's result bar, so an
                    // answered wrong answer's border and bar share one colour.
                    borderColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.AudioAttributesCompatParcelizer((4283058762L and 0xffffffffL) shl 32)
                } else if (!hasAnswered && !isSelected) {
                    composer.IconCompatParcelizer(1360056113)
                    composer.AudioAttributesImplBaseParcelizer()
                    // Reached even in a closed poll when the answer was neither answered nor
                    // selected, since both closed cases above need hasAnswered. Example: closed,
                    // correct, unanswered and unselected takes this branch, not the first one.
                    borderColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.AudioAttributesCompatParcelizer((4294177779L and 0xffffffffL) shl 32)
                } else {
                    composer.IconCompatParcelizer(1360056083)
                    composer.AudioAttributesImplBaseParcelizer()
                    borderColor = theme.read
                }
                val borderWidth = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(1.0f)
                // The border is rebuilt on every pass from the 1.0f width and the chosen colour,
                // with 0.toByte() as the last argument of both constructors. Nothing about it is
                // stored in the composer.
                val border = `AnimationModifierKt$animateContentSize$2`(
                    borderWidth,
                    `AndroidSelectionHandles_androidKt$drawSelectionHandle$1$1`(borderColor, 0.toByte()) as `TextFieldKeyInput$process$2$2`,
                    0.toByte()
                )
                val backgroundColor: Long
                // isPollClosed is checked before hasAnswered, so a closed poll gets the same
                // background as an unanswered open one. Only answered-while-open uses theme.read
                // with 0.2f.
                if (isPollClosed) {
                    backgroundColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.IconCompatParcelizer()
                } else if (hasAnswered) {
                    backgroundColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.RemoteActionCompatParcelizer(theme.read, 0.2f)
                } else {
                    backgroundColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.IconCompatParcelizer()
                }
                // The background is passed through an animation. Both the first and third colour
                // arguments below read its current value, so the button shows the same animated
                // background whether or not isEnabled is true.
                val animatedBackground = EncodeException.AudioAttributesCompatParcelizer(backgroundColor, null, null, composer, 0, 6)
                val answerId = answer.id
                // 1157296644 opens the remembered-value block. The holder lookup, the possible
                // store and the closing call all sit inside it, in that order. pollAlert wraps its
                // remembered toggle action in the same key.
                composer.IconCompatParcelizer(1157296644)
                // The progress holder is remembered against answer.id. A different id, or an empty
                // slot on the first pass, gives a fresh holder at 0.0f. A row that is recomposed
                // for another answer therefore starts its bar from zero instead of from the
                // previous answer's value.
                val idChanged = composer.read(answerId)
                var progressHolder = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                if (!idChanged) {
                    if (progressHolder === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                        progressHolder = `MediaBrowserCompat$ItemReceiver`.write(0.0f, null)
                        // Storing the holder right after it is made lets a later pass find it.
                        // Without the store, every pass would read the empty marker again and the
                        // bar would restart from 0.0f.
                        composer.IconCompatParcelizer(progressHolder)
                    }
                } else {
                    progressHolder = `MediaBrowserCompat$ItemReceiver`.write(0.0f, null)
                    composer.IconCompatParcelizer(progressHolder)
                }
                composer.AudioAttributesImplBaseParcelizer()
                // An unchecked cast. The only value this code stores in the slot is the holder
                // made by `MediaBrowserCompat$ItemReceiver`.write(0.0f, null), which the cast
                // takes to be a MutableState<Float>.
                val progress = progressHolder as MutableState<Float>
                val buttonModifier = onResume.AudioAttributesCompatParcelizer(`VectorConvertersKt$RectToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`))
                // contentColor and disabledContentColor come from the same call, so those two
                // arguments of buttonColors are equal.
                val contentColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.write()
                val animatedColor = animatedBackground.RemoteActionCompatParcelizer().RemoteActionCompatParcelizer
                val disabledContentColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.write()
                val buttonColors = `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.RemoteActionCompatParcelizer(
                    animatedColor, contentColor, animatedBackground.RemoteActionCompatParcelizer().RemoteActionCompatParcelizer, disabledContentColor, composer, 0
                )
                // contentPadding is passed as all four values of the object built below.
                val contentPadding = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)
                // onClick's slot 0x380000 shr 18 lands on 0xe, the first slot of this call, which
                // matches onClick as its first argument. isEnabled's slot 0x70000 shr 9 lands on
                // 0x380, the third slot, which matches isEnabled as the third argument. No other
                // parameter's change mark is forwarded here. If the argument order of this call
                // changes, these shifts must move with it.
                `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5`.IconCompatParcelizer(
                    onClick, buttonModifier, isEnabled, null, null, null, border, buttonColors,
                    `VectorConvertersKt$IntToVector$1`(contentPadding, contentPadding, contentPadding, contentPadding, 0.toByte()) as PreferenceGroup.write,
                    `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(composer, -819900433, { _: RoomDatabase.RemoteActionCompatParcelizer, rowComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, rowChanged: Int ->
                        if (((rowChanged and 0x51) xor 0x10) == 0 && rowComposer.`MediaSessionCompat$QueueItem`()) {
                            // The content lambda tests only bits 0, 4 and 6 of rowChanged; its
                            // scope parameter's slot is never filled or checked. The skip needs
                            // bit 4 set, bits 0 and 6 clear, and the composer's consent. Example:
                            // 0x10 skips, while 0x11 from a restart does not.
                            rowComposer.PlaybackStateCompat()
                        } else {
                            // The button content is a column holding the label row and, only for
                            // closed polls, the result row. Its modifier is the base with one
                            // wrapper, not buttonModifier.
                            val contentModifier = `VectorConvertersKt$RectToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`)
                            val centerArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.read() as `SpringEstimationKt$estimateOverDamped$fnPrime$1`.MediaDescriptionCompat
                            rowComposer.IconCompatParcelizer(-483455358)
                            val contentPolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(
                                centerArrangement,
                                `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
                                rowComposer
                            )
                            rowComposer.IconCompatParcelizer(-1323940314)
                            val contentDensity = rowComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
                            val contentDirection = rowComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
                            val contentViewConfig = rowComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
                            val contentFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
                            val contentLayout = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(contentModifier)
                            if (rowComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                                throw IllegalStateException("Invalid applier")
                            }
                            rowComposer.`PlaybackStateCompat$CustomAction`()
                            if (rowComposer.ParcelableVolumeInfo()) {
                                rowComposer.read(contentFactory)
                            } else {
                                rowComposer.getActivityResultRegistry()
                            }
                            rowComposer.read()
                            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, contentPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
                            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, contentDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
                            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, contentDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
                            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, contentViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
                            rowComposer.IconCompatParcelizer()
                            contentLayout.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(rowComposer), rowComposer, 0)
                            rowComposer.IconCompatParcelizer(2058660585)
                            rowComposer.IconCompatParcelizer(-1163856341)
                            val labelRowModifier = onResume.AudioAttributesCompatParcelizer(`VectorConvertersKt$RectToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`))
                            val labelRowAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
                            // 693286680 opens the label row. Its policy combines the row
                            // arrangement from
                            // `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer()
                            // with labelRowAlignment.
                            rowComposer.IconCompatParcelizer(693286680)
                            val labelRowPolicy = `VectorConvertersKt$OffsetToVector$1`.AudioAttributesCompatParcelizer(
                                `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer(),
                                labelRowAlignment, rowComposer
                            )
                            rowComposer.IconCompatParcelizer(-1323940314)
                            val labelRowDensity = rowComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
                            val labelRowDirection = rowComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
                            val labelRowViewConfig = rowComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
                            val labelRowFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
                            val labelRowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(labelRowModifier)
                            if (rowComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                                throw IllegalStateException("Invalid applier")
                            }
                            rowComposer.`PlaybackStateCompat$CustomAction`()
                            if (rowComposer.ParcelableVolumeInfo()) {
                                rowComposer.read(labelRowFactory)
                            } else {
                                rowComposer.getActivityResultRegistry()
                            }
                            rowComposer.read()
                            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, labelRowPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
                            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, labelRowDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
                            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, labelRowDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
                            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, labelRowViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
                            rowComposer.IconCompatParcelizer()
                            labelRowContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(rowComposer), rowComposer, 0)
                            rowComposer.IconCompatParcelizer(2058660585)
                            rowComposer.IconCompatParcelizer(-678309503)
                            // labelRowScope is read from a static field and cast, and the cast
                            // throws ClassCastException if that field holds another type. The same
                            // field and cast give progressRowScope below and rowScope in
                            // pollAlertCard.
                            val labelRowScope = `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer as RoomDatabase.RemoteActionCompatParcelizer
                            // isEnabled's slot 0x70000 shr 12 gives 0x70, the second slot of this
                            // call, which matches isEnabled as its second argument. 0x180006 sets
                            // the fixed bits for the remaining arguments.
                            onPause.RemoteActionCompatParcelizer(
                                labelRowScope, isEnabled, null, null, null, null,
                                `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                                    rowComposer, -819901042,
                                    `onResourceSent$4$1$1$1`(isMultipleChoice, isSelected, theme, dirtyFlags)
                                ) as Function3<buildSdkLogger, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                                rowComposer, ((dirtyFlags shr 12) and 0x70) or 0x180006, 30
                            )
                            // The answer text's modifier comes from the row-scope call with 1.0f
                            // and true, the same call that the result bar and the collapsed alert
                            // title use.
                            val labelModifier = labelRowScope.IconCompatParcelizer(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, 1.0f, true)
                            // The answer text always takes the first theme text colour, whatever
                            // the selection, correctness or poll state. Its last flag, 65528, is
                            // 32 more than the 65496 of the title calls. That matches the null it
                            // passes as the sixth argument, where they pass a style.
                            `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                                answer.text, labelModifier,
                                theme.IconCompatParcelizer[0].RemoteActionCompatParcelizer, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, null, null, rowComposer, 0, 64, 65528
                            )
                            // These five calls close the label row. The content column stays open
                            // for the result row.
                            rowComposer.AudioAttributesImplBaseParcelizer()
                            rowComposer.AudioAttributesImplBaseParcelizer()
                            rowComposer.AudioAttributesImplApi21Parcelizer()
                            rowComposer.AudioAttributesImplBaseParcelizer()
                            rowComposer.AudioAttributesImplBaseParcelizer()
                            // Results (the bar and the percentage text) are drawn only for closed
                            // polls. An open poll shows the label row alone, under its own key,
                            // and still closes that key before the shared closing calls.
                            if (isPollClosed) {
                                // -3732216 opens the results branch. The animated value is built
                                // from progress, from an animation spec made out of 500, 0, null
                                // and 6, from the composer and from 48. The spec is made anew on
                                // every pass.
                                rowComposer.IconCompatParcelizer(-3732216)
                                // The animated value follows what is held in progress, not
                                // percentage directly. Apart from this read, progress is handed
                                // only to the effect below, so the bar stays at 0 until that
                                // effect changes it.
                                val animatedPercentage = CardView.write(
                                    ((progress as `WrapContentModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Number).toFloat(),
                                    `MediaBrowserCompat$ItemReceiver`.read(500, 0, null, 6) as `access$101`,
                                    rowComposer, 48
                                )
                                val progressRowAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
                                rowComposer.IconCompatParcelizer(693286680)
                                // The result row's modifier is the bare base, with no wrapper,
                                // unlike the label row above.
                                val progressRowModifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
                                val progressRowPolicy = `VectorConvertersKt$OffsetToVector$1`.AudioAttributesCompatParcelizer(
                                    `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer(),
                                    progressRowAlignment, rowComposer
                                )
                                rowComposer.IconCompatParcelizer(-1323940314)
                                val progressRowDensity = rowComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
                                val progressRowDirection = rowComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
                                val progressRowViewConfig = rowComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
                                val progressRowFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
                                val progressRowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(progressRowModifier)
                                if (rowComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                                    throw IllegalStateException("Invalid applier")
                                }
                                rowComposer.`PlaybackStateCompat$CustomAction`()
                                if (rowComposer.ParcelableVolumeInfo()) {
                                    rowComposer.read(progressRowFactory)
                                } else {
                                    rowComposer.getActivityResultRegistry()
                                }
                                rowComposer.read()
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, progressRowPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, progressRowDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, progressRowDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(rowComposer, progressRowViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
                                rowComposer.IconCompatParcelizer()
                                progressRowContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(rowComposer), rowComposer, 0)
                                rowComposer.IconCompatParcelizer(2058660585)
                                rowComposer.IconCompatParcelizer(-678309503)
                                val progressRowScope = `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer as RoomDatabase.RemoteActionCompatParcelizer
                                val progressColor: Long
                                // The fill and track colours both split on answer.isCorrect only,
                                // whether or not the user picked this answer. Picking is reflected
                                // in the border, not here.
                                if (answer.isCorrect) {
                                    // Each colour branch opens and closes its own key. In the
                                    // correct case the resource lookup sits inside the key because
                                    // it goes through the composer, as in the border branches.
                                    rowComposer.IconCompatParcelizer(1842842104)
                                    progressColor = `MediaBrowserCompat$ItemReceiver`.write(2131099797, rowComposer)
                                    rowComposer.AudioAttributesImplBaseParcelizer()
                                } else {
                                    rowComposer.IconCompatParcelizer(1842842199)
                                    rowComposer.AudioAttributesImplBaseParcelizer()
                                    progressColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.AudioAttributesCompatParcelizer((4283058762L and 0xffffffffL) shl 32)
                                }
                                val trackColor: Long
                                if (answer.isCorrect) {
                                    rowComposer.IconCompatParcelizer(1842842326)
                                    // The track uses 2131099798, a different resource id from the
                                    // fill's 2131099797. An incorrect answer's track is the
                                    // literal below instead. Example: a correct answer gets both
                                    // colours from resources, and an incorrect one gets both from
                                    // literals.
                                    trackColor = `MediaBrowserCompat$ItemReceiver`.write(2131099798, rowComposer)
                                    rowComposer.AudioAttributesImplBaseParcelizer()
                                } else {
                                    rowComposer.IconCompatParcelizer(1842842430)
                                    rowComposer.AudioAttributesImplBaseParcelizer()
                                    trackColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.AudioAttributesCompatParcelizer((4292730333L and 0xffffffffL) shl 32)
                                }
                                // barModifier chains the row-scope call with 1.0f and true, then
                                // 8.0f. clippedBarModifier then adds the shape built from 50
                                // through a call whose other numbers are zeros, ending with true,
                                // null, two zeros and 59391.
                                val barModifier = `VectorConvertersKt$RectToVector$1`.IconCompatParcelizer(
                                    progressRowScope.IconCompatParcelizer(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, 1.0f, true),
                                    `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)
                                )
                                val barShape = `HoverableKt$hoverable$2`.IconCompatParcelizer(50) as `AndroidSelectionHandles_androidKt$SelectionHandle$2`
                                val clippedBarModifier = `TextFieldScrollKt$textFieldScrollable$2$controller$1`.IconCompatParcelizer(
                                    barModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0L, barShape, true, null, 0L, 0L, 59391
                                )
                                // The bar takes the animated value divided by 100, so percentage
                                // is expected on a 0 to 100 scale. 42.5 fills 0.425 of the track,
                                // and a value above 100 gives a fraction above 1.
                                `ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`.AudioAttributesCompatParcelizer(
                                    animatedPercentage.RemoteActionCompatParcelizer().toFloat() / 100.0f,
                                    clippedBarModifier, progressColor, trackColor, rowComposer, 0, 0
                                )
                                val percentageLabel: String
                                // The exact figure is shown only once the animated value equals
                                // percentage exactly (float equality). While the animation runs,
                                // the label shows a truncated whole number. For a target of 37.5
                                // and an animated value of 20.7, the label reads "20%" and then
                                // "37.5%". A zero, negative or NaN percentage fails the > 0.0f
                                // test and always reads "0%".
                                if (percentage > 0.0f && percentage == animatedPercentage.RemoteActionCompatParcelizer().toFloat()) {
                                    // String.format without a locale uses the default locale, so
                                    // the decimal separator may be a comma. For that reason the
                                    // trimming below tests for both separators.
                                    var formatted = String.format("%.2f", animatedPercentage.RemoteActionCompatParcelizer().toFloat())
                                    val sequence: CharSequence = formatted
                                    // Drops trailing zeros and a dangling decimal separator
                                    if (sequence.length > 0 && (sequence.indexOf(".") >= 0 || sequence.indexOf(",") >= 0)) {
                                        // Zeros are stripped only after a separator was found, so
                                        // a whole-number string keeps its zeros. "12.50" becomes
                                        // "12.5", "40.00" becomes "40." and then "40", and
                                        // "100,00" becomes "100," and then "100".
                                        val withoutZeros: CharSequence = Regex("0*$").replace(sequence, "")
                                        val withoutDot: CharSequence = Regex("\\.$").replace(withoutZeros, "")
                                        formatted = Regex("\\,$").replace(withoutDot, "")
                                    }
                                    percentageLabel = formatted + "%"
                                } else {
                                    // toInt() truncates, so an animated 99.9 reads "99%", never
                                    // "100%".
                                    percentageLabel = if (percentage > 0.0f) "${animatedPercentage.RemoteActionCompatParcelizer().toFloat().toInt()}%" else "0%"
                                }
                                // Unlike the bar in the same row, the label's modifier uses a
                                // fixed 60.0f instead of the row-scope call.
                                val percentageModifier = `VectorConvertersKt$RectToVector$1`.read(
                                    `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                                    `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(60.0f)
                                )
                                val percentageColor = theme.IconCompatParcelizer[0].RemoteActionCompatParcelizer
                                // 1073741872 is 1073741824 plus 48: the value the empty-state
                                // texts pass, plus the 48 the title calls pass. The label's
                                // alignment comes from two nested write calls instead of a stored
                                // value.
                                `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                                    percentageLabel, percentageModifier, percentageColor, 0L, null, null,
                                    null, 0L, null,
                                    `SaveableStateHolderImpl$Companion$Saver$1`.write(`SaveableStateHolderImpl$Companion$Saver$1`.write()),
                                    0L, 0, false, 0, null, null, rowComposer, 1073741872, 64, 65016
                                )
                                // These five calls close the result row. The effect block below
                                // still sits inside the results branch, before the branch's own
                                // closing call.
                                rowComposer.AudioAttributesImplBaseParcelizer()
                                rowComposer.AudioAttributesImplBaseParcelizer()
                                rowComposer.AudioAttributesImplApi21Parcelizer()
                                rowComposer.AudioAttributesImplBaseParcelizer()
                                rowComposer.AudioAttributesImplBaseParcelizer()
                                // Pair compares by value, so a new Pair with the same id and
                                // percentage equals the last one. The effect restarts only when
                                // either component changes, not because a new Pair object is made
                                // on each pass.
                                val effectKey = Pair(answer.id, percentage)
                                // The two change tests are separate statements, so both run on
                                // every pass before the stored lambda is read.
                                rowComposer.IconCompatParcelizer(511388516)
                                val progressChanged = rowComposer.read(progress)
                                val percentageChanged = rowComposer.read(percentage)
                                var progressEffect = rowComposer.`MediaSessionCompat$ResultReceiverWrapper`()
                                // The effect lambda is rebuilt whenever progress or percentage
                                // reports a change, and also on the first pass when the slot holds
                                // the empty marker. It is handed over with answer.id and
                                // percentage as its key, so it restarts when either changes.
                                if ((progressChanged or percentageChanged) || progressEffect === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                                    progressEffect = `onResourceSent$4$1$3$1`(percentage, progress, null)
                                    rowComposer.IconCompatParcelizer(progressEffect)
                                }
                                rowComposer.AudioAttributesImplBaseParcelizer()
                                `OffsetModifier$measure$1`.IconCompatParcelizer(
                                    effectKey,
                                    progressEffect as Function2<CoroutineScope, Continuation<in Unit>, Any?>,
                                    rowComposer
                                )
                                // Closes the -3732216 key of the results branch. This happens
                                // after the effect's key, 511388516, has already closed.
                                rowComposer.AudioAttributesImplBaseParcelizer()
                            } else {
                                rowComposer.IconCompatParcelizer(-3730348)
                                rowComposer.AudioAttributesImplBaseParcelizer()
                            }
                            // These five calls close the content column that holds the label row
                            // and the result row.
                            rowComposer.AudioAttributesImplBaseParcelizer()
                            rowComposer.AudioAttributesImplBaseParcelizer()
                            rowComposer.AudioAttributesImplApi21Parcelizer()
                            rowComposer.AudioAttributesImplBaseParcelizer()
                            rowComposer.AudioAttributesImplBaseParcelizer()
                        }
                        Unit
                    }) as Function3<RoomDatabase.RemoteActionCompatParcelizer, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                    composer,
                    0x36006000 or ((dirtyFlags shr 18) and 0xe) or ((dirtyFlags shr 9) and 0x380), 40
                )
            }
            // Asked for after the if/else around the skip test, so the skip path and the full body
            // register the same restart.
            val updateScope = composer.`MediaBrowserCompat$ItemReceiver`()
            if (updateScope != null) {
                // The rerun keeps every argument and sets bit 0, so the skip check above cannot
                // short-circuit it.
                updateScope.RemoteActionCompatParcelizer { restartComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                    pollAnswerRow(
                        answer, percentage, hasAnswered, isPollClosed, isSelected, isEnabled,
                        onClick, isMultipleChoice, restartComposer, changed or 1
                    )
                }
            }
        }

        /**
         * Shows the alert card inside columnScope, switched by showAlert, and wires up its
         * actions. showAlert needs the viewModel flag and a non-empty pollState.write, while the
         * card's title comes from pollState.read, a different field. A coroutine scope is created
         * on the first pass and kept. The toggle action is remembered per viewModel instance, and
         * the open action is built on every pass from viewModel, that scope, handler and index.
         * modifier goes to the visibility switch, not to the card.
         */
        @JvmStatic
        fun pollAlert(
            modifier: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
            viewModel: `getViewId$dd_sdk_android_release`,
            pollState: `getServerTimeOffsetInMs$dd_sdk_android_release`?,
            handler: TwoStatePreference,
            index: Int,
            columnScope: `RumEventExtKt$WhenMappings`,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int
        ) {
            val composer = parentComposer.RemoteActionCompatParcelizer(-1206948956)
            // Two keys open around the remembered scope. The two closing calls right after the
            // lookup close them, the inner one first, and the scope wrapper is the only value
            // stored between them.
            composer.IconCompatParcelizer(773894976)
            composer.IconCompatParcelizer(-492369756)
            // The coroutine scope is created once, on the first pass when the slot holds the empty
            // marker. It is stored and reused on every later pass, so all open actions built below
            // capture the same scope.
            var scopeHolder = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (scopeHolder === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                // EmptyCoroutineContext adds no elements, so the scope is built from that empty
                // context and from what the composer supplies.
                val compositionScope = `OffsetModifier$measure$1`.RemoteActionCompatParcelizer(EmptyCoroutineContext, composer)
                // The scope is stored inside a `IntrinsicMeasureBlocks$VerticalMinHeight$1$1`
                // wrapper rather than on its own, and the cast below relies on that. Nothing else
                // may be stored in this slot.
                val scopeCanceller = `IntrinsicMeasureBlocks$VerticalMinHeight$1$1`(compositionScope)
                composer.IconCompatParcelizer(scopeCanceller)
                scopeHolder = scopeCanceller
            }
            composer.AudioAttributesImplBaseParcelizer()
            // The scope is read back from the wrapper's RemoteActionCompatParcelizer field. Each
            // open action captures it, so actions built on different passes share one scope.
            val coroutineScope = (scopeHolder as `IntrinsicMeasureBlocks$VerticalMinHeight$1$1`).RemoteActionCompatParcelizer
            composer.AudioAttributesImplBaseParcelizer()
            val showAlert: Boolean
            // showAlert is true only when the viewModel flag reads true and the poll title is
            // neither null nor empty. A null pollState counts as an empty title.
            if ((viewModel.AudioAttributesImplBaseParcelizer as `WrapContentModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Boolean) {
                // The cast to CharSequence? throws ClassCastException if pollState.write holds a
                // non-text value. Example: with the flag on and pollState.write equal to "", the
                // length test leaves showAlert false.
                val pollTitle = (if (pollState == null) null else pollState.write) as CharSequence?
                showAlert = !(pollTitle == null || pollTitle.length == 0)
            } else {
                showAlert = false
            }
            // columnScope is the sixth parameter, so its slot is 0x70000. shr 15 moves it to 0xe,
            // the first slot of this call, where columnScope is passed first. modifier's slot 0xe
            // shl 6 becomes 0x380, the third slot, matching its third position. showAlert gets no
            // forwarded mark because it is computed just above.
            onPause.write(
                columnScope, showAlert, modifier,
                unbindAll.write(`onResourceSent$1`.IconCompatParcelizer as Function1<Int, Int>),
                unbindAll.AudioAttributesImplApi26Parcelizer(), null,
                `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(composer, -819896348, { _: buildSdkLogger, alertComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                    val alertModifier = `VectorConvertersKt$RectToVector$1`.read(
                        `VectorConvertersKt$IntOffsetToVector$2`.write(
                            `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                            `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
                        )
                    )
                    // expanded is read through a cast to `WrapContentModifier$measure$1` and then
                    // to Boolean each time the card lambda runs. showAlert's flag, by contrast, is
                    // read before the visibility switch. Either cast throws ClassCastException on
                    // another type.
                    val expanded = (viewModel.`MediaBrowserCompat$CustomActionResultReceiver` as `WrapContentModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Boolean
                    // resultsShown is the same pollState field that multipleChoicePoll passes to
                    // each row as isPollClosed. The card's label switches to the results text
                    // exactly when the rows start showing results.
                    val resultsShown = if (pollState == null) false else pollState.AudioAttributesImplBaseParcelizer
                    // With a null pollState the card gets "" as title and resultsShown false,
                    // though showAlert is already false in that case.
                    val title = pollState?.read ?: ""
                    val toggleOwner = viewModel
                    alertComposer.IconCompatParcelizer(1157296644)
                    // The toggle action is remembered against viewModel and rebuilt only when a
                    // different viewModel instance arrives.
                    val ownerChanged = alertComposer.read(toggleOwner)
                    var toggleAction = alertComposer.`MediaSessionCompat$ResultReceiverWrapper`()
                    if (ownerChanged || toggleAction === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                        // onResourceSent$2$1$1 is built from viewModel alone, which is why
                        // viewModel alone is its change key. Storing it means the card gets the
                        // same action object on later passes with the same viewModel.
                        toggleAction = `onResourceSent$2$1$1`(toggleOwner)
                        alertComposer.IconCompatParcelizer(toggleAction)
                    }
                    alertComposer.AudioAttributesImplBaseParcelizer()
                    // The open action, unlike the toggle action, is built fresh on every pass from
                    // viewModel, coroutineScope, handler and index.
                    pollAlertCard(
                        alertModifier, expanded, resultsShown, title,
                        toggleAction as Function0<Unit>,
                        `onResourceSent$2$2`(viewModel, coroutineScope, handler, index) as Function0<Unit>,
                        alertComposer, 6
                    )
                }) as Function3<buildSdkLogger, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                composer,
                0x186000 or ((changed shr 15) and 0xe) or ((changed shl 6) and 0x380), 16
            )
            // The rerun passes changed as received with bit 0 added, because pollAlert builds no
            // mask of its own.
            val updateScope = composer.`MediaBrowserCompat$ItemReceiver`()
            if (updateScope != null) {
                // The rerun keeps every argument and adds bit 0. This function has no skip check
                // of its own.
                updateScope.RemoteActionCompatParcelizer { restartComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                    pollAlert(modifier, viewModel, pollState, handler, index, columnScope, restartComposer, changed or 1)
                }
            }
        }

        /**
         * Draws the alert card with the first entry of theme.write as its colour and 8.0f, and
         * lays out its content in one of two ways depending on expanded. Both layouts show title,
         * a toggle that calls onToggleExpanded, and a button that calls onOpen, labelled by a text
         * chosen on resultsShown. Only the expanded layout adds a heading. The body is skipped
         * when all six slots read unchanged and the composer agrees. theme and strings are looked
         * up here, not passed in.
         */
        @JvmStatic
        fun pollAlertCard(
            modifier: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
            expanded: Boolean,
            resultsShown: Boolean,
            title: String,
            onToggleExpanded: () -> Unit,
            onOpen: () -> Unit,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int
        ) {
            val composer = parentComposer.RemoteActionCompatParcelizer(-785173625)
            // Marks which parameters changed since the last composition
            var dirty = if ((changed and 0xe) == 0) (if (composer.read(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.AudioAttributesCompatParcelizer(expanded)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.AudioAttributesCompatParcelizer(resultsShown)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.read(title)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.read(onToggleExpanded as Any)) 16384 else 8192)
            }
            // onOpen's result goes straight into dirtyFlags: 131072 is 4 shl 15 and 65536 is 2 shl
            // 15, the sixth slot. Example: with changed 0 and only title changed, the fourth slot
            // holds 2048. That sets bit 11, so the skip test below fails.
            val dirtyFlags = if ((changed and 0x70000) == 0) dirty or (if (composer.read(onOpen as Any)) 131072 else 65536) else dirty
            // Same skip rule for six slots, modifier through onOpen (bits 1 to 18). 0x5b6db masks
            // bit 0 plus bits 1 and 3 of each slot, and 0x12492 expects only bit 1 of each. A
            // restarted call has bit 0 set and so always runs the body.
            if (((dirtyFlags and 0x5b6db) xor 0x12492) == 0 && composer.`MediaSessionCompat$QueueItem`()) {
                composer.PlaybackStateCompat()
            } else {
                val theme = composer.AudioAttributesCompatParcelizer(detectRefreshRateScale.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as onActionSent
                val strings = composer.AudioAttributesCompatParcelizer(getClientBuilder.IconCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as _RumInternalProxy
                // Both theme.IconCompatParcelizer and theme.write are read at index 0, so neither
                // may be empty when the card composes.
                val textColor = theme.IconCompatParcelizer[0].RemoteActionCompatParcelizer
                val elevation = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)
                // cardColor comes from theme.write, a different list from
                // theme.IconCompatParcelizer, which supplies textColor.
                val cardColor = theme.write[0].RemoteActionCompatParcelizer
                // modifier's slot (dirtyFlags and 0xe) is forwarded unchanged, since modifier is
                // the first argument here as well.
                `MediaBrowserCompat$ItemReceiver`.write(
                    modifier, null, cardColor,
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.write(), null, elevation,
                    `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(composer, -819897598, { cardComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, cardChanged: Int ->
                        if (((cardChanged and 0xb) xor 2) == 0 && cardComposer.`MediaSessionCompat$QueueItem`()) {
                            // The card content checks bits 0, 1 and 3 of cardChanged, and under
                            // mask 0xb they must read 2 for the skip. Example: 2 skips when the
                            // composer agrees, while 3 from a restart or 4 from a change runs the
                            // body.
                            cardComposer.PlaybackStateCompat()
                        } else {
                            val actionLabel: String
                            // Both the button label and the expanded heading choose between the
                            // same two keys on resultsShown, so they always show the same text.
                            if (resultsShown) {
                                actionLabel = strings.AudioAttributesCompatParcelizer("live-stream.polling.alert.results")
                            } else {
                                actionLabel = strings.AudioAttributesCompatParcelizer("live-stream.polling.alert.open")
                            }
                            // When expanded, a box holds a padded column (heading, title, button)
                            // and the toggle placed over it. When collapsed, a single row holds
                            // the toggle, the title and the button. Each layout opens and closes
                            // under its own key.
                            if (expanded) {
                                // 762585311 opens the expanded layout and 733328855 opens its box.
                                // The box's policy is built from the RatingCompat() alignment and
                                // false.
                                cardComposer.IconCompatParcelizer(762585311)
                                cardComposer.IconCompatParcelizer(733328855)
                                val boxModifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
                                val boxPolicy = `SuspendAnimationKt$animate$6`.read(
                                    `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.RatingCompat(),
                                    false, cardComposer
                                )
                                cardComposer.IconCompatParcelizer(-1323940314)
                                val boxDensity = cardComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
                                val boxDirection = cardComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
                                val boxViewConfig = cardComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
                                val boxFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
                                val boxContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(boxModifier)
                                if (cardComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                                    throw IllegalStateException("Invalid applier")
                                }
                                cardComposer.`PlaybackStateCompat$CustomAction`()
                                if (cardComposer.ParcelableVolumeInfo()) {
                                    cardComposer.read(boxFactory)
                                } else {
                                    cardComposer.getActivityResultRegistry()
                                }
                                cardComposer.read()
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, boxPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, boxDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, boxDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, boxViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
                                cardComposer.IconCompatParcelizer()
                                boxContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(cardComposer), cardComposer, 0)
                                cardComposer.IconCompatParcelizer(2058660585)
                                cardComposer.IconCompatParcelizer(-2137368960)
                                // boxScope is read from a static field and cast. It places the
                                // toggle inside the box after the column there has closed.
                                val boxScope = `SuspendAnimationKt$animateTo$2`.AudioAttributesCompatParcelizer as `SuspendAnimationKt$animate$6$1`
                                // The column in the box adds 16.0f through
                                // `VectorConvertersKt$IntOffsetToVector$2`.write, the same call
                                // the empty state in pollPanel uses, and then one wrapper.
                                val columnModifier = onResume.AudioAttributesCompatParcelizer(
                                    `VectorConvertersKt$IntOffsetToVector$2`.write(
                                        `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                                        `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
                                    )
                                )
                                cardComposer.IconCompatParcelizer(-483455358)
                                val columnArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.IconCompatParcelizer()
                                val columnPolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(
                                    columnArrangement,
                                    `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
                                    cardComposer
                                )
                                cardComposer.IconCompatParcelizer(-1323940314)
                                val columnDensity = cardComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
                                val columnDirection = cardComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
                                val columnViewConfig = cardComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
                                val columnFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
                                val columnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(columnModifier)
                                if (cardComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                                    throw IllegalStateException("Invalid applier")
                                }
                                cardComposer.`PlaybackStateCompat$CustomAction`()
                                if (cardComposer.ParcelableVolumeInfo()) {
                                    cardComposer.read(columnFactory)
                                } else {
                                    cardComposer.getActivityResultRegistry()
                                }
                                cardComposer.read()
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, columnPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, columnDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, columnDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, columnViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
                                cardComposer.IconCompatParcelizer()
                                columnContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(cardComposer), cardComposer, 0)
                                cardComposer.IconCompatParcelizer(2058660585)
                                cardComposer.IconCompatParcelizer(-1163856341)
                                val heading = if (resultsShown) strings.AudioAttributesCompatParcelizer("live-stream.polling.alert.results")
                                else strings.AudioAttributesCompatParcelizer("live-stream.polling.alert.open")
                                val headingModifier = `VectorConvertersKt$RectToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`)
                                // Text call flags: 48 (0x30) marks the second slot only, so the
                                // heading's change mark is not forwarded, unlike the title below.
                                `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                                    heading, headingModifier, textColor, 0L, null,
                                    `ComposerKt$skipToGroupEndInstance$1`.read(), null, 0L, null, null, 0L, 0, false, 0,
                                    null, null, cardComposer, 48, 64, 65496
                                )
                                // This 8.0f spacer and the next one separate heading, title and
                                // button, as in the empty state.
                                `MediaBrowserCompat$ItemReceiver`.read(
                                    `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)),
                                    cardComposer, 6
                                )
                                // title's slot 0x1c00 shr 9 gives 0xe, the first slot of the text
                                // call, where title is the first argument.
                                `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                                    title,
                                    `VectorConvertersKt$RectToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`),
                                    textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, cardComposer,
                                    ((dirtyFlags shr 9) and 0xe) or 0x30, 64, 65528
                                )
                                `MediaBrowserCompat$ItemReceiver`.read(
                                    `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)),
                                    cardComposer, 6
                                )
                                // onOpen's slot 0x70000 shr 15 gives 0xe, the first slot, matching
                                // onOpen as the first argument. 0x30000000 sets the fixed bits for
                                // the content lambda.
                                `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5`.IconCompatParcelizer(
                                    onOpen, null, false, null, null, null, null,
                                    `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.RemoteActionCompatParcelizer(theme.read, theme.RemoteActionCompatParcelizer, 0L, 0L, cardComposer, 12),
                                    null,
                                    `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                                        cardComposer, -819911232, `onResourceSent$6$1$1$1`(actionLabel)
                                    ) as Function3<RoomDatabase.RemoteActionCompatParcelizer, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                                    cardComposer, ((dirtyFlags shr 15) and 0xe) or 0x30000000, 382
                                )
                                // These five calls close the column. The box stays open, so the
                                // toggle below is still placed inside the box, and the box's own
                                // closing calls follow it.
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplApi21Parcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                // The toggle's place in the box comes from boxScope.read with the
                                // alignment from `MediaBrowserCompat$MediaItem`(). In the
                                // collapsed row the toggle gets null instead of a modifier.
                                val toggleModifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
                                // onToggleExpanded's slot 0xe000 shr 12 gives 0xe, the first slot,
                                // where onToggleExpanded is passed. 0x6000 sets the fixed bits for
                                // the content lambda.
                                `ScrollableKt$ModifierLocalScrollableContainer$1`.write(
                                    onToggleExpanded,
                                    boxScope.read(toggleModifier, `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$MediaItem`()),
                                    false, null,
                                    `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                                        cardComposer, -819912068, `onResourceSent$6$1$2`(theme)
                                    ) as Function2<`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                                    cardComposer, ((dirtyFlags shr 12) and 0xe) or 0x6000, 12
                                )
                                // Five calls close the box, and the sixth closes 762585311, the
                                // expanded layout's key.
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplApi21Parcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                            } else {
                                // 762587274 opens the collapsed layout, which is a single row.
                                cardComposer.IconCompatParcelizer(762587274)
                                val endPadding = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
                                val topPadding = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)
                                val bottomPadding = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)
                                // The row has no start padding, 16.0f at the end and 8.0f above
                                // and below, so the collapsed toggle sits flush with the card's
                                // start edge.
                                val rowModifier = onResume.AudioAttributesCompatParcelizer(
                                    `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
                                        `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                                        0.0f, topPadding, endPadding, bottomPadding, 1
                                    )
                                )
                                val rowAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
                                cardComposer.IconCompatParcelizer(693286680)
                                val rowPolicy = `VectorConvertersKt$OffsetToVector$1`.AudioAttributesCompatParcelizer(
                                    `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer(),
                                    rowAlignment, cardComposer
                                )
                                cardComposer.IconCompatParcelizer(-1323940314)
                                val rowDensity = cardComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
                                val rowDirection = cardComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
                                val rowViewConfig = cardComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
                                val rowFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
                                val rowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(rowModifier)
                                if (cardComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                                    throw IllegalStateException("Invalid applier")
                                }
                                cardComposer.`PlaybackStateCompat$CustomAction`()
                                if (cardComposer.ParcelableVolumeInfo()) {
                                    cardComposer.read(rowFactory)
                                } else {
                                    cardComposer.getActivityResultRegistry()
                                }
                                cardComposer.read()
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, rowPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, rowDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, rowDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
                                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(cardComposer, rowViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
                                cardComposer.IconCompatParcelizer()
                                rowContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(cardComposer), cardComposer, 0)
                                cardComposer.IconCompatParcelizer(2058660585)
                                cardComposer.IconCompatParcelizer(-678309503)
                                val rowScope = `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer as RoomDatabase.RemoteActionCompatParcelizer
                                // This is the same toggle call as in the expanded layout, with a
                                // different content lambda. Its last flag is 14 where the expanded
                                // call passes 12. The extra 2 (bit 1) lines up with the modifier
                                // argument, which is null here.
                                `ScrollableKt$ModifierLocalScrollableContainer$1`.write(
                                    onToggleExpanded, null, false, null,
                                    `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                                        cardComposer, -819912211, `onResourceSent$6$2$1`(theme)
                                    ) as Function2<`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                                    cardComposer, ((dirtyFlags shr 12) and 0xe) or 0x6000, 14
                                )
                                `MediaBrowserCompat$ItemReceiver`.read(
                                    `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)),
                                    cardComposer, 6
                                )
                                // The collapsed title takes the row-scope call with 1.0f and true.
                                // Unlike the expanded title, it passes 0L instead of textColor,
                                // and further along it adds the value from
                                // `SaveableStateHolderKt$rememberSaveableStateHolder$1`.IconCompatParcelizer(),
                                // false and 1. Its last two flags are 3136 and 55292.
                                val titleModifier = rowScope.IconCompatParcelizer(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, 1.0f, true)
                                // Forwards title's slot (0x1c00 shr 9 = 0xe) into the first slot,
                                // as in the expanded layout.
                                `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                                    title, titleModifier, 0L, 0L, null, null,
                                    null, 0L, null, null, 0L,
                                    `SaveableStateHolderKt$rememberSaveableStateHolder$1`.IconCompatParcelizer(), false,
                                    1, null, null, cardComposer, (dirtyFlags shr 9) and 0xe, 3136, 55292
                                )
                                `MediaBrowserCompat$ItemReceiver`.read(
                                    `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)),
                                    cardComposer, 6
                                )
                                // The button is built with the same arguments and flags as in the
                                // expanded layout. Only the content lambda's key and class differ,
                                // and both classes receive actionLabel.
                                `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5`.IconCompatParcelizer(
                                    onOpen, null, false, null, null, null, null,
                                    `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.RemoteActionCompatParcelizer(theme.read, theme.RemoteActionCompatParcelizer, 0L, 0L, cardComposer, 12),
                                    null,
                                    `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                                        cardComposer, -819909392, `onResourceSent$6$2$2`(actionLabel)
                                    ) as Function3<RoomDatabase.RemoteActionCompatParcelizer, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                                    cardComposer, ((dirtyFlags shr 15) and 0xe) or 0x30000000, 382
                                )
                                // Five calls close the row, and the sixth closes 762587274. Both
                                // layouts therefore leave the card content balanced.
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplApi21Parcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                                cardComposer.AudioAttributesImplBaseParcelizer()
                            }
                        }
                        Unit
                    }) as Function2<`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                    composer, (dirtyFlags and 0xe) or 0x1b0000, 18
                )
            }
            // Registered whether the skip path or the full body ran.
            val updateScope = composer.`MediaBrowserCompat$ItemReceiver`()
            if (updateScope != null) {
                // The rerun keeps every argument and sets bit 0, so the body runs even if every
                // slot reads unchanged.
                updateScope.RemoteActionCompatParcelizer { restartComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                    pollAlertCard(modifier, expanded, resultsShown, title, onToggleExpanded, onOpen, restartComposer, changed or 1)
                }
            }
        }

        /**
         * Draws a poll whose answers are rows. An outer column holds a header block and an inner
         * column. The inner column holds the title, an instruction block and, for each answer, a
         * pollAnswerRow followed by a 16.0f spacer. Row state comes from pollState: submitted ids
         * give hasAnswered and lock every row, the results map gives the percentage, and one flag
         * is passed as isPollClosed. selectedAnswerIds gives isSelected and is also handed to each
         * row's click action, together with pollState and the answer.
         */
        @JvmStatic
        fun multipleChoicePoll(
            pollState: `getServerTimeOffsetInMs$dd_sdk_android_release`,
            strings: _RumInternalProxy,
            theme: onActionSent,
            selectedAnswerIds: List<String>,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int
        ) {
            // Like pollPanel, this function has no skip check. changed only travels to the restart
            // lambda.
            val composer = parentComposer.RemoteActionCompatParcelizer(-1304817538)
            // Built from the base with one wrapper call, so this column does not take pollPanel's
            // modifier. The sizes there apply to pollPanel's column around this one.
            val pollModifier = `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`)
            composer.IconCompatParcelizer(-483455358)
            val outerArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.IconCompatParcelizer()
            val outerAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`()
            val outerPolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(outerArrangement, outerAlignment, composer)
            composer.IconCompatParcelizer(-1323940314)
            val outerDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
            val outerDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
            val outerViewConfig = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
            val outerFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
            val outerContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(pollModifier)
            if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`PlaybackStateCompat$CustomAction`()
            if (composer.ParcelableVolumeInfo()) {
                composer.read(outerFactory)
            } else {
                composer.getActivityResultRegistry()
            }
            composer.read()
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, outerPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, outerDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, outerDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, outerViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
            composer.IconCompatParcelizer()
            outerContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(composer), composer, 0)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-1163856341)
            // outerScope is read from a static field and cast. The header block is shown through
            // it, and the inner column's modifier is built from it. innerScope below is read from
            // the same field.
            val outerScope = `SuspendAnimationKt$callWithFrameNanos$2`.RemoteActionCompatParcelizer as `RumEventExtKt$WhenMappings`
            // The header block shows only when at least one answer id has been submitted (the
            // pollState.AudioAttributesImplApi21Parcelizer list is non-empty) and
            // pollState.AudioAttributesImplBaseParcelizer is false.
            onPause.write(
                outerScope,
                !pollState.AudioAttributesImplApi21Parcelizer.isEmpty() && !pollState.AudioAttributesImplBaseParcelizer,
                null, null, null, null,
                `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                    composer, -819891545, `onResourceSent$10`(strings)
                ) as Function3<buildSdkLogger, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                composer, 1572870, 30
            )
            // The inner column takes its modifier from outerScope's call with 1.0f and true.
            // scrollState and the flags false, null, true, true are then added through the same
            // helper that made scrollState.
            val weightedModifier = outerScope.RemoteActionCompatParcelizer(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, 1.0f, true)
            // scrollState is obtained through the composer on every pass and is used only in
            // scrollingModifier.
            val scrollState = `EnterExitTransitionKt$shrinkHorizontally$1`.IconCompatParcelizer(composer)
            val scrollingModifier = `EnterExitTransitionKt$shrinkHorizontally$1`.IconCompatParcelizer(weightedModifier, scrollState, false, null, true, true)
            composer.IconCompatParcelizer(-483455358)
            // The inner column uses the same arrangement and alignment calls as the outer one.
            // Only its modifier differs.
            val innerArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.IconCompatParcelizer()
            val innerPolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(
                innerArrangement,
                `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
                composer
            )
            composer.IconCompatParcelizer(-1323940314)
            val innerDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
            val innerDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
            val innerViewConfig = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
            val innerFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
            val innerContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(scrollingModifier)
            if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`PlaybackStateCompat$CustomAction`()
            if (composer.ParcelableVolumeInfo()) {
                composer.read(innerFactory)
            } else {
                composer.getActivityResultRegistry()
            }
            composer.read()
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, innerPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, innerDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, innerDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, innerViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
            composer.IconCompatParcelizer()
            innerContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(composer), composer, 0)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-1163856341)
            val innerScope = `SuspendAnimationKt$callWithFrameNanos$2`.RemoteActionCompatParcelizer as `RumEventExtKt$WhenMappings`
            val isMultipleChoice: Boolean
            // Only a value above 1 counts as multiple choice, so 0 and 1 both give a single-choice
            // poll and 3 gives a multi-choice one.
            if (pollState.IconCompatParcelizer > 1) {
                isMultipleChoice = true
            } else {
                isMultipleChoice = false
            }
            `MediaBrowserCompat$ItemReceiver`.read(
                `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)),
                composer, 6
            )
            val pollTitle = pollState.read
            // A null title skips only the text. The 16.0f calls around it run either way.
            if (pollTitle == null) {
                composer.IconCompatParcelizer(799535141)
                composer.AudioAttributesImplBaseParcelizer()
            } else {
                // The non-null branch opens -112755876 and the null branch 799535141, and each
                // closes its own key. wordCloudPoll instead closes both of its title branches with
                // one shared call after them.
                composer.IconCompatParcelizer(-112755876)
                val titleModifier = `VectorConvertersKt$RectToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`)
                // The title uses the first theme text colour and the style from
                // `ComposerKt$skipToGroupEndInstance$1`.read(), with the same flags 48, 64 and
                // 65496 as the other title calls.
                val titleColor = theme.IconCompatParcelizer[0].RemoteActionCompatParcelizer
                `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                    pollTitle, titleModifier, titleColor, 0L, null,
                    `ComposerKt$skipToGroupEndInstance$1`.read(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    48, 64, 65496
                )
                composer.AudioAttributesImplBaseParcelizer()
            }
            `MediaBrowserCompat$ItemReceiver`.read(
                `VectorConvertersKt$RectToVector$1`.write(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)),
                composer, 6
            )
            // This block appears only for multi-choice polls with nothing submitted yet. It never
            // appears together with the header block above, because the two conditions disagree on
            // whether the submitted list is empty.
            onPause.write(
                innerScope, isMultipleChoice && pollState.AudioAttributesImplApi21Parcelizer.isEmpty(), null, null,
                null, null,
                `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                    composer, -819888923, `onResourceSent$11`(strings, pollState, theme)
                ) as Function3<buildSdkLogger, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                composer, 1572870, 30
            )
            // For each answer, hasAnswered means its id is in the submitted list, and isPollClosed
            // is taken from pollState.AudioAttributesImplBaseParcelizer. Rows are enabled only
            // while the poll is open and nothing has been submitted, so one submission disables
            // every row.
            for (answer in pollState.RemoteActionCompatParcelizer) {
                // selected comes from the caller's selectedAnswerIds, not from pollState, so a row
                // can show as selected before anything is submitted.
                val selected = selectedAnswerIds.contains(answer.id)
                val results = pollState.AudioAttributesCompatParcelizer
                // The percentage is 0.0f when the results map is null or lacks this id. With
                // results {a=60} an answer b shows "0%" once the poll is closed.
                val answerPercentage = results?.get(answer.id) ?: 0.0f
                // Passes 0 as changed, so every slot in the row starts empty and the row runs all
                // eight of its change tests. isEnabled is the same value for every answer. The
                // click action captures isMultipleChoice, selected, selectedAnswerIds, pollState
                // and answer from this iteration.
                pollAnswerRow(
                    answer, answerPercentage,
                    pollState.AudioAttributesImplApi21Parcelizer.contains(answer.id),
                    pollState.AudioAttributesImplBaseParcelizer, selected,
                    !pollState.AudioAttributesImplBaseParcelizer && pollState.AudioAttributesImplApi21Parcelizer.isEmpty(),
                    `onResourceSent$12`(isMultipleChoice, selected, selectedAnswerIds, pollState, answer) as Function0<Unit>,
                    isMultipleChoice, composer, 0
                )
                // The spacer follows every answer, the last one included.
                `MediaBrowserCompat$ItemReceiver`.read(
                    `VectorConvertersKt$RectToVector$1`.IconCompatParcelizer(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)),
                    composer, 6
                )
            }
            // Ten closing calls unwind two nested columns, five for each. The inner column closes
            // first.
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            // The restart object is built from pollState, strings, theme, selectedAnswerIds and
            // changed as received.
            val updateScope = composer.`MediaBrowserCompat$ItemReceiver`()
            if (updateScope != null) {
                updateScope.RemoteActionCompatParcelizer(
                    `onResourceSent$13`(pollState, strings, theme, selectedAnswerIds, changed) as Function2<`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>
                )
            }
        }

        /**
         * Draws a word-cloud poll as a column. The title appears when pollState.read is non-null.
         * When the entry list is non-empty, the entries are sorted by
         * `onResourceSent$IconCompatParcelizer` and handed, with
         * pollState.`MediaBrowserCompat$CustomActionResultReceiver`.write, to
         * resolveViewDuration.read. It receives theme from pollPanel but never strings, and it has
         * no skip test.
         */
        @JvmStatic
        fun wordCloudPoll(
            pollState: `getServerTimeOffsetInMs$dd_sdk_android_release`,
            theme: onActionSent,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int
        ) {
            val composer = parentComposer.RemoteActionCompatParcelizer(-1580404377)
            // The column's modifier is the bare base value, without the wrapper call that
            // multipleChoicePoll adds to its own.
            val pollModifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
            composer.IconCompatParcelizer(-483455358)
            val columnArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.IconCompatParcelizer()
            val columnPolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(
                columnArrangement,
                `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
                composer
            )
            composer.IconCompatParcelizer(-1323940314)
            val columnDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
            val columnDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
            val columnViewConfig = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
            val columnFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
            val columnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(pollModifier)
            if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`PlaybackStateCompat$CustomAction`()
            if (composer.ParcelableVolumeInfo()) {
                composer.read(columnFactory)
            } else {
                composer.getActivityResultRegistry()
            }
            composer.read()
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, columnPolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, columnDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, columnDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(composer, columnViewConfig, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
            composer.IconCompatParcelizer()
            columnContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(composer), composer, 0)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-1163856341)
            val pollTitle = pollState.read
            if (pollTitle == null) {
                composer.IconCompatParcelizer(-1056676104)
            } else {
                composer.IconCompatParcelizer(-1142464983)
                val titleModifier = `VectorConvertersKt$RectToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`)
                // As in multipleChoicePoll, the title uses the first theme text colour, the same
                // style call and the flags 48, 64 and 65496.
                val titleColor = theme.IconCompatParcelizer[0].RemoteActionCompatParcelizer
                `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                    pollTitle, titleModifier, titleColor, 0L, null,
                    `ComposerKt$skipToGroupEndInstance$1`.read(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    48, 64, 65496
                )
            }
            // The title branch above opens a keyed call on either side, and this single call
            // closes whichever one ran.
            composer.AudioAttributesImplBaseParcelizer()
            // A null field, a null list and an empty list all lead to the same result: nothing is
            // drawn below the title.
            val wordCloudEntries = pollState.`MediaBrowserCompat$CustomActionResultReceiver`?.read?.takeIf {
                it.isNotEmpty()
            }
            if (wordCloudEntries == null) {
                composer.IconCompatParcelizer(-1056667176)
            } else {
                // 72 is 8 plus 64, the same bit placed in the first and second slots, for the
                // sorted list and percentagesByWord. The last integer is 0.
                composer.IconCompatParcelizer(-1142464695)
                // This field is read without a null check. It is reached only after the same field
                // gave a non-null, non-empty list a few lines above.
                val percentagesByWord = pollState.`MediaBrowserCompat$CustomActionResultReceiver`.write
                // sortedWith returns a new list on every pass and leaves the poll's own entries in
                // their received order.
                resolveViewDuration.read(
                    wordCloudEntries.sortedWith(`onResourceSent$IconCompatParcelizer`<WordCloudEntry>()),
                    percentagesByWord, composer, 72, 0
                )
            }
            // Closes the entries branch, whichever side ran, before the column's own closing
            // sequence.
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            // The restart object is built from pollState, theme and changed as received.
            val updateScope = composer.`MediaBrowserCompat$ItemReceiver`()
            if (updateScope != null) {
                updateScope.RemoteActionCompatParcelizer(
                    `onResourceSent$14`(pollState, theme, changed) as Function2<`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>
                )
            }
        }
    }
}
