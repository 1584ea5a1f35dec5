/*
 * Builds a screen by handing a modifier, the scaffold state, a top-bar lambda and a content lambda
 * to `TapGestureDetectorKt$awaitFirstDownOnPass$1`.write. Screen first collects up to four items
 * from the non-null fields of uiState and derives a title from them. The content lambda passes
 * those items, inputState, a controller and every callback to
 * onLongTaskSent.AudioAttributesCompatParcelizer. It adds a bottom block only when
 * uiState.AudioAttributesCompatParcelizer is true and the current text is empty. Screen then
 * registers a lambda that calls Screen again with the same arguments.
 */
package o

import android.net.Uri
import o.SwitchPreference
import o._RumInternalProxy
import o.addExtraAttributes
import o.buildSdkLogger
import o.getClientBuilder
import o.getSupportFragmentManager
import o.handle
import o.onLongTaskSent
import o.onPause
import o.onUpdateViewLoadingTime
import o.unbindAll
import o.`CoreTextFieldKt$CoreTextField$5$1$1`
import o.`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`
import o.`LazyListItemProviderImplKt$rememberItemProvider$1`
import o.`MediaBrowserCompat$ItemReceiver`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`
import o.`NestedReadonlySnapshot$readObserver$1$1$1`
import o.`RadioButtonKt$RadioButton$2$1`
import o.`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`SurfaceKt$Surface$2`
import o.`SuspendAnimationKt$animate$6`
import o.`SuspendAnimationKt$animate$6$1`
import o.`SuspendAnimationKt$animateTo$2`
import o.`TabRowDefaults$Indicator$1`
import o.`TapGestureDetectorKt$awaitFirstDownOnPass$1`
import o.`VectorConvertersKt$RectToVector$1`
import o.`WrapContentModifier$measure$1`
import o.`getViewId$dd_sdk_android_release`
import o.`setPendingActionCount$dd_sdk_android_release`

/**
 * Holds a nullable source value; the screen itself is reached through the static Screen function,
 * not through an instance.
 */
