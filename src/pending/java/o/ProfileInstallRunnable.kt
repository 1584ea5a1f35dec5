/*
 * Holds two unrelated pieces: a Runnable whose run passes its stored Context to
 * ProfileInstallerInitializer.write, and a companion function that emits one clickable list row
 * through the composer. The row function opens a restart group, builds a horizontal layout node,
 * then emits a 24 by 24 dp icon loaded from the entry's icon path, followed by the entry title.
 * Every group and the node it opens are closed in reverse order before the restart group ends. The
 * closing restart scope lets the row be re-run with the same arguments.
 */
package o

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.RoomDatabase
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo

class ProfileInstallRunnable(@JvmField val context: Context) : Runnable {
    override fun run() {
        ProfileInstallerInitializer.write(context)
    }

    companion object {
        /**
         * Clickable row with a 24x24 icon and a single-line title for a script entry.
         * Clicking invokes [onClick] with the entry's key and script info.
         */
        @JvmStatic
        fun appScriptRow(
            rowScope: RoomDatabase.RemoteActionCompatParcelizer,
            item: AppScriptEntry,
            onClick: (String, AppScriptInfo) -> Unit,
            composer: UiComposer,
            changed: Int
        ) {
            // All later calls go through the returned composer `current`, not through `composer`;
            // the restart group opened here is closed by endRestartGroup at the end.
            val current = composer.startRestartGroup(-318405223)
            val arrangement = LayoutArrangement.defaultArrangement()
            // The click lambda captures this call's item, so a click reports the key and info that
            // were current when the row was composed; the clickable modifier is then passed to the
            // rowScope call together with 1.0f and true.
            val rowModifier = rowScope.IconCompatParcelizer(
                ClickableModifiers.clickable(
                    Modifier.BASE,
                    false,
                    null,
                    null,
                    { onClick(item.key, item.info) },
                    7
                ),
                1.0f,
                true
            )
            val verticalAlignment = UiAlignment.Presets.vertical()
            // Replaceable groups opened here, at 67, 87 and 88 are closed by the four
            // endReplaceableGroup calls after the title text, innermost first.
            current.startReplaceableGroup(-483455358)
            val measurePolicy = RowLayouts.rowMeasurePolicy(
                arrangement as LayoutArrangement.HorizontalSpacing,
                verticalAlignment,
                current
            )
            current.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals so
            // that the node setters below can apply them.
            val density = current.consume(LayoutLocals.localDensity()) as Density
            val layoutDirection = current.consume(LayoutLocals.localLayoutDirection()) as LayoutDirection
            val viewConfig = current.consume(LayoutLocals.localViewConfiguration()) as ViewConfig
            val factory = UiNode.NodeOps.factory()
            val materializer = ModifierMaterializer.materializerOf(rowModifier)
            // Kotlin's check throws IllegalStateException with this message when the applier is
            // not a NodeApplier, before any node is created.
            check(current.currentApplier() is NodeApplier) { "Invalid applier" }
            current.startReusableNode()
            // A new node is created from the factory only while inserting; on recomposition the
            // existing node is reused instead.
            if (current.inserting()) {
                current.createNode(factory)
            } else {
                current.useNode()
            }
            // Reuse stays disabled while the four node properties are written, and is enabled
            // again afterwards.
            current.disableReusing()
            NodeUpdates.set(current, measurePolicy, UiNode.NodeOps.measurePolicySetter())
            NodeUpdates.set(current, density, UiNode.NodeOps.densitySetter())
            NodeUpdates.set(current, layoutDirection, UiNode.NodeOps.layoutDirectionSetter())
            NodeUpdates.set(current, viewConfig, UiNode.NodeOps.viewConfigurationSetter())
            current.enableReusing()
            // Applies the row modifier, including the click handling, to the node that was just
            // set up.
            materializer.invoke(NodeUpdater<UiNode>(current), current, 0)
            current.startReplaceableGroup(2058660585)
            current.startReplaceableGroup(-1163856341)
            // Turns the entry's icon path into the URL that becomes the image request's data.
            val iconUrl = ImageUrls.resolve(item.iconPath, null, true, 2)
            // The groups opened here and at 93 are closed by the two endReplaceableGroup calls
            // right after the painter is built.
            current.startReplaceableGroup(604400049)
            val executePolicy = UrlImagePainter.ExecutePolicy.DEFAULT
            val imageLoader = LocalReader.current(ImageLoaderLocals.localImageLoader(), current)
            current.startReplaceableGroup(604401818)
            val context = current.consume(PlatformLocals.localContext()) as Context
            val requestBuilder = ImageRequestSpec.Builder(context)
            requestBuilder.data = iconUrl
            // The painter is built from the image request, the image loader taken from the
            // composition local, and the DEFAULT execute policy.
            val painter = ImagePainters.rememberPainter(requestBuilder.build(), imageLoader, executePolicy, current)
            current.endReplaceableGroup()
            current.endReplaceableGroup()
            ImageViews.image(
                painter as UiPainter,
                null,
                SizeModifiers.size(Modifier.BASE, Dimensions.dp(24.0f), Dimensions.dp(24.0f)),
                null,
                null,
                0.0f,
                null,
                current,
                432,
                120
            )
            val align = TextAligns.defaultAlign()
            val title = item.title
            val textModifier = SizeModifiers.fill(Modifier.BASE)
            // ARGB 4286414978 (0xFF7D8082) shifted into the upper 32 bits of the color value
            val textColor = (current.consume(PaletteLocals.localPalette()) as ContrastPalette).resolve(
                UiColors.fromBits((4286414978L.toULong() and 0xffffffffUL) shl 32),
                ContrastModeColor.Foreground2,
                false
            )
            val weight = FontWeight(600)
            // 12f packed together with unit type 1 in the upper 32 bits
            val fontSize = TextUnits.fromPacked(0x100000000L or (12.0f.toBits().toLong() and 0xffffffffL))
            // Only color, size and weight are set; the remaining arguments are left null or 0.
            val style = TextStyling(
                textColor, fontSize, weight, null, null, null, null, 0L,
                null, null, null, 0L, null, null, null, null, 0L, null, 262136
            )
            TextViews.text(
                title, textModifier, 0L, 0L, null, null, null, 0L, null,
                TextAligns.box(align), 0L, 0, false, 0, null, style, current, 1073741872, 64,
                32252
            )
            current.endReplaceableGroup()
            current.endReplaceableGroup()
            current.endNode()
            current.endReplaceableGroup()
            current.endReplaceableGroup()
            // endRestartGroup returns null when there is no scope to restart, so nothing is
            // registered; otherwise the lambda re-runs the row with the next composer and with the
            // lowest bit of changed set.
            current.endRestartGroup()?.updateScope { next: Any?, _: Any? ->
                appScriptRow(rowScope, item, onClick, next as UiComposer, changed or 1)
            }
        }
    }
}
