/*
 * Holds two Java-visible integer fields and, in its companion, a static function that draws an
 * image loaded from a description string, optionally clickable and optionally with a second
 * painter drawn over it. The function first folds the change flags in map and the default mask in
 * write into one dirty word, three bits per parameter. It then either skips the body through the
 * composer or builds the modifiers, loads the painter and draws. All composer work goes through
 * the object obtained at the start, and that object also supplies the scope that re-invokes the
 * function.
 */
package o

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection

class NoOpSpanEventMapper {
    @JvmField
    var firstValue: Int = 0

    @JvmField
    var secondValue: Int = 0

    companion object {
        /**
         * Draws the image loaded from [description] at the size [tonalElevation], with [multiLabel]
         * painted over it when given. The image becomes clickable when [children] is given.
         * [map] carries the change flags and [write] the mask of parameters left at their defaults.
         */
        @JvmStatic
        fun ImageWithOverlay(
            tonalElevation: Float,
            multiLabel: setUserVisibleHint?,
            description: String,
            layoutInfo: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`?,
            children: Function0<Unit>?,
            composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            map: Int,
            write: Int
        ) {
            // The composer passed in is used only here, to get this object with a fixed integer
            // key. Every later call, the skip check and the scope at the end use the returned
            // object.
            val restartComposer = composer.RemoteActionCompatParcelizer(-816778369)
            // Collect which parameters changed since the last composition
            var dirty = if ((write and 1) != 0) {
                // Bit 0 of write marks tonalElevation as defaulted, so its slot (bits 1 to 3)
                // becomes 6. Otherwise, when the caller left that slot at 0, the composer compares
                // the float and writes 4 if it changed or 2 if not; for example, map 0 with an
                // unchanged value gives dirty 2.
                map or 6
            } else if ((map and 0xe) == 0) {
                (if (restartComposer.RemoteActionCompatParcelizer(tonalElevation)) 4 else 2) or map
            } else {
                map
            }
            // Write bits 2, 4, 8 and 0x10 do the same for the next four parameters, whose slots
            // sit three bits higher each (0x70, 0x380, 0x1c00, 0xe000), with 6, 4 or 2 shifted to
            // match, for example 0x30, 32 or 16 for the overlay.
            val overlayDefaulted = write and 2
            // overlay, modifier and onClick are vars because the body swaps in defaults and the
            // final lambda captures these variables rather than the parameters.
            var overlay = multiLabel
            if (overlayDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((map and 0x70) == 0) {
                dirty = dirty or if (restartComposer.read(multiLabel)) 32 else 16
            }
            if ((write and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((map and 0x380) == 0) {
                dirty = dirty or if (restartComposer.read(description)) 256 else 128
            }
            val modifierDefaulted = write and 8
            var modifier = layoutInfo
            if (modifierDefaulted != 0) {
                dirty = dirty or 0xc00
            } else if ((map and 0x1c00) == 0) {
                dirty = dirty or if (restartComposer.read(layoutInfo)) 2048 else 1024
            }
            val onClickDefaulted = write and 0x10
            var onClick = children
            if (onClickDefaulted != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and map) == 0) {
                dirty = dirty or if (restartComposer.read(children as Any?)) 16384 else 8192
            }
            // The mask keeps bit 0 plus the low and high bit of each slot, and 0x2492 is the low
            // bit of every slot. The result is zero only when bit 0 is clear and no slot holds 4.
            // For example, dirty 0x2492 gives 0, but tonalElevation changed gives low bits 4,
            // leaving bit 1 set, so the body runs.
            if ((dirty and 0xb6db xor 0x2492) == 0 && restartComposer.`MediaSessionCompat$QueueItem`()) {
                restartComposer.PlaybackStateCompat()
            } else {
                var clickModifier: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`? = null
                // Defaults are substituted only when the body runs; the skip path leaves the
                // parameters as passed.
                if (overlayDefaulted != 0) {
                    overlay = null
                }
                if (modifierDefaulted != 0) {
                    modifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
                }
                if (onClickDefaulted != 0) {
                    onClick = null
                }
                // The size comes from tonalElevation applied to the shared base value that also
                // stands in for a missing modifier.
                val sizedModifier = `VectorConvertersKt$RectToVector$1`.write(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                    tonalElevation
                )
                // The wrapper lambda invokes the captured non-null copy, and no click modifier is
                // built when onClick is null.
                if (onClick != null) {
                    val action: Function0<Unit> = onClick
                    clickModifier = `CrossfadeKt$Crossfade$1`.read(
                        `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                        false,
                        null,
                        null,
                        { action.invoke() },
                        7
                    )
                }
                // Falls back to the base value when no click modifier was built, so imageModifier
                // always carries the size.
                val imageModifier = sizedModifier.write(
                    clickModifier
                        ?: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
                )
                // This branch makes seven keyed IconCompatParcelizer calls, one of them chosen by
                // the overlay test, and seven AudioAttributesImplBaseParcelizer calls; keep both
                // counts in step when editing.
                restartComposer.IconCompatParcelizer(733328855)
                val measurePolicy = `SuspendAnimationKt$animate$6`.read(
                    `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.RatingCompat(),
                    false,
                    restartComposer
                )
                restartComposer.IconCompatParcelizer(-1323940314)
                // Each value is looked up on the composer with a key from SurfaceKt$Surface$2 and
                // cast, so a value of another type throws ClassCastException.
                val density = restartComposer.AudioAttributesCompatParcelizer(
                    `SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer()
                ) as `NestedReadonlySnapshot$readObserver$1$1$1`
                val layoutDirection = restartComposer.AudioAttributesCompatParcelizer(
                    `SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer()
                ) as LayoutDirection
                val viewConfiguration = restartComposer.AudioAttributesCompatParcelizer(
                    `SurfaceKt$Surface$2`.RatingCompat()
                ) as `TabRowDefaults$Indicator$1`
                val nodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
                val skippableContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(
                    imageModifier
                )
                // The body stops here with IllegalStateException unless the composer reports the
                // expected applier type.
                if (restartComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                    throw IllegalStateException("Invalid applier")
                }
                restartComposer.`PlaybackStateCompat$CustomAction`()
                // Which call follows depends on the composer's ParcelableVolumeInfo result: only
                // the true branch passes nodeFactory.
                if (restartComposer.ParcelableVolumeInfo()) {
                    restartComposer.read(nodeFactory)
                } else {
                    restartComposer.getActivityResultRegistry()
                }
                restartComposer.read()
                // Each of the four values goes through the same helper paired with its own
                // accessor on RadioButtonKt$RadioButton$2$1.read, so the value order and accessor
                // order must match.
                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                    restartComposer,
                    measurePolicy,
                    `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer()
                )
                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                    restartComposer,
                    density,
                    `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer()
                )
                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                    restartComposer,
                    layoutDirection,
                    `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer()
                )
                `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                    restartComposer,
                    viewConfiguration,
                    `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`()
                )
                restartComposer.IconCompatParcelizer()
                // The content built from imageModifier receives a wrapper around the composer,
                // with 0 as its flags.
                skippableContent.invoke(
                    `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(restartComposer),
                    restartComposer,
                    0
                )
                restartComposer.IconCompatParcelizer(2058660585)
                restartComposer.IconCompatParcelizer(-2137368960)
                val boxScope = `SuspendAnimationKt$animateTo$2`.AudioAttributesCompatParcelizer
                // The image request data is derived from description alone.
                val imageData = sendViewUpdate.AudioAttributesCompatParcelizer.read(description)
                restartComposer.IconCompatParcelizer(604400049)
                val painterOption = setUserVisibleHint.write.write_3
                val imageLoader = setSharedElementEnterTransition.RemoteActionCompatParcelizer(
                    setTargetFragment.RemoteActionCompatParcelizer(),
                    restartComposer
                )
                restartComposer.IconCompatParcelizer(604401818)
                val context = restartComposer.AudioAttributesCompatParcelizer(
                    `SnackbarKt$TextOnlySnackbar$2$measure$4`.RemoteActionCompatParcelizer()
                ) as Context
                val requestBuilder = ensureList.RemoteActionCompatParcelizer(context)
                // Set before write() builds the request, so the painter loads imageData.
                requestBuilder.IconCompatParcelizer = imageData
                val painter = setSharedElementNames.write(requestBuilder.write(), imageLoader, painterOption, restartComposer)
                restartComposer.AudioAttributesImplBaseParcelizer()
                restartComposer.AudioAttributesImplBaseParcelizer()
                // Draws the loaded painter with the modifier parameter (or its default), not
                // imageModifier; 48 and 120 are passed as the trailing flag arguments.
                `EnterExitTransitionKt$createModifier$$inlined$animateValue$1`.AudioAttributesCompatParcelizer(
                    painter as `AndroidMenu_androidKt$DropdownMenu$popupPositionProvider$1$1`,
                    null,
                    `VectorConvertersKt$RectToVector$1`.write(modifier),
                    null,
                    null,
                    0.0f,
                    null,
                    restartComposer,
                    48,
                    120
                )
                // With no overlay only a key is recorded. Otherwise the overlay is cast, which
                // throws if it is not that painter type, and drawn with the same modifier so it
                // covers the image.
                if (overlay == null) {
                    restartComposer.IconCompatParcelizer(-538377652)
                } else {
                    restartComposer.IconCompatParcelizer(-2095577003)
                    `EnterExitTransitionKt$createModifier$$inlined$animateValue$1`.AudioAttributesCompatParcelizer(
                        overlay as `AndroidMenu_androidKt$DropdownMenu$popupPositionProvider$1$1`,
                        null,
                        `VectorConvertersKt$RectToVector$1`.write(modifier),
                        null,
                        null,
                        0.0f,
                        null,
                        restartComposer,
                        48,
                        120
                    )
                }
                restartComposer.AudioAttributesImplBaseParcelizer()
                restartComposer.AudioAttributesImplBaseParcelizer()
                restartComposer.AudioAttributesImplBaseParcelizer()
                restartComposer.AudioAttributesImplApi21Parcelizer()
                restartComposer.AudioAttributesImplBaseParcelizer()
                restartComposer.AudioAttributesImplBaseParcelizer()
            }
            // When a scope is returned, it re-invokes the function with map or 1. Setting bit 0
            // keeps the skip check nonzero; for example, map 1 leaves bit 0 in the masked dirty
            // word, so that call always runs the body. Because write is unchanged, the defaults
            // already held in the captured vars are substituted again.
            val scope = restartComposer.`MediaBrowserCompat$ItemReceiver`()
            if (scope != null) {
                // Recompose with the same arguments when this scope is invalidated
                scope.RemoteActionCompatParcelizer { nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                    ImageWithOverlay(
                        tonalElevation,
                        overlay,
                        description,
                        modifier,
                        onClick,
                        nextComposer,
                        map or 1,
                        write
                    )
                }
            }
        }
    }
}
