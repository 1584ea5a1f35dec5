/*
 * Holds default widths plus three entry points for an indicator and its divider, all working
 * against the composer passed in. divider and indicator each open a group under a fixed key. Each
 * folds the caller's changed mask and the flags mask into a dirty mask, then either skips the body
 * or resolves defaults and forwards to one call. Each finishes by registering a lambda that calls
 * itself again with the resolved arguments. indicatorOffset wraps a modifier so that two values
 * taken from the tooltip through CardView.read are applied to it. The three private widths are
 * computed once, from 1f, 2f and 52f, when the object initialises.
 */
package ui

import o.`AndroidSelectionHandles_androidKt$SelectionHandle$1$1$1`
import o.`AnimatedVisibilityKt$AnimatedVisibility$6`
import o.CardView
import o.`CoreTextFieldKt$CoreTextField$5$1$1`
import o.`CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
import o.`CoreTextFieldKt$CoreTextField$onPositionedModifier$1`
import o.`DraggableKt$draggable$1`
import o.`DraggableKt$draggable$9$2`
import o.`GlobalSnapshot$takeNestedMutableSnapshot$1`
import o.`HoverInteractionKt$collectIsHoveredAsState$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`
import o.`MediaBrowserCompat$ItemReceiver`
import o.`SuspendAnimationKt$animate$6`
import o.`SwipeableState$animateInternalToOffset$2$1`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import o.`VectorConvertersKt$DpOffsetToVector$1`
import o.`VectorConvertersKt$RectToVector$1`
import o.getHost
import o.setCardElevation

object IndicatorDefaults {

    /**
     * Default width for divider when flags bit 2 is set.
     */
    private val stepHeight = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(1f)

    /**
     * Default width for indicator when flags bit 2 is set, and the value defaultStrokeWidth
     * returns.
     */
    private val strokeWidth = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(2f)

    /**
     * Read only by defaultFallbackWidth within this object.
     */
    private val fallbackWidth = `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(52f)


    /**
     * changed holds three-bit slots per argument (modifier 0xe, width 0x70, offset 0x380, receiver
     * 0x1c00) plus bit 0, which the restart lambda sets. flags bits 1, 2 and 4 request the default
     * modifier, width and offset, and bit 8 marks the receiver as fixed.
     */
    fun divider(
        modifier: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
        width: Float,
        offset: Long,
        composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
        changed: Int,
        flags: Int
    ) {
        var dirty = changed
        // Every later call goes to the returned composer, which shadows the parameter.
        val composer = composer.RemoteActionCompatParcelizer(910934799)
        val useDefaultModifier = flags and 1
        var modifier = modifier
        var width = width
        var offset = offset
        // A defaulted modifier is marked 6. Otherwise, if the caller left the slot empty, it gets
        // 4 when composer.read returns true, else 2.
        if (useDefaultModifier != 0) {
            dirty = changed or 6
        } else if (changed and 0xe == 0) {
            dirty = (if (composer.read(modifier)) 4 else 2) or changed
        }
        // A defaulted width or offset is marked 16 or 128 with no comparison, because the flags
        // test short-circuits the composer call.
        if (changed and 0x70 == 0) {
            dirty = dirty or if (flags and 2 == 0 && composer.RemoteActionCompatParcelizer(
                    width
                )
            ) 32 else 16
        }
        if (changed and 0x380 == 0) {
            dirty = dirty or if (flags and 4 == 0 && composer.IconCompatParcelizer(offset)) 256 else 128
        }
        if (flags and 8 != 0) {
            dirty = dirty or 0xc00
        } else if (changed and 0x1c00 == 0) {
            dirty = dirty or if (composer.read(this)) 2048 else 1024
        }
        // 0x16db keeps the low and high bit of each slot, so the result is 1170 (2 + 16 + 128 +
        // 1024) only when every slot holds its low code. 6 and 0xc00 reduce to 2 and 1024 here.
        // Example: width marked 32 gives 1154, so the body runs.
        if (dirty and 0x16db == 1170 && composer.`MediaSessionCompat$QueueItem`()) {
            composer.PlaybackStateCompat()
        } else {
            composer.ResultReceiver()
            // When bit 0 of changed is set and the composer call returns false, defaults are not
            // resolved again and the arguments are used as given.
            if (changed and 1 != 0 && !composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
                composer.PlaybackStateCompat()
                if (flags and 2 != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if (flags and 4 != 0) {
                    dirty = dirty and 0x380.inv()
                }
            } else {
                if (useDefaultModifier != 0) {
                    // The default is the static MediaBrowserCompat$CustomActionResultReceiver
                    // value, cast to the modifier type.
                    modifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
                }
                if (flags and 2 != 0) {
                    width = stepHeight
                    dirty = dirty and 0x70.inv()
                }
                if (flags and 4 != 0) {
                    // The default offset takes the field of the value the composer returns for
                    // DraggableKt$draggable$1.RemoteActionCompatParcelizer(). It then passes that
                    // field with 0.12f through the same type's RemoteActionCompatParcelizer.
                    offset = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.RemoteActionCompatParcelizer(
                        (composer.AudioAttributesCompatParcelizer(
                            `DraggableKt$draggable$1`.RemoteActionCompatParcelizer()
                        ) as `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`).RemoteActionCompatParcelizer,
                        0.12f
                    )
                    dirty = dirty and 0x380.inv()
                }
            }
            composer.AudioAttributesCompatParcelizer()
            // Arguments go out as modifier, offset, width, so the slots are reordered: the
            // modifier slot stays, the offset slot shifts down 3 bits and the width slot shifts up
            // 3. Example: width 32 and offset 256 become 256 and 32.
            `DraggableKt$draggable$9$2`.AudioAttributesCompatParcelizer(
                modifier, offset, width, 0f, composer,
                (dirty and 0xe) or (dirty shr 3 and 0x70) or (dirty shl 3 and 0x380), 8
            )
        }
        val scope = composer.`MediaBrowserCompat$ItemReceiver`()
        if (scope != null) {
            val restartModifier = modifier
            val restartWidth = width
            val restartOffset = offset
            // Re-invoked with the same arguments when the group is recomposed.
            scope.RemoteActionCompatParcelizer { nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                divider(restartModifier, restartWidth, restartOffset, nextComposer, changed or 1, flags)
            }
        }
    }

    /**
     * Follows divider's bit protocol under its own key. It differs in the default width
     * (strokeWidth) and in taking the default offset as the field itself, without the 0.12f step.
     * It also passes a fixed 0 onward instead of repacked bits, so dirty matters only for the skip
     * test.
     */
    fun indicator(
        modifier: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
        width: Float,
        offset: Long,
        composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
        changed: Int,
        flags: Int
    ) {
        var dirty = changed
        val composer = composer.RemoteActionCompatParcelizer(1499002201)
        val useDefaultModifier = flags and 1
        var modifier = modifier
        var width = width
        var offset = offset
        if (useDefaultModifier != 0) {
            dirty = changed or 6
        } else if (changed and 0xe == 0) {
            dirty = (if (composer.read(modifier)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or if (flags and 2 == 0 && composer.RemoteActionCompatParcelizer(
                    width
                )
            ) 32 else 16
        }
        if (changed and 0x380 == 0) {
            dirty = dirty or if (flags and 4 == 0 && composer.IconCompatParcelizer(offset)) 256 else 128
        }
        if (flags and 8 != 0) {
            dirty = dirty or 0xc00
        } else if (changed and 0x1c00 == 0) {
            dirty = dirty or if (composer.read(this)) 2048 else 1024
        }
        if (dirty and 0x16db == 1170 && composer.`MediaSessionCompat$QueueItem`()) {
            composer.PlaybackStateCompat()
        } else {
            composer.ResultReceiver()
            if (changed and 1 != 0 && !composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
                composer.PlaybackStateCompat()
            } else {
                if (useDefaultModifier != 0) {
                    modifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`
                }
                if (flags and 2 != 0) {
                    width = strokeWidth
                }
                if (flags and 4 != 0) {
                    offset = (composer.AudioAttributesCompatParcelizer(
                        `DraggableKt$draggable$1`.RemoteActionCompatParcelizer()
                    ) as `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`).RemoteActionCompatParcelizer
                }
            }
            composer.AudioAttributesCompatParcelizer()
            // RectToVector.read(modifier) and width go through IconCompatParcelizer; that result,
            // offset and SelectionHandle's read() are then combined by AnimatedVisibility's helper
            // and handed on with 0.
            `SuspendAnimationKt$animate$6`.RemoteActionCompatParcelizer(
                `AnimatedVisibilityKt$AnimatedVisibility$6`.AudioAttributesCompatParcelizer(
                    `VectorConvertersKt$RectToVector$1`.IconCompatParcelizer(
                        `VectorConvertersKt$RectToVector$1`.read(modifier), width
                    ),
                    offset,
                    `AndroidSelectionHandles_androidKt$SelectionHandle$1$1$1`.read()
                ),
                composer,
                0
            )
        }
        val scope = composer.`MediaBrowserCompat$ItemReceiver`()
        if (scope != null) {
            val restartModifier = modifier
            val restartWidth = width
            val restartOffset = offset
            // Re-invoked with the same arguments when the group is recomposed.
            scope.RemoteActionCompatParcelizer { nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                indicator(restartModifier, restartWidth, restartOffset, nextComposer, changed or 1, flags)
            }
        }
    }

    fun indicatorOffset(
        modifier: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
        tooltip: `HoverInteractionKt$collectIsHoveredAsState$1`
    ): `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1` {
        return `CoreTextFieldKt$CoreTextField$onPositionedModifier$1`.RemoteActionCompatParcelizer(
            modifier,
            if (`SwipeableState$animateInternalToOffset$2$1`.IconCompatParcelizer()) {
                // Records no inspector information.
                { _: getHost.IconCompatParcelizer -> }
            } else {
                `SwipeableState$animateInternalToOffset$2$1`.AudioAttributesCompatParcelizer()
            }
        ) { composed: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`, composer2: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
            composer2.IconCompatParcelizer(-398757863)
            // Both states use an identical spec built from read(250, 0, setCardElevation.write(),
            // 2) and differ only in which tooltip field feeds them.
            val sizeState = CardView.read(
                tooltip.AudioAttributesCompatParcelizer,
                `MediaBrowserCompat$ItemReceiver`.read(250, 0, setCardElevation.write(), 2),
                composer2,
                0
            )
            val offsetState = CardView.read(
                tooltip.RemoteActionCompatParcelizer,
                `MediaBrowserCompat$ItemReceiver`.read(250, 0, setCardElevation.write(), 2),
                composer2,
                0
            )
            // composed first goes through IconCompatParcelizer with CoreTextField's write() and 2.
            // offsetState's current value is then applied through DpOffsetToVector, and
            // sizeState's last through RectToVector.read.
            val result = `VectorConvertersKt$RectToVector$1`.read(
                `VectorConvertersKt$DpOffsetToVector$1`.AudioAttributesCompatParcelizer(
                    `VectorConvertersKt$RectToVector$1`.IconCompatParcelizer(
                        `VectorConvertersKt$RectToVector$1`.read(composed),
                        `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.write(),
                        2
                    ),
                    offsetState.RemoteActionCompatParcelizer().read
                ),
                sizeState.RemoteActionCompatParcelizer().read
            )
            composer2.AudioAttributesImplBaseParcelizer()
            result
        }
    }

    /**
     * Returns the width indicator falls back to when flags bit 2 is set.
     */
    fun defaultStrokeWidth(): Float {
        return strokeWidth
    }

    /**
     * Returns fallbackWidth, which no other member here reads.
     */
    fun defaultFallbackWidth(): Float {
        return fallbackWidth
    }
}
