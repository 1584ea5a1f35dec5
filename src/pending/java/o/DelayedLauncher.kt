/*
 * Pairs a Runnable that schedules one task on the main thread with a static function that emits
 * one script entry's row through an explicit composer. render makes its calls on a single group
 * value in a fixed sequence. First come a click-wrapping value and a measure policy, then four
 * values bound with members of `RadioButtonKt$RadioButton$2$1`.read, then the content, an optional
 * image and the title. Last comes a lambda that calls render again. run gets its task from
 * getAdvancedRumMonitor(context) and posts it after a randomized delay.
 */
package o

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.unit.LayoutDirection
import androidx.profileinstaller.ProfileInstallerInitializer
import com.prirero.android.models.AppScriptInfo
import java.util.Random

/**
 * Keeps the initializer and context it was built with as public read-only fields; run uses
 * context.
 */
class DelayedLauncher(
    val initializer: ProfileInstallerInitializer,
    val context: Context
) : Runnable {

    companion object {
        /**
         * Lays out the entry's optional image and its title; a click calls [onClick] with the
         * entry's id and info. The composer is passed explicitly, as in compiled composable code.
         */
        @JvmStatic
        fun render(
            script: ScriptEntry,
            onClick: (v: String, c: AppScriptInfo?) -> Unit,
            textStyle: `RippleAnimation$fadeIn$2$2`,
            composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int
        ) {
            // Every later call in render goes to group, the value returned from a call with the
            // constant -1649082240, not to composer itself; the re-invocation lambda receives its
            // own composer.
            val group = composer.RemoteActionCompatParcelizer(-1649082240)
            val verticalAlignment = `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
            // The lambda captures script and onClick, so script.id and script.info are read when
            // the lambda runs, not when the row is built.
            val clickableModifier = `CrossfadeKt$Crossfade$1`.read(
                `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                false, null, null, { onClick(script.id, script.info) }, 7
            )
            group.IconCompatParcelizer(693286680)
            val measurePolicy = `VectorConvertersKt$OffsetToVector$1`.AudioAttributesCompatParcelizer(
                `SpringEstimationKt$estimateOverDamped$fnPrime$1`.AudioAttributesCompatParcelizer(),
                verticalAlignment, group
            )
            group.IconCompatParcelizer(-1323940314)
            val density: `NestedReadonlySnapshot$readObserver$1$1$1` =
                group.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer())
            val layoutDirection: LayoutDirection =
                group.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer())
            val viewConfiguration: `TabRowDefaults$Indicator$1` =
                group.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat())
            val nodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
            val content = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(clickableModifier)
            // Any value other than an `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2` stops
            // render here with IllegalStateException, before the branch and binding calls below
            // run.
            if (group.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                throw IllegalStateException("Invalid applier")
            }
            group.`PlaybackStateCompat$CustomAction`()
            // Exactly one of the two calls runs: read with nodeFactory when ParcelableVolumeInfo()
            // returns true, getActivityResultRegistry() otherwise.
            if (group.ParcelableVolumeInfo()) {
                group.read(nodeFactory)
            } else {
                group.getActivityResultRegistry()
            }
            group.read()
            // The four calls share one shape: group, a value from earlier in this method, and a
            // distinct member of `RadioButtonKt$RadioButton$2$1`.read, pairing measurePolicy,
            // density, layoutDirection and viewConfiguration each with its own member.
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                group, measurePolicy, `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer()
            )
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                group, density, `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer()
            )
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                group, layoutDirection, `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer()
            )
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                group, viewConfiguration, `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`()
            )
            group.IconCompatParcelizer()
            content.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(group), group, 0)
            group.IconCompatParcelizer(2058660585)
            group.IconCompatParcelizer(-678309503)
            // Null and empty URLs are treated alike: for either, imageUrl is null and the first
            // branch only passes 892446098 to group, so no request or painter is built.
            val imageUrl = script.imageUrl?.takeIf { it.isNotEmpty() }
            if (imageUrl == null) {
                group.IconCompatParcelizer(892446098)
            } else {
                group.IconCompatParcelizer(-802495409)
                val resolvedUrl = `DatadogNdkCrashHandler$Companion`.IconCompatParcelizer(imageUrl, null, true, 2)
                group.IconCompatParcelizer(604400049)
                val painterMode = setUserVisibleHint.write.write
                val imageLoader = setSharedElementEnterTransition.RemoteActionCompatParcelizer(
                    setTargetFragment.RemoteActionCompatParcelizer(), group
                )
                group.IconCompatParcelizer(604401818)
                val context: Context =
                    group.AudioAttributesCompatParcelizer(`SnackbarKt$TextOnlySnackbar$2$measure$4`.RemoteActionCompatParcelizer())
                val requestBuilder = ensureList.RemoteActionCompatParcelizer(context)
                // The URL is set on requestBuilder before requestBuilder.write() is called on the
                // next line.
                requestBuilder.IconCompatParcelizer = resolvedUrl
                val painter = setSharedElementNames.write(requestBuilder.write(), imageLoader, painterMode, group)
                group.AudioAttributesImplBaseParcelizer()
                group.AudioAttributesImplBaseParcelizer()
                // The constants 4.0f and 16.0f each pass through
                // `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer before use, as
                // 8.0f does for the title below.
                `EnterExitTransitionKt$createModifier$$inlined$animateValue$1`.AudioAttributesCompatParcelizer(
                    painter,
                    null,
                    `VectorConvertersKt$RectToVector$1`.write(
                        `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
                            `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                            0.0f, 0.0f, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(4.0f), 0.0f, 11
                        ),
                        `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(16.0f)
                    ),
                    null, null, 0.0f, null, group,
                    432, 120
                )
            }
            group.AudioAttributesImplBaseParcelizer()
            // The long argument packs 1 into the upper 32 bits and the raw bits of 12.0f,
            // 0x41400000, into the lower 32, giving 0x141400000. In the second-to-last int, only
            // bits 7 to 9 of changed survive, moved to bits 16 to 18, then 0x40 is set: changed =
            // 0x80 gives 0x10000 or 0x40 = 0x10040.
            `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                script.title,
                `VectorConvertersKt$IntOffsetToVector$2`.AudioAttributesCompatParcelizer(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                    0.0f, 0.0f, `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(8.0f), 0.0f, 11
                ),
                0L,
                `SnapshotKt$mergedWriteObserver$1`.IconCompatParcelizer(
                    0x100000000L or (java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL)
                ),
                null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                textStyle, group, 3120, ((changed shl 9) and 0x70000) or 0x40, 32756
            )
            // Both image branches rejoin before this point, so this closing run of no-argument
            // calls on group happens whether or not an image was laid out.
            group.AudioAttributesImplBaseParcelizer()
            group.AudioAttributesImplBaseParcelizer()
            group.AudioAttributesImplApi21Parcelizer()
            group.AudioAttributesImplBaseParcelizer()
            group.AudioAttributesImplBaseParcelizer()
            // Registers this function to be called again with the same arguments.
            val scope = group.`MediaBrowserCompat$ItemReceiver`()
            // When scope is null nothing is registered. The lambda ignores its Int argument,
            // reuses the captured arguments and sets bit 0 of changed: 0x80 becomes 0x81.
            if (scope != null) {
                scope.RemoteActionCompatParcelizer { nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                    render(script, onClick, textStyle, nextComposer, changed or 1)
                }
            }
        }
    }

    // Posts the task to the main looper after a delay of 5000 to 5999 ms.
    override fun run() {

        (
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28, createAsync gives a handler whose messages are asynchronous, so
                // synchronization barriers on the main looper do not hold them back.
                Handler.createAsync(Looper.getMainLooper())
            } else {
                // Below API 28 a plain main-looper handler is used; both branches post the same
                // task with the same delay.
                @Suppress("DEPRECATION") Handler(Looper.getMainLooper())
            }
        ).postDelayed(
            getAdvancedRumMonitor(context),
            Random().nextInt(Math.max(1000, 1)).toLong() +
                5000
        )
    }
}
