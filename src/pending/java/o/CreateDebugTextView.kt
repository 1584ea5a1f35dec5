/*
 * Composes one feed topic card on an explicitly passed composer, taking its blocks from
 * writer.read() by type and the topic's background and text colours from the node that
 * writer.write() returns. Control runs top to bottom through nested layouts: an outer column with
 * the topic background, the first leading block, the first post (header line, media box,
 * expandable body), every attachment, a label row, a divider, an action row, the first summary
 * block, the list entries and a bottom divider. Each layout opens groups on the composer and
 * closes them in reverse order, so an edit anywhere has to keep openings and closings balanced.
 * The post's expansion flag lives in a remembered MutableState keyed by the topic id, and the
 * video player is composed only when that id equals activeTopicId. Children receive change masks
 * derived from changed and defaults so that the bits for action land in the child's own argument
 * slot.
 */
@file:JvmName("createDebugTextView")

package o

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomDatabase
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent

/**
 * This is computed once when the file's class is initialised and shared by every call.
 * IconCompatParcelizer() returns it, and the attachment shape uses half of it.
 */
private val cardPadding: Float = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)

/**
 * This is the zero-argument overload. The one-argument IconCompatParcelizer below reads a Boolean
 * state instead.
 */
fun IconCompatParcelizer(): Float {
    return cardPadding
}

/**
 * Renders a feed topic with the composer passed in explicitly; [changed] and [defaults] are the
 * change and default-argument bit masks.
 */
