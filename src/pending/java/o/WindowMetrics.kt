/*
 * Wraps window bounds in a resolveCustomTimings value, and bases equality, hashing and printing on
 * that one value. Its companion draws a word cloud. wordCloud resolves the entry list and keeps
 * the parsed palette and the highest and lowest vote counts stored in the composer until their
 * inputs change. It then sets up a layout node that uses SpiralMeasurePolicy and emits one
 * wordCloudItem per entry. Each word gets a font size between 12 and 24 from its place in the vote
 * range, and a colour from the palette chosen by its text length.
 */
package o

import android.graphics.Rect
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlin.math.max

/**
 * The only stored state is timings; the public constructor builds it from a Rect.
 */
class WindowMetrics private constructor(@JvmField val timings: resolveCustomTimings) {
    constructor(bounds: Rect) : this(
        resolveCustomTimings(
            bounds
        )
    )

    /**
     * Equality and hashCode both use timings alone, so instances built from equal bounds compare
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false

        if (this::class != other::class) return false

        other as WindowMetrics

        return timings == other.timings
    }

    override fun hashCode(): Int {
        return timings.hashCode()
    }

    override fun toString(): String {
        // Rebuilds a Rect from four fields of timings, passed in Rect's left, top, right, bottom
        // order, so the printed form shows bounds rather than timings itself.
        return "WindowMetrics { bounds: ${Rect(
            timings.IconCompatParcelizer_3,
            timings.read_3,
            timings.AudioAttributesCompatParcelizer,
            timings.write_3
        )} }"
    }

    companion object {
        // Word cloud laid out by SpiralMeasurePolicy; bit 0 of defaults replaces entries with an empty list
        @JvmStatic
        fun wordCloud(
            entries: List<WordCloudEntry>?,
            colors: List<String>,
            composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int,
            defaults: Int
        ) {
            val composer2 = composer.RemoteActionCompatParcelizer(521259923)
            // With bit 0 of defaults clear, a null entries throws NullPointerException here; with
            // it set, entries is ignored even when given.
            val items = if ((defaults and 1) != 0) emptyList() else entries!!

            // Parsed colours, remembered per colour list, with a single fallback colour when the list is empty
            composer2.IconCompatParcelizer(1157296644)
            // Repeated three times below: a value is recomputed and stored back only when read
            // reports a change in its key, or when the slot still holds the sentinel from
            // write.RemoteActionCompatParcelizer(); otherwise the stored value is reused.
            val colorsChanged = composer2.read(colors)
            var palette = composer2.`MediaSessionCompat$ResultReceiverWrapper`()
            if (colorsChanged || palette === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                // Each string is parsed with -16777216 as the fallback, and the Int is moved into
                // the upper 32 bits of a Long; toLong sign-extends, but the shift pushes those
                // extra bits out.
                palette = colors.takeIf { it.isNotEmpty() }?.map {
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.write(
                        `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.AudioAttributesCompatParcelizer(
                            ThemeHelper.Companion.getInstance().parseColor(it, -16777216).toLong() shl 32
                        )
                    )
                } ?: listOf(
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.write(
                        `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.read()
                    )
                )
                composer2.IconCompatParcelizer(palette)
            }
            composer2.AudioAttributesImplBaseParcelizer()
            // The stored slot is untyped, hence the cast back to a palette list.
            @Suppress("UNCHECKED_CAST")
            val colorList = palette as List<`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`>

            composer2.IconCompatParcelizer(1157296644)
            val maxChanged = composer2.read(items)
            var maxVotes = composer2.`MediaSessionCompat$ResultReceiverWrapper`()
            if (maxChanged || maxVotes === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                // An empty items list gives 0 for both bounds, which wordCloudItem copes with
                // through its max(1.0, …) divisor.
                maxVotes = items.maxOfOrNull { it.votes } ?: 0
                composer2.IconCompatParcelizer(maxVotes as Any)
            }
            composer2.AudioAttributesImplBaseParcelizer()
            // The count was stored boxed as Any, hence the Number cast.
            val highestVotes = (maxVotes as Number).toInt()

            composer2.IconCompatParcelizer(1157296644)
            val minChanged = composer2.read(items)
            var minVotes = composer2.`MediaSessionCompat$ResultReceiverWrapper`()
            if (minChanged || minVotes === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                minVotes = items.minOfOrNull { it.votes } ?: 0
                composer2.IconCompatParcelizer(minVotes as Any)
            }
            composer2.AudioAttributesImplBaseParcelizer()
            val lowestVotes = (minVotes as Number).toInt()

            val modifier = `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`
            val measurePolicy: `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$1` = SpiralMeasurePolicy
            // The three values read next come from the composer, keyed by members of
            // SurfaceKt$Surface$2, and are cast to the types the node setters below take.
            composer2.IconCompatParcelizer(-1323940314)
            val density = composer2.AudioAttributesCompatParcelizer(
                `SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer()
            ) as `NestedReadonlySnapshot$readObserver$1$1$1`
            val layoutDirection = composer2.AudioAttributesCompatParcelizer(
                `SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer()
            ) as LayoutDirection
            val viewConfiguration = composer2.AudioAttributesCompatParcelizer(
                `SurfaceKt$Surface$2`.RatingCompat()
            ) as `TabRowDefaults$Indicator$1`
            val nodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
            val materialize = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(modifier)
            // No node work starts unless the composer's applier is an
            // IntrinsicMeasureBlocks$HorizontalMinHeight$1$2; otherwise this throws
            // IllegalStateException.
            if (composer2.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`) {
                throw IllegalStateException("Invalid applier")
            }
            composer2.`PlaybackStateCompat$CustomAction`()
            // nodeFactory is passed only when ParcelableVolumeInfo() returns true; the other
            // branch makes a call without it.
            if (composer2.ParcelableVolumeInfo()) {
                composer2.read(nodeFactory)
            } else {
                composer2.getActivityResultRegistry()
            }
            composer2.read()
            // Each of these four calls pairs one value (the spiral policy, density, layout
            // direction or view configuration) with its own member of
            // RadioButtonKt$RadioButton$2$1.read.
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                composer2, measurePolicy,
                `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer()
            )
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                composer2, density,
                `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer()
            )
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                composer2, layoutDirection,
                `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer()
            )
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                composer2, viewConfiguration,
                `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`()
            )
            composer2.IconCompatParcelizer()
            materialize.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(composer2), composer2, 0)
            composer2.IconCompatParcelizer(2058660585)
            // map serves only to call wordCloudItem for every entry in list order, with sizes 24.0
            // and 12.0 and the vote bounds above; the resulting list is dropped.
            items.map { entry ->
                wordCloudItem(
                    entry, colorList, 24.0, 12.0,
                    highestVotes.toDouble(), lowestVotes.toDouble(), composer2, 64
                )
            }
            // Each IconCompatParcelizer(Int) call in this function has a later
            // AudioAttributesImplBaseParcelizer() call, and they nest like brackets; keep that
            // pairing when adding or moving steps.
            composer2.AudioAttributesImplBaseParcelizer()
            composer2.AudioAttributesImplApi21Parcelizer()
            composer2.AudioAttributesImplBaseParcelizer()
            // When this call returns non-null, the lambda re-runs wordCloud with items rather than
            // entries and with bit 0 of changed set; when it returns null, nothing is registered.
            composer2.`MediaBrowserCompat$ItemReceiver`()?.RemoteActionCompatParcelizer { nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                wordCloud(items, colors, nextComposer, changed or 1, defaults)
            }
        }

        // A single word, its font size interpolated between the bounds by its share of the vote range
        @JvmStatic
        fun wordCloudItem(
            entry: WordCloudEntry,
            palette: List<`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`>,
            maxFontSize: Double,
            minFontSize: Double,
            maxVotes: Double,
            minVotes: Double,
            composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int
        ) {
            val composer2 = composer.RemoteActionCompatParcelizer(-1286627069)
            // Example: 30 votes with bounds 10 and 50 gives weight 20 / 40 = 0.5 and font size 12
            // + 0.5 × 12 = 18, whose float bits go into the low 32 bits of fontSize with bit 32
            // set; when all entries share one count, the divisor falls back to 1 and every word
            // gets the minimum size.
            val weight = (entry.votes - minVotes) / max(1.0, maxVotes - minVotes)
            val length = entry.text.length
            composer2.IconCompatParcelizer(1157296644)
            // Using or rather than || makes read run for both keys every time, even when the first
            // already reports a change.
            val lengthChanged = composer2.read(length as Any) or composer2.read(palette)
            // Example: "hello" with a three-colour palette picks index 5 % 3 = 2; wordCloud always
            // passes at least one colour, so the modulo never divides by zero.
            var color = composer2.`MediaSessionCompat$ResultReceiverWrapper`()
            // The colour is stored per text length and palette, so it is recomputed only when
            // either changes.
            if (lengthChanged || color === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                // The colour is picked by the word's length
                color = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.write(
                    palette[entry.text.length % palette.size].RemoteActionCompatParcelizer
                )
                composer2.IconCompatParcelizer(color)
            }
            composer2.AudioAttributesImplBaseParcelizer()
            val colorValue = (color as `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`).RemoteActionCompatParcelizer
            // Packed text unit holding the interpolated font size
            val fontSize = `SnapshotKt$mergedWriteObserver$1`.IconCompatParcelizer(
                ((minFontSize + weight * (maxFontSize - minFontSize)).toFloat().toBits().toLong() and 0xffffffffL) or 0x100000000L
            )
            val text = entry.text
            // The chosen colour is used twice: once in this modifier with 0.2f applied, and again
            // as the text colour below.
            val modifier = `VectorConvertersKt$IntOffsetToVector$2`.write(
                `AnimatedVisibilityKt$AnimatedVisibility$6`.AudioAttributesCompatParcelizer(
                    `VectorConvertersKt$IntOffsetToVector$2`.write(
                        `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                        `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(4.0f)
                    ),
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.RemoteActionCompatParcelizer(colorValue, 0.2f),
                    `HoverableKt$hoverable$2`.AudioAttributesCompatParcelizer(
                        `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(4.0f)
                    ) as `AndroidSelectionHandles_androidKt$SelectionHandle$2`
                ),
                `GlobalSnapshot$takeNestedMutableSnapshot$1`.IconCompatParcelizer(4.0f)
            )
            // scrollState comes from composer2 and, together with modifier, produces the modifier
            // passed to the text call.
            val scrollState = `EnterExitTransitionKt$shrinkHorizontally$1`.IconCompatParcelizer(composer2)
            // Only text, the wrapped modifier, colorValue, fontSize and composer2 vary per word;
            // every other argument is fixed.
            `BoxKt$boxMeasurePolicy$1$measure$2`.RemoteActionCompatParcelizer(
                text,
                `EnterExitTransitionKt$shrinkHorizontally$1`.IconCompatParcelizer(modifier, scrollState, false, null, true, false),
                colorValue, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, null, null,
                composer2, 0, 3136, 57328
            )
            // Same restart as in wordCloud: every argument is passed unchanged except changed,
            // which gets bit 0 set.
            composer2.`MediaBrowserCompat$ItemReceiver`()?.RemoteActionCompatParcelizer { nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`, _: Int ->
                wordCloudItem(
                    entry, palette, maxFontSize, minFontSize, maxVotes, minVotes,
                    nextComposer, changed or 1
                )
            }
        }
    }
}