class InputScreen(
    @JvmField val source: addExtraAttributes.read?
) : Runnable {
    override fun run() {
    }

    companion object {
        @JvmStatic
        fun Screen(
            uiState: `setPendingActionCount$dd_sdk_android_release`.write,
            inputState: `getViewId$dd_sdk_android_release`,
            scaffoldState: getSupportFragmentManager.IconCompatParcelizer,
            onBack: Function0<Unit>,
            onCheckedChange: Function2<String, Boolean, Unit>,
            onTextChange: Function1<String, Unit>,
            onTextSubmit: Function1<String, Unit>,
            onUriSelected: Function1<Uri, Unit>,
            onItemClick: Function1<String, Unit>,
            onItemDismiss: Function1<String, Unit>,
            onConfirm: Function0<Unit>,
            composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int,
            changed1: Int
        ) {
            // Every later call in Screen uses groupComposer, which comes from composer for this
            // key, and so does the restart registration at the end.
            val groupComposer = composer.RemoteActionCompatParcelizer(2142155516)
            // Items are added in a fixed order: AudioAttributesImplBaseParcelizer,
            // RemoteActionCompatParcelizer, IconCompatParcelizer, read. Each null field is
            // skipped, so the list holds zero to four entries, and an index does not point to a
            // fixed field.
            val items: MutableList<onUpdateViewLoadingTime> = ArrayList()
            if (uiState.AudioAttributesImplBaseParcelizer != null) {
                items.add(onUpdateViewLoadingTime.read(uiState.AudioAttributesImplBaseParcelizer))
            }
            if (uiState.RemoteActionCompatParcelizer != null) {
                items.add(onUpdateViewLoadingTime.IconCompatParcelizer(uiState.RemoteActionCompatParcelizer))
            }
            if (uiState.IconCompatParcelizer != null) {
                items.add(onUpdateViewLoadingTime.write(uiState.IconCompatParcelizer))
            }
            if (uiState.read != null) {
                items.add(onUpdateViewLoadingTime.AudioAttributesCompatParcelizer(uiState.read))
            }
            // controller and resolver are read from groupComposer before the lambdas are built, so
            // the lambdas capture these values instead of looking them up through their own
            // composers.
            val controller = SwitchPreference.RemoteActionCompatParcelizer(groupComposer)
            // If the value stored under this key is not a _RumInternalProxy, the cast throws
            // ClassCastException.
            val resolver = groupComposer.AudioAttributesCompatParcelizer(getClientBuilder.IconCompatParcelizer()) as _RumInternalProxy
            // The title is only shown when there is exactly one item.
            val title: String = if (items.size == 1) {
                // Example: if only uiState.read is non-null, the title is resolved from that one
                // item's RemoteActionCompatParcelizer. With zero items, or with two or more, the
                // title is "".
                resolver.AudioAttributesCompatParcelizer(items.first().RemoteActionCompatParcelizer)
            } else {
                ""
            }
            // The scaffold call receives this modifier directly, and the content lambda receives
            // it through materialized.
            val modifier = `VectorConvertersKt$RectToVector$1`.write(
                `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
            )
            // The check is (barChanged and 0xb) xor 2, because the infix operators apply left to
            // right. For barChanged = 2 this gives 2 xor 2 = 0, so if
            // `MediaSessionCompat$QueueItem`() is also true the bar calls PlaybackStateCompat()
            // and draws nothing. Any other case draws title and onBack.
            val topBar: (`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int) -> Unit = { barComposer, barChanged ->
                if ((barChanged and 0xb xor 2) == 0 && barComposer.`MediaSessionCompat$QueueItem`()) {
                    barComposer.PlaybackStateCompat()
                } else {
                    // The mask changed and 0x1c00 keeps only bits 10 to 12 of the outer changed.
                    // For example, 0x1fff becomes 0x1c00.
                    handle.IconCompatParcelizer(title, null, null, onBack, 0.0f, null, barComposer, changed and 0x1c00, 54)
                }
            }
            // The skip branch needs (contentChanged and 0x51) to equal 0x10. For example, 0x10 and
            // 0x30 both qualify, while 0x11 does not.
            val content: (androidx.preference.PreferenceGroup.write, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int) -> Unit = { _, contentComposer, contentChanged ->
                if ((contentChanged and 0x51 xor 0x10) == 0 && contentComposer.`MediaSessionCompat$QueueItem`()) {
                    contentComposer.PlaybackStateCompat()
                } else {
                    // The five keyed IconCompatParcelizer(Int) calls on either path are matched by
                    // five AudioAttributesImplBaseParcelizer() calls in the tail of this lambda,
                    // so any added keyed call needs a matching closing call.
                    contentComposer.IconCompatParcelizer(733328855)
                    val measurePolicy = `SuspendAnimationKt$animate$6`.read(
                        `CoreTextFieldKt$CoreTextField$5$1$1`.AudioAttributesCompatParcelizer.RatingCompat(),
                        false, contentComposer
                    )
                    contentComposer.IconCompatParcelizer(-1323940314)
                    // density, direction and config are each read by key and cast. A stored value
                    // of another type throws ClassCastException, and direction must be the
                    // androidx LayoutDirection.
                    val density = contentComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer()) as `NestedReadonlySnapshot$readObserver$1$1$1`
                    val direction = contentComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer()) as androidx.compose.ui.unit.LayoutDirection
                    val config = contentComposer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat()) as `TabRowDefaults$Indicator$1`
                    val factory = `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.write()
                    val materialized = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(modifier)
                    // The check runs before `PlaybackStateCompat$CustomAction`() and before
                    // factory can be used, so a wrong value stops the lambda before anything is
                    // created.
                    if (contentComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                        throw IllegalStateException("Invalid applier")
                    }
                    contentComposer.`PlaybackStateCompat$CustomAction`()
                    // factory is passed only when ParcelableVolumeInfo() is true. Otherwise
                    // getActivityResultRegistry() is called in its place.
                    if (contentComposer.ParcelableVolumeInfo()) {
                        contentComposer.read(factory)
                    } else {
                        contentComposer.getActivityResultRegistry()
                    }
                    contentComposer.read()
                    // The four read calls pair measurePolicy, density, direction and config, in
                    // that order, with four different accessor results of
                    // `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer. Swapping any two of
                    // them would pass a value with the wrong accessor.
                    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(contentComposer, measurePolicy,
                        `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.RemoteActionCompatParcelizer())
                    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(contentComposer, density,
                        `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer())
                    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(contentComposer, direction,
                        `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.IconCompatParcelizer())
                    `LazyListItemProviderImplKt$rememberItemProvider$1`.read(contentComposer, config,
                        `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`())
                    contentComposer.IconCompatParcelizer()
                    // materialized receives a wrapper around contentComposer, plus 0 as its
                    // changed value.
                    materialized.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`<`RadioButtonKt$RadioButton$2$1`>(contentComposer), contentComposer, 0)
                    contentComposer.IconCompatParcelizer(2058660585)
                    contentComposer.IconCompatParcelizer(-2137368960)
                    // boxScope is used only by the bottom branch, where it wraps baseModifier.
                    val boxScope = `SuspendAnimationKt$animateTo$2`.AudioAttributesCompatParcelizer as `SuspendAnimationKt$animate$6$1`
                    val listModifier = `VectorConvertersKt$RectToVector$1`.read(
                        `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
                    )
                    // primary and secondary are the same fields that produced the first two
                    // possible items, so they are passed both one by one and again inside items.
                    val primary = uiState.AudioAttributesImplBaseParcelizer
                    val secondary = uiState.RemoteActionCompatParcelizer
                    val flag = uiState.AudioAttributesCompatParcelizer
                    // Example for the first mask: with changed = 0x10, changed shl 12 and 0x70000
                    // gives 0x10000. shiftedUp is 0x2000, which leaves the three shiftedUp masks
                    // at 0, so the mask is 0x10e46. shiftedDown brings down only the bits of
                    // changed from bit 21 upward.
                    val shiftedUp = changed shl 9
                    val shiftedDown = changed shr 21
                    // In the second mask, changed1 supplies only bits 10 to 12. For example,
                    // changed1 = 2 adds 0x400.
                    onLongTaskSent.AudioAttributesCompatParcelizer(listModifier, primary, secondary, null, flag,
                        inputState, controller, onCheckedChange, onTextChange, onTextSubmit, onUriSelected,
                        onItemClick, onItemDismiss, onConfirm, items, true, contentComposer,
                        (changed shl 12 and 0x70000) or 0xe46 or (shiftedUp and 0x1c00000) or (shiftedUp and 0xe000000) or (shiftedUp and 0x70000000),
                        (shiftedDown and 0xe) or 0x38000 or (shiftedDown and 0x70) or (shiftedDown and 0x380) or (changed1 shl 9 and 0x1c00),
                        0)
                    // The bottom content is only offered while the text is still empty.
                    if (uiState.AudioAttributesCompatParcelizer
                        && ((inputState.AudioAttributesCompatParcelizer as `WrapContentModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String).length == 0
                    ) {
                        // hidden is read as a Boolean from inputState.MediaMetadataCompat, and a
                        // value of any other type throws ClassCastException. Its negation is the
                        // first argument, so the block is requested while hidden is false.
                        contentComposer.IconCompatParcelizer(1737429795)
                        val hidden = (inputState.MediaMetadataCompat as `WrapContentModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Boolean
                        // enter and exit wrap IntValueReader and IntValueWriter, which both return
                        // their Number argument as an Int.
                        val enter = unbindAll.write(IntValueReader)
                        val exit = unbindAll.IconCompatParcelizer(IntValueWriter)
                        val baseModifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
                        // The block's body is ContentLambda, which captures inputState, uiState
                        // and the outer changed. It is wrapped under its own key before being
                        // passed here.
                        onPause.read(
                            !hidden,
                            boxScope.read(baseModifier, `CoreTextFieldKt$CoreTextField$5$1$1`.AudioAttributesCompatParcelizer.IconCompatParcelizer()),
                            enter,
                            exit,
                            null,
                            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(contentComposer, -819894220,
                                ContentLambda(inputState, uiState, changed)) as Function3<buildSdkLogger, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                            contentComposer,
                            196608,
                            16
                        )
                        contentComposer.AudioAttributesImplBaseParcelizer()
                    } else {
                        // The empty-text-not-shown path still makes a keyed call and one
                        // AudioAttributesImplBaseParcelizer() call, so both paths make the same
                        // number of calls before the shared tail.
                        contentComposer.IconCompatParcelizer(1737430344)
                        contentComposer.AudioAttributesImplBaseParcelizer()
                    }
                    contentComposer.AudioAttributesImplBaseParcelizer()
                    contentComposer.AudioAttributesImplBaseParcelizer()
                    contentComposer.AudioAttributesImplApi21Parcelizer()
                    contentComposer.AudioAttributesImplBaseParcelizer()
                    contentComposer.AudioAttributesImplBaseParcelizer()
                }
            }
            // topBar and content are each wrapped under a separate key. The first mask takes bits
            // 7 to 9 of changed and moves them into 0x70. For example, changed = 0x380 gives 0x70,
            // and OR-ing that with 0x200186 gives 0x2001f6.
            `TapGestureDetectorKt$awaitFirstDownOnPass$1`.write(
                modifier,
                scaffoldState,
                `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(groupComposer, -819892408, topBar) as Function2<`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(groupComposer, -819893119, content) as Function3<androidx.preference.PreferenceGroup.write, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, Int, Unit>,
                groupComposer,
                (changed shr 3 and 0x70) or 0x200186,
                12582912,
                131064
            )
            // Lets the runtime run this screen again when its scope is invalidated.
            val scope = groupComposer.`MediaBrowserCompat$ItemReceiver`()
            // When no scope is returned, no restart lambda is registered.
            if (scope != null) {
                // The restart call passes changed or 1, which sets bit 0 (for example, 0x6 becomes
                // 0x7), and passes changed1 unchanged. It uses the restartComposer it is given
                // instead of groupComposer.
                scope.RemoteActionCompatParcelizer { restartComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                    InputScreen.Screen(uiState, inputState, scaffoldState, onBack, onCheckedChange, onTextChange,
                        onTextSubmit, onUriSelected, onItemClick, onItemDismiss, onConfirm, restartComposer,
                        changed or 1, changed1)
                }
            }
        }
    }
}