fun read(
    writer: RumDataWriter,
    onAction: ((String, AppScriptInfo) -> Unit)?,
    onLiveStreamEvent: (LiveStreamEvent) -> Unit,
    activeTopicId: String?,
    markLastItem: Boolean,
    parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
    changed: Int,
    defaults: Int
) {
    // Every later call goes through the composer returned here rather than parentComposer,
    // including the restart registration at the very end. That registration is how the function is
    // run again with changed or 1 and the original defaults.
    val composer = parentComposer.RemoteActionCompatParcelizer(-1033554198)
    // dirty is the mask handed on to child calls. changed itself is passed on again only when the
    // function is restarted, and then with bit 0 forced on. Both branches below assign dirty, so
    // it is set before any child reads it.
    val dirty: Int
    val action: (String, AppScriptInfo) -> Unit
    if ((defaults and 2) != 0) {
        // The substitute ignores both arguments and does nothing. Every call to action made in
        // this function then does nothing, and the children that receive action get this same
        // no-op. On a restart, defaults is passed unchanged, so the no-op replaces action again.
        action = { _, _ -> }
        // When bit 2 of defaults is set, the no-op lambda stands in for onAction. The onAction
        // slot of the change mask (0x70, bits 4 to 6) is cleared so change information for the
        // ignored argument is not passed on. Example: changed = 0x7F gives dirty = 0x0F.
        dirty = changed and 0x70.inv()
    } else {
        // With bit 2 of defaults clear, onAction must be non-null, and a null here throws
        // NullPointerException. A caller that passes null must also set that bit.
        action = onAction!!
        // Here the full change mask is kept, so the onAction bits (0x70) reach the children that
        // receive action. Example: changed = 0x20 gives dirty = 0x20, and the leading block then
        // receives (0x20 and 0x70) or 8 = 0x28.
        dirty = changed
    }
    // topicTextStyle and textColor both read the "text_color_topic" key through separate paths.
    // Renaming that key means changing both reads.
    val topicTextStyle = (composer.AudioAttributesCompatParcelizer(getClientBuilder.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as isFrozenFrame)
        .RemoteActionCompatParcelizer("text_color_topic", writer.write(), ContrastModeColor.Foreground1)
    // Each colour below repeats the composer lookup used for topicTextStyle and casts the result
    // to isFrozenFrame. A value of another type throws ClassCastException at any of these casts,
    // before any layout is opened.
    val backgroundTheme = composer.AudioAttributesCompatParcelizer(getClientBuilder.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as isFrozenFrame
    val backgroundHelper = ThemeHelper.Companion.getInstance()
    // A missing key gives a null node, so parseColor receives null text together with its second
    // argument.
    val backgroundNode = writer.write().get("background_color_topic")
    // The string from the node goes through parseColor with -1 as its second argument. The result
    // is then converted and handed, together with the theme object and
    // ContrastModeColor.Background3, to RumRawEvent$ErrorSent.write. Only the value that call
    // returns is used, and it reaches the outer column solely through columnModifier.
    val backgroundColor = `RumRawEvent$ErrorSent`.write(
        backgroundTheme,
        `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi21Parcelizer(backgroundHelper.parseColor(backgroundNode?.asText(), -1)),
        ContrastModeColor.Background3,
        null
    )
    val textTheme = composer.AudioAttributesCompatParcelizer(getClientBuilder.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as isFrozenFrame
    val textHelper = ThemeHelper.Companion.getInstance()
    // This reads the same key as topicTextStyle but takes a separate path: parseColor receives
    // -16777216 as its second argument here, and ContrastModeColor.Foreground1 is passed as it is
    // for topicTextStyle.
    val textNode = writer.write().get("text_color_topic")
    // textColor is reused for the header line, the subtitle and the body text style. The body
    // call's separate colour argument and the expand label take the accent colour instead, and
    // labels and dividers use fixed literals.
    val textColor = `RumRawEvent$ErrorSent`.write(
        textTheme,
        `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi21Parcelizer(textHelper.parseColor(textNode?.asText(), -16777216)),
        ContrastModeColor.Foreground1,
        null
    )
    // The chain is built from the inside out. The innermost call gets 0.0f and the value from
    // 8.0f, the background colour is applied to that result, the next call places the value from
    // 12.0f second with zeros elsewhere, and VectorConvertersKt$RectToVector$1.read wraps the
    // whole. Reordering the nesting changes the order in which the background and the two values
    // are applied.
    val columnModifier = `VectorConvertersKt$RectToVector$1`.read(
        `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
            `AnimatedVisibilityKt$AnimatedVisibility$6`.RemoteActionCompatParcelizer(
                `VectorConvertersKt$IntOffsetToVector$2`.write(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
                    0.0f, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f), 1
                ),
                backgroundColor
            ),
            0.0f, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(12.0f), 0.0f, 0.0f, 13
        )
    )
    // This is the first of five openings for the outer column: this key, the next keyed call,
    // PlaybackStateCompat$CustomAction, and the two keyed calls after the content runs. The five
    // closing calls at the end of the function undo them in reverse, Base, Base, Api21, Base,
    // Base.
    composer.IconCompatParcelizer(-483455358)
    val columnArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.IconCompatParcelizer()
    // The measure policy pairs columnArrangement with the alignment from
    // CoreTextFieldKt$CoreTextField$5$1$1. It is computed inside the group opened just above and
    // before the node is set up, so the updater can apply it further down.
    val columnMeasurePolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(
        columnArrangement,
        `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
        composer
    )
    composer.IconCompatParcelizer(-1323940314)
    // The same three lookups, each cast to a fixed type, come before every layout node in this
    // function. A stored value of another type throws ClassCastException at the matching cast.
    val columnDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
    val columnLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
    val columnViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
    // The factory is fetched on every pass, but it is used only when ParcelableVolumeInfo()
    // returns true below.
    val columnNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
    // columnContent is derived from columnModifier, so the background and spacing reach the layout
    // only when this content is invoked after the node and its four values are in place.
    val columnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(columnModifier)
    // When the object returned by MediaBrowserCompat$SearchResultReceiver() is not of the expected
    // type, MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer() is called before the
    // node is set up. Otherwise this step is skipped.
    if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
        `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
    }
    // This opening pairs with the AudioAttributesImplApi21Parcelizer call in the closing block at
    // the end. Each layout in this function has exactly one such unkeyed pair, always third from
    // the outside.
    composer.`PlaybackStateCompat$CustomAction`()
    // Only when ParcelableVolumeInfo() returns true is columnNodeFactory handed to composer.read.
    // Otherwise getActivityResultRegistry() is called, and the factory goes unused on this pass.
    if (composer.ParcelableVolumeInfo()) {
        composer.read(columnNodeFactory)
    } else {
        composer.getActivityResultRegistry()
    }
    composer.read()
    // The updater is taken after composer.read(). The four calls that follow apply, in this order,
    // the measure policy, density, layout direction and view configuration, each paired with its
    // own member of RadioButtonKt$RadioButton$2$1.read.
    val columnUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(columnUpdater, columnMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(columnUpdater, columnDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(columnUpdater, columnLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(columnUpdater, columnViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
    composer.IconCompatParcelizer()
    // The content runs with the composer and 0 after the argument-less IconCompatParcelizer()
    // call. The two keyed calls right after it open the innermost groups, which hold every child
    // of the outer column.
    columnContent.invoke(
        `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
        composer, 0
    )
    composer.IconCompatParcelizer(2058660585)
    composer.IconCompatParcelizer(-1163856341)

    // Only the first block of this type is rendered, and later blocks of the same type are
    // ignored. When there is none, the group opens and closes empty.
    val leadingBlock = writer.read().filter { it is `setDebugActivityLifecycleListener$dd_sdk_android_release` }
        .firstOrNull() as `setDebugActivityLifecycleListener$dd_sdk_android_release`?
    if (leadingBlock == null) {
        // The empty and filled branches open groups with different keys, and each branch closes
        // its group before leaving. The number of open groups is therefore the same whichever
        // branch runs.
        composer.IconCompatParcelizer(797325971)
        composer.AudioAttributesImplBaseParcelizer()
    } else {
        composer.IconCompatParcelizer(1549740846)
        // action is the second argument both here and in the callee, so its 0x70 bits pass through
        // unshifted. For example, dirty 0x30 gives 0x38. The summary block and each label use the
        // same mask.
        `setRumViewsContainer$dd_sdk_android_release`.write(leadingBlock, action, composer, (dirty and 0x70) or 8)
        composer.AudioAttributesImplBaseParcelizer()
    }

    // Only the first post block is used. Without one, the header, media and body sections are all
    // skipped.
    val post = writer.read().filter { it is `setViewTrackingStrategy$dd_sdk_android_release` }
        .firstOrNull() as `setViewTrackingStrategy$dd_sdk_android_release`?
    if (post == null) {
        // Without a post, only this empty group is opened. That is why every header, media and
        // body closing call sits inside the else branch and never runs in this case.
        composer.IconCompatParcelizer(797329474)
        composer.AudioAttributesImplBaseParcelizer()
    } else {
        // This group stays open through the header, the media box and the body. It is closed by
        // the last of the eleven closing calls after the expand label.
        composer.IconCompatParcelizer(1549740959)
        val headerAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
        // The lambda given here calls action with post.write and post.read. The body row builds an
        // identical lambda, so a tap on either row reports the same pair. The value from 16.0f
        // sits in the second position, followed by 0.0f and 2.
        val headerModifier = `CrossfadeKt$Crossfade$1`.read(
            `VectorConvertersKt$IntOffsetToVector$2`.write(
                `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
                `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f), 0.0f, 2
            ),
            false, null, null, { action(post.write, post.read) }, 7
        )
        // The header row opens five groups: this key, the next keyed call,
        // PlaybackStateCompat$CustomAction and the two keyed calls after its content. The title
        // column inside adds five more, and all ten close together after the subtitle.
        composer.IconCompatParcelizer(693286680)
        // The row's measure policy pairs the arrangement from
        // SpringEstimationKt$estimateOverDamped$fnPrime$1.AudioAttributesCompatParcelizer() with
        // headerAlignment. The body row, each attachment row, the label row and the action row use
        // the same pairing.
        val headerMeasurePolicy = `VectorConvertersKt$OffsetToVector$1`.AudioAttributesCompatParcelizer(
            `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer(),
            headerAlignment, composer
        )
        composer.IconCompatParcelizer(-1323940314)
        val headerDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
        val headerLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
        val headerViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
        val headerNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
        val headerContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(headerModifier)
        // This repeats the outer column's node setup step for step, so a change to that sequence
        // has to be copied into each layout to keep the calls in the same order.
        if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
        }
        composer.`PlaybackStateCompat$CustomAction`()
        if (composer.ParcelableVolumeInfo()) {
            composer.read(headerNodeFactory)
        } else {
            composer.getActivityResultRegistry()
        }
        composer.read()
        val headerUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(headerUpdater, headerMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(headerUpdater, headerDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(headerUpdater, headerLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(headerUpdater, headerViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        headerContent.invoke(
            `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
            composer, 0
        )
        composer.IconCompatParcelizer(2058660585)
        composer.IconCompatParcelizer(-678309503)
        // titleArrangement is cast to
        // SpringEstimationKt$estimateOverDamped$fnPrime$1.MediaDescriptionCompat when the measure
        // policy is built. A result of another type throws ClassCastException there.
        val titleArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.read()
        // Unlike the rows, the title column's modifier has no padding or click. The base modifier
        // is only passed through VectorConvertersKt$RectToVector$1.write.
        val titleColumnModifier = `VectorConvertersKt$RectToVector$1`.write(
            `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
        )
        composer.IconCompatParcelizer(-483455358)
        val titleColumnAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`()
        val titleColumnMeasurePolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(
            titleArrangement as `SpringEstimationKt$estimateOverDamped$fnPrime$1`.MediaDescriptionCompat,
            titleColumnAlignment, composer
        )
        composer.IconCompatParcelizer(-1323940314)
        val titleDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
        val titleLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
        val titleViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
        val titleNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
        val titleContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(titleColumnModifier)
        if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
        }
        composer.`PlaybackStateCompat$CustomAction`()
        if (composer.ParcelableVolumeInfo()) {
            composer.read(titleNodeFactory)
        } else {
            composer.getActivityResultRegistry()
        }
        composer.read()
        val titleUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(titleUpdater, titleColumnMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(titleUpdater, titleDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(titleUpdater, titleLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(titleUpdater, titleViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        titleContent.invoke(
            `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
            composer, 0
        )
        composer.IconCompatParcelizer(2058660585)
        composer.IconCompatParcelizer(-1163856341)
        // The whole header line is built only when the title is non-empty, so the name and detail
        // parts never appear without it.
        if (!post.`MediaBrowserCompat$CustomActionResultReceiver`().isNullOrEmpty()) {
            composer.IconCompatParcelizer(-2072641015)
            // Title in bold, followed by the two detail parts, each prefixed with a space.
            val titleBuilder = `TextFieldMeasurePolicy$minIntrinsicWidth$1`.read(0.toByte())
            val titleStyleIndex = titleBuilder.RemoteActionCompatParcelizer(
                `Ripple$rememberUpdatedInstance$1`(
                    topicTextStyle.RemoteActionCompatParcelizer(),
                    `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi26Parcelizer(14),
                    `ComposerKt$skipToGroupEndInstance$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(),
                    null, null, null, null, 0L, null, null, null, 0L, null, null, 16376
                )
            )
            // Each style index pushed on titleBuilder is handed back in finally. If an exception
            // occurs while appending, no style is left open for the parts that follow.
            try {
                val title = post.`MediaBrowserCompat$CustomActionResultReceiver`()
                // The title is read again here rather than reused from the check above, so the ?:
                // "" applies only if this second read returns null.
                titleBuilder.IconCompatParcelizer(title ?: "")
            } finally {
                titleBuilder.write(titleStyleIndex)
            }
            // The middle part takes its weight from IconCompatParcelizer(), while the title and
            // detail parts use RemoteActionCompatParcelizer(). All three use size 14 and the topic
            // text style's colour.
            val nameStyleIndex = titleBuilder.RemoteActionCompatParcelizer(
                `Ripple$rememberUpdatedInstance$1`(
                    topicTextStyle.RemoteActionCompatParcelizer(),
                    `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi26Parcelizer(14),
                    `ComposerKt$skipToGroupEndInstance$1`.RemoteActionCompatParcelizer.IconCompatParcelizer(),
                    null, null, null, null, 0L, null, null, null, 0L, null, null, 16376
                )
            )
            try {
                // post.RemoteActionCompatParcelizer() is called separately for this part and for
                // the next one. When it returns null, both parts add nothing and the line is the
                // title alone.
                val details = post.RemoteActionCompatParcelizer()
                // Null or empty details add nothing, and otherwise the part is appended after one
                // space. Example: title "Keynote", name part "Hall A" and an empty detail part
                // give "Keynote Hall A".
                val namePart = details?.write()?.takeIf { it.isNotEmpty() }?.let { " " + it }
                titleBuilder.IconCompatParcelizer(namePart ?: "")
            } finally {
                titleBuilder.write(nameStyleIndex)
            }
            val detailStyleIndex = titleBuilder.RemoteActionCompatParcelizer(
                `Ripple$rememberUpdatedInstance$1`(
                    topicTextStyle.RemoteActionCompatParcelizer(),
                    `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi26Parcelizer(14),
                    `ComposerKt$skipToGroupEndInstance$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(),
                    null, null, null, null, 0L, null, null, null, 0L, null, null, 16376
                )
            )
            try {
                val details = post.RemoteActionCompatParcelizer()
                // This follows the same rule as the middle part, using
                // AudioAttributesCompatParcelizer() of the same details object. Example: "Keynote
                // Hall A" followed by the detail "10:00" gives "Keynote Hall A 10:00".
                val detailPart = details?.AudioAttributesCompatParcelizer()?.takeIf { it.isNotEmpty() }?.let { " " + it }
                titleBuilder.IconCompatParcelizer(detailPart ?: "")
            } finally {
                titleBuilder.write(detailStyleIndex)
            }
            // Only this call draws the line, once all three parts and their styles are in the
            // builder. The colour passed here is textColor, while each pushed style takes its
            // colour from topicTextStyle.
            `BoxKt$boxMeasurePolicy$1$measure$2`.IconCompatParcelizer(
                titleBuilder.IconCompatParcelizer(), null, textColor, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, null, composer, 0, 64, 131066
            )
            composer.AudioAttributesImplBaseParcelizer()
        } else {
            // An empty title still opens and closes a group under its own key, so the number of
            // groups inside the title column stays the same.
            composer.IconCompatParcelizer(-2072639369)
            composer.AudioAttributesImplBaseParcelizer()
        }
        // A null or empty subtitle adds nothing to the column.
        val subtitle = post.AudioAttributesCompatParcelizer()?.takeIf { it.isNotEmpty() }
        if (subtitle == null) {
            composer.IconCompatParcelizer(172690924)
            composer.AudioAttributesImplBaseParcelizer()
        } else {
            composer.IconCompatParcelizer(-2072639307)
            // The subtitle style starts from topicTextStyle and overrides the colour with
            // textColor and the size with 12. That is smaller than the 14 used for the header
            // line.
            val subtitleStyle = `RippleAnimation$fadeIn$2$2`.read(
                topicTextStyle, textColor,
                `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi26Parcelizer(12), null, null, null, null,
                null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140
            )
            // Along with subtitleStyle, the weight from RemoteActionCompatParcelizer() is passed
            // directly. It is the same weight the title and detail parts use.
            `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                subtitle, null, textColor, 0L, null,
                `ComposerKt$skipToGroupEndInstance$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(), null, 0L,
                null, null, 0L, 0, false, 0, null, subtitleStyle, composer, 0, 64, 32730
            )
            composer.AudioAttributesImplBaseParcelizer()
        }
        // These calls close the groups opened for the title column and the header row, innermost
        // first. Each AudioAttributesImplApi21Parcelizer pairs with a
        // PlaybackStateCompat$CustomAction call, and each AudioAttributesImplBaseParcelizer pairs
        // with a keyed IconCompatParcelizer call. Adding or removing a call on one side needs the
        // matching change on the other side.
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

        // The media box modifier has no padding or click of its own. The image, the placeholder
        // and the player are all composed inside this one box.
        val mediaModifier = `VectorConvertersKt$RectToVector$1`.read(
            `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
        )
        composer.IconCompatParcelizer(733328855)
        // The box's measure policy uses the RatingCompat() alignment and false. Five groups open
        // from here to the two keyed calls after the content, and the five calls after the player
        // close them.
        val mediaMeasurePolicy = `SuspendAnimationKt$animate$6`.read(
            `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.RatingCompat(), false, composer
        )
        composer.IconCompatParcelizer(-1323940314)
        val mediaDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
        val mediaLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
        val mediaViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
        val mediaNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
        val mediaContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(mediaModifier)
        if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
        }
        composer.`PlaybackStateCompat$CustomAction`()
        if (composer.ParcelableVolumeInfo()) {
            composer.read(mediaNodeFactory)
        } else {
            composer.getActivityResultRegistry()
        }
        composer.read()
        val mediaUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(mediaUpdater, mediaMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(mediaUpdater, mediaDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(mediaUpdater, mediaLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(mediaUpdater, mediaViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        mediaContent.invoke(
            `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
            composer, 0
        )
        composer.IconCompatParcelizer(2058660585)
        composer.IconCompatParcelizer(-2137368960)
        // The cast runs on every pass even when no player is composed, so an object of another
        // type throws ClassCastException here whatever the video is.
        val boxScope = `SuspendAnimationKt$animateTo$2`.AudioAttributesCompatParcelizer as `SuspendAnimationKt$animate$6$1`
        val image = post.AudioAttributesImplApi21Parcelizer()
        // This branch checks only for null. An empty image string still reaches the image call,
        // and with a non-empty video the placeholder below is composed as well.
        if (image == null) {
            composer.IconCompatParcelizer(12952299)
            composer.AudioAttributesImplBaseParcelizer()
        } else {
            composer.IconCompatParcelizer(2078627798)
            // Besides the image, the call receives the video from RatingCompat(), the value from
            // MediaBrowserCompat$MediaItem(), post.write and false. It is given the video even
            // when the player below is skipped.
            findContentView.IconCompatParcelizer(
                image, post.RatingCompat(),
                post.`MediaBrowserCompat$MediaItem`(), post.write(), false,
                composer, 0, 16
            )
            composer.AudioAttributesImplBaseParcelizer()
        }
        // A video without a preview image gets a black 16:9 placeholder.
        if (!post.RatingCompat().isNullOrEmpty()) {
            // The placeholder appears only when the video is non-empty and the image is null or
            // empty. Both other cases use the key 2078628490.
            if (post.AudioAttributesImplApi21Parcelizer().isNullOrEmpty()) {
                composer.IconCompatParcelizer(2078628179)
                // The value from 8.0f goes in the second position with zeros elsewhere, the same
                // call shape the expand label uses for its spacing further down.
                val placeholderModifier = `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
                    0.0f, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f), 0.0f, 0.0f, 13
                )
                // 1.7777778 is 16 divided by 9, so a placeholder 360 wide is 202.5 tall.
                `SuspendAnimationKt$animate$6`.RemoteActionCompatParcelizer(
                    `SuspendAnimationKt$animate$4`.RemoteActionCompatParcelizer(
                        `VectorConvertersKt$RectToVector$1`.read(
                            `AnimatedVisibilityKt$AnimatedVisibility$6`.RemoteActionCompatParcelizer(
                                placeholderModifier,
                                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer()
                            )
                        ),
                        1.7777778f
                    ),
                    composer, 0
                )
                composer.AudioAttributesImplBaseParcelizer()
            } else {
                composer.IconCompatParcelizer(2078628490)
                composer.AudioAttributesImplBaseParcelizer()
            }
        } else {
            composer.IconCompatParcelizer(2078628490)
            composer.AudioAttributesImplBaseParcelizer()
        }
        // This compares activeTopicId with the same topic id that keys the expansion state below.
        val isActive = `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer { activeTopicId == writer.RemoteActionCompatParcelizer() }
        // The player is composed only for the topic whose id equals activeTopicId, and other
        // topics show just the image or the placeholder. A null video skips the player as well.
        val video = post.RatingCompat()?.takeIf { RemoteActionCompatParcelizer(isActive) }
        // Each branch opens and closes exactly one group, 12978773 when the player is skipped and
        // 2078628652 when it is composed.
        if (video == null) {
            composer.IconCompatParcelizer(12978773)
            composer.AudioAttributesImplBaseParcelizer()
        } else {
            composer.IconCompatParcelizer(2078628652)
            // This mask moves onLiveStreamEvent's change bits from its slot here (third argument,
            // 0x380) to its slot in the callee (sixth argument, 0x70000). Shifting left by 9 turns
            // 0x100 into 0x20000, and the 6 sets fixed bits in the first argument's slot.
            dpToPx.read(
                boxScope, RemoteActionCompatParcelizer(isActive), writer.RemoteActionCompatParcelizer(), video,
                post.`MediaBrowserCompat$MediaItem`(), onLiveStreamEvent, composer, ((dirty shl 9) and 0x70000) or 6
            )
            composer.AudioAttributesImplBaseParcelizer()
        }
        // These calls close the media box groups in reverse order of opening.
        composer.AudioAttributesImplBaseParcelizer()
        composer.AudioAttributesImplBaseParcelizer()
        composer.AudioAttributesImplApi21Parcelizer()
        composer.AudioAttributesImplBaseParcelizer()
        composer.AudioAttributesImplBaseParcelizer()

        // The body row copies the header row: the same alignment, the value from 16.0f, and a
        // click lambda calling action with post.write and post.read.
        val bodyRowAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
        val bodyRowModifier = `CrossfadeKt$Crossfade$1`.read(
            `VectorConvertersKt$IntOffsetToVector$2`.write(
                `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
                `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f), 0.0f, 2
            ),
            false, null, null, { action(post.write, post.read) }, 7
        )
        // The body row and its inner column open ten groups between here and the start of the body
        // column's children. They are matched by the first ten of the eleven closing calls after
        // the expand label.
        composer.IconCompatParcelizer(693286680)
        val bodyRowMeasurePolicy = `VectorConvertersKt$OffsetToVector$1`.AudioAttributesCompatParcelizer(
            `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer(),
            bodyRowAlignment, composer
        )
        composer.IconCompatParcelizer(-1323940314)
        val bodyRowDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
        val bodyRowLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
        val bodyRowViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
        val bodyRowNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
        val bodyRowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(bodyRowModifier)
        if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
        }
        composer.`PlaybackStateCompat$CustomAction`()
        if (composer.ParcelableVolumeInfo()) {
            composer.read(bodyRowNodeFactory)
        } else {
            composer.getActivityResultRegistry()
        }
        composer.read()
        val bodyRowUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(bodyRowUpdater, bodyRowMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(bodyRowUpdater, bodyRowDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(bodyRowUpdater, bodyRowLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(bodyRowUpdater, bodyRowViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        bodyRowContent.invoke(
            `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
            composer, 0
        )
        composer.IconCompatParcelizer(2058660585)
        composer.IconCompatParcelizer(-678309503)
        val bodyArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.read()
        val bodyColumnModifier = `VectorConvertersKt$RectToVector$1`.write(
            `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
        )
        composer.IconCompatParcelizer(-483455358)
        val bodyColumnAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`()
        val bodyColumnMeasurePolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(
            bodyArrangement as `SpringEstimationKt$estimateOverDamped$fnPrime$1`.MediaDescriptionCompat,
            bodyColumnAlignment, composer
        )
        composer.IconCompatParcelizer(-1323940314)
        val bodyDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
        val bodyLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
        val bodyViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
        val bodyNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
        val bodyContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(bodyColumnModifier)
        if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
        }
        composer.`PlaybackStateCompat$CustomAction`()
        if (composer.ParcelableVolumeInfo()) {
            composer.read(bodyNodeFactory)
        } else {
            composer.getActivityResultRegistry()
        }
        composer.read()
        val bodyUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(bodyUpdater, bodyColumnMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(bodyUpdater, bodyDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(bodyUpdater, bodyLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(bodyUpdater, bodyViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        bodyContent.invoke(
            `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
            composer, 0
        )
        composer.IconCompatParcelizer(2058660585)
        composer.IconCompatParcelizer(-1163856341)
        // Expansion state, remembered per topic.
        val topicId = writer.RemoteActionCompatParcelizer()
        // 1157296644 also keys the expand-click group below. Each of these two groups opens just
        // before its slot is read and closes right after any new value is stored.
        composer.IconCompatParcelizer(1157296644)
        // topicId is compared with the key recorded on the previous pass. The result decides
        // whether the remembered expansion state is kept.
        val topicChanged = composer.read(topicId)
        // The value returned here is either the state stored on an earlier pass or the marker that
        // the check below compares against.
        var expandedState: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        // The state is rebuilt when topicId changed or when the slot still holds the marker value
        // compared against. Otherwise the stored state survives recomposition, so a new topic
        // starts again from post.AudioAttributesImplApi26Parcelizer() instead of inheriting the
        // previous topic's expansion.
        if (topicChanged || expandedState === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
            // The new state starts from post.AudioAttributesImplApi26Parcelizer(), with null as
            // the second argument. The one-argument IconCompatParcelizer call on the next line
            // stores it in the slot that was just read.
            expandedState = `MediaBrowserCompat$ItemReceiver`.write(post.AudioAttributesImplApi26Parcelizer(), null)
            composer.IconCompatParcelizer(expandedState)
        }
        composer.AudioAttributesImplBaseParcelizer()
        @Suppress("UNCHECKED_CAST")
        val expanded = expandedState as MutableState<Boolean>
        // accentColor comes from ThemeHelper, not from the topic's own node, so the topic's colour
        // keys have no effect on it.
        val accentColor = `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi21Parcelizer(ThemeHelper.Companion.getInstance().getAccentColor())
        // bodyText is assigned in both branches below and is the only text the body call receives.
        val bodyText: String
        // When expanded, the whole text is shown with no suffix, and a null text becomes the empty
        // string.
        if (IconCompatParcelizer(expanded)) {
            val text = post.`MediaBrowserCompat$ItemReceiver`()
            bodyText = text ?: ""
        } else {
            // Collapsed text shows only its first 200 characters.
            val text = post.`MediaBrowserCompat$ItemReceiver`()
            // Example: a 250-character text becomes its first 200 characters plus "...", 203
            // characters in all.
            val preview = (text ?: "").take(200)
            // The suffix is added whatever the length. A 12-character text shows its 12 characters
            // plus "...", and a null text shows just "...".
            bodyText = preview + "..."
        }
        // bodyStyle sets only textColor and size 14 and leaves the rest null or zero. The subtitle
        // style, by contrast, starts from topicTextStyle.
        val bodyStyle = `RippleAnimation$fadeIn$2$2`(
            textColor,
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi26Parcelizer(14), null, null, null, null,
            null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140
        )
        // The body call gets bodyText, spacing from 4.0f in the second position, accentColor,
        // bodyStyle, post.AudioAttributesImplBaseParcelizer() and the tap lambda. The lambda
        // searches post.IconCompatParcelizer, which is a different member from the value passed
        // before it.
        `getActionTrackingStrategy$dd_sdk_android_release`.AudioAttributesCompatParcelizer(
            bodyText,
            `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
                `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
                0.0f, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(4.0f), 0.0f, 0.0f, 13
            ),
            accentColor, 0L,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyStyle,
            post.AudioAttributesImplBaseParcelizer(),
            { tag: String, index: Int ->
                val hashtag = post.IconCompatParcelizer.firstOrNull { it.IconCompatParcelizer == tag && it.read == index }
                // A hashtag fires only when both its tag text and its index match the tapped span,
                // and only the first such entry is used. When there is no match or the entry's
                // info is null, the tap does nothing.
                if (hashtag != null) {
                    val info = hashtag.write
                    if (info != null) {
                        // The first argument is the fixed string "feed_hashtag". The header,
                        // body-row and attachment taps pass fields of their block instead.
                        action("feed_hashtag", info)
                    }
                }
            },
            null, composer, 48, 16777728, 589816
        )
        // The expand label is composed only while the text is collapsed.
        if (!IconCompatParcelizer(expanded)) {
            composer.IconCompatParcelizer(-2072636213)
            // The label text comes from the call made with "feed.text_expand". It is fetched only
            // while the text is collapsed.
            val expandLabel = `i$default`.initViewTreeOwners().AudioAttributesCompatParcelizer("feed.text_expand")
            val expandFontSize = `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi26Parcelizer(12)
            // The label uses the accent colour fetched again from ThemeHelper and size 12, the
            // same colour source as the body call's colour argument.
            val expandColor = `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi21Parcelizer(ThemeHelper.Companion.getInstance().getAccentColor())
            val expandBase = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
            composer.IconCompatParcelizer(1157296644)
            // The click lambda is keyed on the state object, so one lambda instance is reused for
            // as long as that state lives.
            val stateChanged = composer.read(expanded)
            var expandClick: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (stateChanged || expandClick === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                // read only ever sets the state to true, and nothing in this function sets it back
                // to false. Once the text is expanded, the label stays hidden until the topic
                // changes and the state is rebuilt.
                expandClick = { read(expanded) }
                // The lambda is stored before the group closes, so the next pass finds it in the
                // same slot.
                composer.IconCompatParcelizer(expandClick)
            }
            composer.AudioAttributesImplBaseParcelizer()
            // The stored value is cast to () -> Unit when the click modifier is built. The slot
            // holds the lambda created above, which has that shape.
            @Suppress("UNCHECKED_CAST")
            `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                expandLabel,
                `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
                    `CrossfadeKt$Crossfade$1`.read(expandBase, false, null, null, expandClick as () -> Unit, 7),
                    0.0f, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f), 0.0f, 0.0f, 13
                ),
                expandColor, expandFontSize,
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 64, 65520
            )
            composer.AudioAttributesImplBaseParcelizer()
        } else {
            // Once the text is expanded, only this empty group remains. The label disappears while
            // the number of groups stays the same.
            composer.IconCompatParcelizer(-2072635760)
            composer.AudioAttributesImplBaseParcelizer()
        }
        // This unwinds the body column and body row the same way. The last call closes the group
        // keyed 1549740959 that was opened for the post.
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
        composer.AudioAttributesImplBaseParcelizer()
    }

    // Every attachment block is rendered in the order writer.read() returns them. Tapping one
    // sends that attachment's read and AudioAttributesCompatParcelizer values to action.
    for (item in writer.read().filter { it is `getMemoryVitalMonitor$dd_sdk_android_release` }) {
        // The filter above kept only items of this type, so this cast cannot fail.
        val attachment = item as `getMemoryVitalMonitor$dd_sdk_android_release`
        val attachmentAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
        val attachmentArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer()
        val attachmentBase = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
        // The top spacing uses 12.0f, both sides 16.0f and the bottom 0.0f. The label and action
        // rows use the same spacing without the extra layers added below.
        val topPadding = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(12.0f)
        val startPadding = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
        val endPadding = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
        // The modifier is built from the inside out: spacing,
        // VectorConvertersKt$RectToVector$1.read, the value from 64.0f, a click, the resource
        // colour at 0.75f with the value from HoverableKt$hoverable$2, and finally half of
        // IconCompatParcelizer(). The click passes the property AudioAttributesCompatParcelizer,
        // while the thumbnail below calls the function of that name. A stored 16.0f would be
        // halved to 8.0f.
        val attachmentModifier = `VectorConvertersKt$IntOffsetToVector$2`.write(
            `AnimatedVisibilityKt$AnimatedVisibility$6`.AudioAttributesCompatParcelizer(
                `CrossfadeKt$Crossfade$1`.read(
                    `VectorConvertersKt$RectToVector$1`.IconCompatParcelizer(
                        `VectorConvertersKt$RectToVector$1`.read(
                            `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
                                attachmentBase as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
                                startPadding, topPadding, endPadding, 0.0f, 8
                            )
                        ),
                        `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(64.0f)
                    ),
                    false, null, null, { action(attachment.read, attachment.AudioAttributesCompatParcelizer) }, 7
                ),
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.RemoteActionCompatParcelizer(
                    `MediaBrowserCompat$ItemReceiver`.write(2131099805, composer), 0.75f
                ),
                `HoverableKt$hoverable$2`.AudioAttributesCompatParcelizer(`GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f)) as `AndroidSelectionHandles_androidKt$SelectionHandle$2`
            ),
            `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(IconCompatParcelizer() / 2.0f)
        )
        // Each attachment row opens five groups here and its text column five more. All ten close
        // together at the end of the loop body, so every iteration leaves the count where it
        // started.
        composer.IconCompatParcelizer(693286680)
        val attachmentMeasurePolicy = `VectorConvertersKt$OffsetToVector$1`.AudioAttributesCompatParcelizer(
            attachmentArrangement, attachmentAlignment, composer
        )
        composer.IconCompatParcelizer(-1323940314)
        val attachmentDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
        val attachmentLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
        val attachmentViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
        val attachmentNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
        val attachmentContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(attachmentModifier)
        if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
        }
        composer.`PlaybackStateCompat$CustomAction`()
        if (composer.ParcelableVolumeInfo()) {
            composer.read(attachmentNodeFactory)
        } else {
            composer.getActivityResultRegistry()
        }
        composer.read()
        val attachmentUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(attachmentUpdater, attachmentMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(attachmentUpdater, attachmentDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(attachmentUpdater, attachmentLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(attachmentUpdater, attachmentViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        attachmentContent.invoke(
            `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
            composer, 0
        )
        composer.IconCompatParcelizer(2058660585)
        composer.IconCompatParcelizer(-678309503)
        // A null or empty thumbnail skips the image, and the text column is still composed.
        val thumbnail = attachment.AudioAttributesCompatParcelizer()?.takeIf { it.isNotEmpty() }
        if (thumbnail == null) {
            composer.IconCompatParcelizer(13073323)
            composer.AudioAttributesImplBaseParcelizer()
        } else {
            composer.IconCompatParcelizer(2078631702)
            // The thumbnail string is passed through
            // DatadogNdkCrashHandler$Companion.IconCompatParcelizer with null, false and 6. The
            // image request receives the result of that call, not the raw string.
            val thumbnailUrl = `DatadogNdkCrashHandler$Companion`.IconCompatParcelizer(thumbnail, null, false, 6)
            // Three groups are open in this branch: the branch key, this one and the next keyed
            // call. The two calls after the painter close the inner two, and the call after the
            // image closes the branch group.
            composer.IconCompatParcelizer(604400049)
            // renderMode and imageLoader are only passed on to setSharedElementNames.write along
            // with the request.
            val renderMode = setUserVisibleHint.write.write_3
            val imageLoader = setSharedElementEnterTransition.RemoteActionCompatParcelizer(setTargetFragment.RemoteActionCompatParcelizer(), composer)
            composer.IconCompatParcelizer(604401818)
            // The Context comes from a composer lookup and is cast. A value of another type throws
            // ClassCastException here.
            val context = composer.AudioAttributesCompatParcelizer(`SnackbarKt$TextOnlySnackbar$2$measure$4`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as Context
            // The request is built from the Context, given thumbnailUrl as Any and finished with
            // write(). The painter then combines it with imageLoader and renderMode.
            val painter = setSharedElementNames.write(
                ensureList.RemoteActionCompatParcelizer(context).AudioAttributesCompatParcelizer(thumbnailUrl as Any).write(),
                imageLoader, renderMode, composer
            )
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            // The painter is cast before it is drawn and is sized by the value from 48.0f. A
            // painter of another type throws ClassCastException at this cast.
            `EnterExitTransitionKt$createModifier$$inlined$animateValue$1`.AudioAttributesCompatParcelizer(
                painter as `AndroidMenu_androidKt$DropdownMenu$popupPositionProvider$1$1`,
                null,
                `VectorConvertersKt$RectToVector$1`.write(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
                    `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(48.0f)
                ),
                null, null, 0.0f,
                null, composer, 432, 120
            )
            composer.AudioAttributesImplBaseParcelizer()
        }
        // The text column opens right after the thumbnail branch, so without a thumbnail it is the
        // row's only child.
        composer.IconCompatParcelizer(-483455358)
        val textColumnModifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
        val textArrangement = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.IconCompatParcelizer()
        val textColumnMeasurePolicy = `Transition$animateTo$2`.AudioAttributesCompatParcelizer(
            textArrangement,
            `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
            composer
        )
        composer.IconCompatParcelizer(-1323940314)
        val textDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
        val textLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
        val textViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
        val textNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
        val textContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(textColumnModifier)
        if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
        }
        composer.`PlaybackStateCompat$CustomAction`()
        if (composer.ParcelableVolumeInfo()) {
            composer.read(textNodeFactory)
        } else {
            composer.getActivityResultRegistry()
        }
        composer.read()
        val textUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(textUpdater, textColumnMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(textUpdater, textDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(textUpdater, textLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
        `LazyListItemProviderImplKt$rememberItemProvider$1`.read(textUpdater, textViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        textContent.invoke(
            `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
            composer, 0
        )
        composer.IconCompatParcelizer(2058660585)
        composer.IconCompatParcelizer(-1163856341)
        // A null or empty attachment title is skipped.
        val attachmentTitle = attachment.RemoteActionCompatParcelizer()?.takeIf { it.isNotEmpty() }
        if (attachmentTitle == null) {
            composer.IconCompatParcelizer(172837120)
            composer.AudioAttributesImplBaseParcelizer()
        } else {
            composer.IconCompatParcelizer(-2072634591)
            val attachmentTitleSize = `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi26Parcelizer(16)
            // The title uses size 16, passes 0L for its colour and takes the value from
            // SaveableStateHolderKt$rememberSaveableStateHolder$1. The info line below uses size
            // 12.
            `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                attachmentTitle, null, 0L, attachmentTitleSize, null, null, null,
                0L, null, null, 0L,
                `SaveableStateHolderKt$rememberSaveableStateHolder$1`.IconCompatParcelizer.write(), false, 1,
                null, null, composer, 3072, 3136, 55286
            )
            composer.AudioAttributesImplBaseParcelizer()
        }
        // The info is passed through setSessionListener.read before it is shown, and a null or
        // empty value is skipped.
        val attachmentInfo = attachment.write()?.takeIf { it.isNotEmpty() }
        if (attachmentInfo == null) {
            composer.IconCompatParcelizer(172843196)
            composer.AudioAttributesImplBaseParcelizer()
        } else {
            composer.IconCompatParcelizer(-2072634395)
            val formattedInfo: String = setSessionListener.read(attachmentInfo)
            `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                formattedInfo, null, 0L,
                `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi26Parcelizer(12), null, null, null,
                0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 64, 65526
            )
            composer.AudioAttributesImplBaseParcelizer()
        }
        // Each attachment iteration opens and closes its own complete set of groups. The count
        // here must match the openings within the loop body.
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
    }

    val labelsBase = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
    // The label row and the action row use identical spacing: 12.0f on top, 16.0f at each side and
    // 0.0f at the bottom. Neither adds a click.
    val labelsTop = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(12.0f)
    val labelsStart = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
    val labelsEnd = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
    val labelsModifier = `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
        labelsBase as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
        labelsStart, labelsTop, labelsEnd, 0.0f, 8
    )
    val labelsAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
    composer.IconCompatParcelizer(693286680)
    val labelsMeasurePolicy = `VectorConvertersKt$OffsetToVector$1`.AudioAttributesCompatParcelizer(
        `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer(),
        labelsAlignment, composer
    )
    composer.IconCompatParcelizer(-1323940314)
    val labelsDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
    val labelsLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
    val labelsViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
    val labelsNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
    val labelsContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(labelsModifier)
    if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
        `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
    }
    composer.`PlaybackStateCompat$CustomAction`()
    if (composer.ParcelableVolumeInfo()) {
        composer.read(labelsNodeFactory)
    } else {
        composer.getActivityResultRegistry()
    }
    composer.read()
    val labelsUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(labelsUpdater, labelsMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(labelsUpdater, labelsDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(labelsUpdater, labelsLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(labelsUpdater, labelsViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
    composer.IconCompatParcelizer()
    labelsContent.invoke(
        `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
        composer, 0
    )
    composer.IconCompatParcelizer(2058660585)
    composer.IconCompatParcelizer(-678309503)
    // Every label block is rendered in order, each with the same resolved colour and weight.
    for (item in writer.read().filter { it is `getSamplingRate$dd_sdk_android_release` }) {
        val label = item as `getSamplingRate$dd_sdk_android_release`
        // The colour and the weight are recomputed for each label even though their inputs do not
        // depend on the label. The literal colour is adjusted through RumRawEvent$ErrorSent.write
        // with ContrastModeColor.Foreground2.
        val labelColor = `RumRawEvent$ErrorSent`.write(
            composer.AudioAttributesCompatParcelizer(getClientBuilder.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as isFrozenFrame,
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplBaseParcelizer(4286414978L),
            ContrastModeColor.Foreground2, null
        )
        val labelWeight = `ComposerKt$skipToGroupEndInstance$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
        // The mask keeps dirty's onAction bits in the same slot, because action is the second
        // argument here as well. Example: dirty 0x7F gives (0x7F and 0x70) or 8 = 0x78.
        `access$getACTIVE_COLOR$cp`.IconCompatParcelizer(
            label, action,
            `RippleAnimation$fadeIn$2$2`(
                labelColor, 0L, labelWeight, null, null, null, null, 0L, null, null, null,
                0L, null, null, null, null, 0L, null, 262138
            ),
            composer, (dirty and 0x70) or 8
        )
    }
    // These calls close the label row groups, innermost first.
    composer.AudioAttributesImplBaseParcelizer()
    composer.AudioAttributesImplBaseParcelizer()
    composer.AudioAttributesImplApi21Parcelizer()
    composer.AudioAttributesImplBaseParcelizer()
    composer.AudioAttributesImplBaseParcelizer()

    // The divider's literal colour goes through the same adjustment as the label colour, with
    // ContrastModeColor.Background5.
    val dividerColor = `RumRawEvent$ErrorSent`.write(
        composer.AudioAttributesCompatParcelizer(getClientBuilder.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as isFrozenFrame,
        `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplBaseParcelizer(4292730333L),
        ContrastModeColor.Background5, null
    )
    val dividerBase = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
    val dividerTop = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(12.0f)
    val dividerStart = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
    val dividerEnd = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
    // The divider gets the same spacing as the label and action rows, 12.0f on top and 16.0f at
    // each side, and passes 0 where the bottom divider passes 54.
    `DraggableKt$draggable$9$2`.AudioAttributesCompatParcelizer(
        `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
            dividerBase as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
            dividerStart, dividerTop, dividerEnd, 0.0f, 8
        ),
        dividerColor, 0.0f, 0.0f, composer, 0, 12
    )

    val actionsAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
    val actionsBase = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
    val actionsTop = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(12.0f)
    val actionsStart = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
    val actionsEnd = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
    val actionsModifier = `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
        actionsBase as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
        actionsStart, actionsTop, actionsEnd, 0.0f, 8
    )
    composer.IconCompatParcelizer(693286680)
    val actionsMeasurePolicy = `VectorConvertersKt$OffsetToVector$1`.AudioAttributesCompatParcelizer(
        `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer(),
        actionsAlignment, composer
    )
    composer.IconCompatParcelizer(-1323940314)
    val actionsDensity = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `NestedReadonlySnapshot$readObserver$1$1$1`
    val actionsLayoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as LayoutDirection
    val actionsViewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
    val actionsNodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
    val actionsContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(actionsModifier)
    if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
        `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
    }
    composer.`PlaybackStateCompat$CustomAction`()
    if (composer.ParcelableVolumeInfo()) {
        composer.read(actionsNodeFactory)
    } else {
        composer.getActivityResultRegistry()
    }
    composer.read()
    val actionsUpdater = `LazyListItemProviderImplKt$rememberItemProvider$1`.RemoteActionCompatParcelizer(composer)
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(actionsUpdater, actionsMeasurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer())
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(actionsUpdater, actionsDensity, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer())
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(actionsUpdater, actionsLayoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer())
    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(actionsUpdater, actionsViewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`())
    composer.IconCompatParcelizer()
    actionsContent.invoke(
        `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer)),
        composer, 0
    )
    composer.IconCompatParcelizer(2058660585)
    composer.IconCompatParcelizer(-678309503)
    // The cast runs once before the loop, even when there are no action blocks. An object of
    // another type throws ClassCastException here.
    val rowScope = `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer as RoomDatabase.RemoteActionCompatParcelizer
    // Every action block is rendered in order, and all of them share rowScope.
    for (item in writer.read().filter { it is `getVitalExecutorService$dd_sdk_android_release` }) {
        val actionBlock = item as `getVitalExecutorService$dd_sdk_android_release`
        // action is the second argument here (bits 0x70) and the third in the callee (bits 0x380),
        // so its bits are shifted left by 3. For example, 0x20 becomes 0x100, and with the fixed
        // 0x46 the mask is 0x146.
        getAdvancedRumMonitor.RemoteActionCompatParcelizer(
            rowScope, actionBlock, action, composer,
            ((dirty shl 3) and 0x380) or 0x46
        )
    }
    // These calls close the action row groups, innermost first.
    composer.AudioAttributesImplBaseParcelizer()
    composer.AudioAttributesImplBaseParcelizer()
    composer.AudioAttributesImplApi21Parcelizer()
    composer.AudioAttributesImplBaseParcelizer()
    composer.AudioAttributesImplBaseParcelizer()

    // As with the leading block, only the first summary block is rendered.
    val summaryBlock = writer.read().filter { it is `setMemoryVitalMonitor$dd_sdk_android_release` }
        .firstOrNull() as `setMemoryVitalMonitor$dd_sdk_android_release`?
    if (summaryBlock == null) {
        composer.IconCompatParcelizer(797600011)
        composer.AudioAttributesImplBaseParcelizer()
    } else {
        composer.IconCompatParcelizer(1549749686)
        // The summary block uses the same mask rule as the leading block and the labels: dirty's
        // 0x70 bits are kept and 8 is added.
        showRumViewsInfo.RemoteActionCompatParcelizer(summaryBlock, action, composer, (dirty and 0x70) or 8)
        composer.AudioAttributesImplBaseParcelizer()
    }
    // listBlocks is collected before the group opens so that lastIndex is known while each entry
    // is composed. Each entry's mask keeps dirty's 0x70 bits and adds 0x8008, so dirty 0x20 gives
    // 0x8028.
    val listBlocks = writer.read().filter { it is `setAnrDetectorHandler$dd_sdk_android_release` }.toList()
    // The whole list sits in one keyed group whether it has zero or many entries.
    composer.IconCompatParcelizer(1549749952)
    // Only the final entry gets the last-item flag, and only when markLastItem is true. With three
    // entries the flags are false, false, true, and an empty list renders nothing.
    listBlocks.forEachIndexed { index, entry ->
        `onReceiveRumActiveViews$lambda_4$lambda_3`.AudioAttributesCompatParcelizer(
            entry as `setAnrDetectorHandler$dd_sdk_android_release`,
            action, false, markLastItem && index == listBlocks.lastIndex,
            writer.AudioAttributesCompatParcelizer(), composer, (dirty and 0x70) or 0x8008, 4
        )
    }
    // This single closing call pairs with the keyed opening before the loop, whatever the number
    // of entries.
    composer.AudioAttributesImplBaseParcelizer()
    // This is the same literal as the upper divider, but it is not passed through
    // RumRawEvent$ErrorSent.write with a ContrastModeColor. The value is used as given.
    val bottomDividerColor = `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplBaseParcelizer(4292730333L)
    // The bottom divider places only the value from 12.0f, in the second position with zeros
    // elsewhere, so it spans the full width of the outer column without side spacing.
    `DraggableKt$draggable$9$2`.AudioAttributesCompatParcelizer(
        `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
            `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
            0.0f, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(12.0f), 0.0f, 0.0f, 13
        ),
        bottomDividerColor,
        0.0f, 0.0f, composer, 54, 12
    )
    // These calls close the outer column groups opened at the start of the function, innermost
    // first.
    composer.AudioAttributesImplBaseParcelizer()
    composer.AudioAttributesImplBaseParcelizer()
    composer.AudioAttributesImplApi21Parcelizer()
    composer.AudioAttributesImplBaseParcelizer()
    composer.AudioAttributesImplBaseParcelizer()
    // Recomposition restarts this function with the same arguments.
    composer.`MediaBrowserCompat$ItemReceiver`()?.RemoteActionCompatParcelizer { restartComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
        read(writer, action, onLiveStreamEvent, activeTopicId, markLastItem, restartComposer, changed or 1, defaults)
    }
}

/**
 * The state must be a WrapContentModifier$measure$1 holding a Boolean. Anything else throws
 * ClassCastException at one of the two casts.
 */
private fun IconCompatParcelizer(state: MutableState<Boolean>): Boolean {
    // expanded goes through this helper twice per pass: once to pick the body text and once to
    // decide whether to compose the expand label.
    return (state as `WrapContentModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Boolean
}

/**
 * This reads the same kind of value as the overload above, for a state already typed as
 * WrapContentModifier$measure$1.
 */
private fun RemoteActionCompatParcelizer(state: `WrapContentModifier$measure$1`<Boolean>): Boolean {
    // isActive is read through this helper twice, once as the takeIf condition for the video and
    // once as the player's second argument.
    return state.RemoteActionCompatParcelizer()
}

/**
 * This sets the state to true and serves as the expand click. Nothing in this file sets it back to
 * false.
 */
fun read(state: MutableState<Boolean>) {
    // Calling it again when the state is already true stores true once more and leaves the flag
    // unchanged.
    state.AudioAttributesCompatParcelizer(true)
}
