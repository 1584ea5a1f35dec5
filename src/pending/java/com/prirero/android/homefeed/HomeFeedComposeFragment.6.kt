package com.prirero.android.homefeed

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomDatabase
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.AndroidLocals
import o.Arrangements
import o.Avatars
import o.Backgrounds
import o.ButtonStyles
import o.Buttons
import o.CircleTransform
import o.ClickModifiers
import o.ComposableContent
import o.ComposableLambdas
import o.ContentAlignment
import o.ContrastPalette
import o.Dimension
import o.FeedListScope
import o.HomeFeedHeaderInfo
import o.ItemContentScope
import o.Lazies
import o.LayoutMaterializer
import o.LayoutNodeOps
import o.NodeApplier
import o.NodeUpdater
import o.NodeUpdates
import o.Paddings
import o.PaletteLocals
import o.PictureLoaderLocal
import o.PictureLoaderLocals
import o.PictureRequest
import o.RectangleShapes
import o.RemoteImagePainter
import o.RemotePainters
import o.RoundedShapes
import o.RowPolicies
import o.RowScopeHolder
import o.ScreenDensity
import o.ShadowDefaults
import o.ShadowModifiers
import o.SizeModifiers
import o.TextLabels
import o.TextSize
import o.UiColor
import o.UiComposer
import o.UiLocals
import o.UiModifier
import o.ViewSettings

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * Adds the "write a post" row (avatar, label and button) to the feed
     * when the state holder carries an app script.
     */
    private fun FeedListScope.writeAPostBlock(
        holder: BlocksListStateHolder,
        header: HomeFeedHeaderInfo
    ) {
        val scriptInfo: AppScriptInfo? = holder.scriptInfo
        if (scriptInfo != null) {
            val content: (ItemContentScope, UiComposer, Int) -> Unit = { _, composer, changed ->
                if (((changed and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    val verticalAlignment = ContentAlignment.centerVertically()
                    // The shadow goes on first, then the click handler, then the 8dp top gap, so
                    // the gap sits outside the clickable card. Both shadow colours are the default
                    // shadow colour at 15% alpha.
                    val cardModifier = SizeModifiers.fillWidth(
                        Paddings.padding(
                            ClickModifiers.clickable(
                                ShadowModifiers.shadow(
                                    UiModifier.EMPTY,
                                    Dimension.dp(8.0f),
                                    RoundedShapes.rounded(Dimension.dp(8.0f)),
                                    false,
                                    UiColor.withAlpha(ShadowDefaults.defaultColor(), 0.15f),
                                    UiColor.withAlpha(ShadowDefaults.defaultColor(), 0.15f)
                                ),
                                onClick = `HomeFeedComposeFragment$writeAPostBlock$1$1$1`(
                                    this@HomeFeedComposeFragment,
                                    scriptInfo
                                ) as () -> Unit
                            ),
                            top = Dimension.dp(8.0f)
                        )
                    )
                    val palette: ContrastPalette = composer.consume(PaletteLocals.localPalette())
                    // The background is laid over the card modifier before the inner padding of
                    // 16dp horizontal and 12dp vertical, so the padding is drawn inside the
                    // coloured area.
                    val rowModifier = Paddings.symmetric(
                        Backgrounds.background(
                            cardModifier,
                            palette.resolve(UiColor.unspecified(), ContrastModeColor.Background3, false),
                            RectangleShapes.rectangle()
                        ),
                        Dimension.dp(16.0f),
                        Dimension.dp(12.0f)
                    )

                    // Row layout node
                    composer.startGroup(693286680)
                    val measurePolicy = RowPolicies.rowPolicy(Arrangements.start(), verticalAlignment, composer)
                    composer.startGroup(-1323940314)
                    val density: ScreenDensity = composer.consume(UiLocals.density())
                    val layoutDirection: LayoutDirection = composer.consume(UiLocals.layoutDirection())
                    val viewConfiguration: ViewSettings = composer.consume(UiLocals.viewConfiguration())
                    val nodeFactory = LayoutNodeOps.factory()
                    val rowContent = LayoutMaterializer.materializerOf(rowModifier)
                    // A composer without a NodeApplier makes this throw IllegalStateException
                    // before any node is touched.
                    check(composer.applier() is NodeApplier) { "Invalid applier" }
                    composer.startReusableNode()
                    // A new node is created only on first insertion. On recomposition the existing
                    // node is reused.
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The node properties are written while reusing is switched off, then reusing
                    // is switched back on before the row content runs.
                    composer.disableReusing()
                    NodeUpdates.set(composer, measurePolicy, LayoutNodeOps.setMeasurePolicy())
                    NodeUpdates.set(composer, density, LayoutNodeOps.setDensity())
                    NodeUpdates.set(composer, layoutDirection, LayoutNodeOps.setLayoutDirection())
                    NodeUpdates.set(composer, viewConfiguration, LayoutNodeOps.setViewConfiguration())
                    composer.enableReusing()
                    rowContent.invoke(NodeUpdater<LayoutNodeOps>(composer), composer, 0)
                    composer.startGroup(2058660585)
                    composer.startGroup(-678309503)
                    val rowScope: RoomDatabase.RemoteActionCompatParcelizer = RowScopeHolder
                    val url = Lazies.lazyOf(
                        `HomeFeedComposeFragment$writeAPostBlock$1$1$2$url$2`(header) as () -> String
                    ).value()

                    // Avatar image request
                    composer.startGroup(604400049)
                    // The image request opens two groups here and closes them at 152 and 153,
                    // before the avatar is drawn.
                    val loadCallback = RemoteImagePainter.LoadCallback.DEFAULT
                    val imageLoader = PictureLoaderLocals.current(PictureLoaderLocal.provider(), composer)
                    composer.startGroup(604401818)
                    val context: Context = composer.consume(AndroidLocals.context())
                    val requestBuilder = PictureRequest.Builder(context)
                    requestBuilder.data = url
                    requestBuilder.primaryCacheKey(cacheKeys.first)
                    requestBuilder.secondaryCacheKey(cacheKeys.second)
                    requestBuilder.crossfade()
                    requestBuilder.transformations(CircleTransform())
                    val avatarPainter = RemotePainters.remember(
                        requestBuilder.build(),
                        imageLoader,
                        loadCallback,
                        composer
                    )
                    composer.endGroup()
                    composer.endGroup()

                    val avatarSize = Dimension.dp(40.0f)
                    val displayName = header.displayName
                    // A missing display name is passed as an empty string.
                    Avatars.avatar(avatarSize, avatarPainter, displayName ?: "", null, null, composer, 6, 24)

                    val label = trHelper.getString("feed.write_a_post")
                    // The size is packed with a tag of 1 in the high 32 bits and the float bits in
                    // the low 32. For example, 14.0f is 0x41600000, giving 0x0000000141600000.
                    val fontSize = TextSize.fromBits(0x100000000L or (14.0f.toBits().toLong() and 0xffffffffL))
                    // The fixed colour is only the fallback that the palette resolves against
                    // Foreground2.
                    val labelColor = composer.consume(PaletteLocals.localPalette()).resolve(
                        UiColor.fromBits((4286414978UL and 0xffffffffUL) shl 32),
                        ContrastModeColor.Foreground2,
                        false
                    )
                    // The label sits 8dp after the avatar.
                    TextLabels.text(
                        label,
                        Paddings.padding(
                            rowScope.IconCompatParcelizer(UiModifier.EMPTY, 1.0f, true),
                            start = Dimension.dp(8.0f)
                        ),
                        labelColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        null, null, composer, 3072, 64, 65520
                    )

                    // Both the button and the card click get this fragment and the same
                    // scriptInfo.
                    val onWriteClick = `HomeFeedComposeFragment$writeAPostBlock$1$1$2$1`(
                        this@HomeFeedComposeFragment,
                        scriptInfo
                    ) as () -> Unit
                    val buttonShape = RoundedShapes.rounded(Dimension.dp(4.0f))
                    val theme: ThemeHelper = themeHelper
                    // The button colour comes from the theme's navigation_bar background_color,
                    // with -1 passed as the parse default. The resulting Int is sign-extended and
                    // shifted into the high 32 bits, so -1 becomes 0xFFFFFFFF00000000.
                    Buttons.button(
                        onWriteClick, null, false, null, null, buttonShape, null,
                        ButtonStyles.colors(
                            UiColor.fromBits(
                                theme.parseColor(
                                    theme.getTheme().default.path("navigation_bar").path("background_color").asText(),
                                    -1
                                ).toULong() shl 32
                            ),
                            0L, 0L, 0L, composer, 14
                        ),
                        null,
                        ComposableLambdas.remember(
                            composer,
                            -819912232,
                            `HomeFeedComposeFragment$writeAPostBlock$1$1$2$2`(this@HomeFeedComposeFragment)
                        ),
                        composer, 805306368, 350
                    )
                    composer.endGroup()
                    composer.endGroup()
                    composer.endNode()
                    composer.endGroup()
                    composer.endGroup()
                }
            }
            // The row lambda is stored in a keyed content holder before it is handed to the list.
            val itemContent = ComposableContent(-985543656, true)
            itemContent.update(content)
            val next = branchCounter + 89
            branchIndex = next % 128
            if (next % 2 != 0) {
                addItem(null, null, itemContent)
            } else {
                addItem(null, null, itemContent)
                (null as Array<Any?>?)!!.size
            }
            val after = branchIndex + 93
            branchCounter = after % 128
            if (after % 2 != 0) {
                (null as HomeFeedComposeFragment?)!!.superHashCode()
            }
        }
    }

    /** Adds the header image item when the header carries an image URL. */
    private fun FeedListScope.parallaxHeaderImage(
        header: HomeFeedHeaderInfo
    ) {
        // A header without an image URL adds no item.
        val imageUrl = header.headerImageUrl
        if (imageUrl != null) {
            val imageContent = `HomeFeedComposeFragment$parallaxHeaderImage$1$1`(imageUrl)
            val itemContent = ComposableContent(-985548301, true)
            itemContent.update(imageContent)
            val next = branchCounter + 111
            branchIndex = next % 128
            next % 2
            addItem(null, null, itemContent)
            val after = branchIndex + 39
            branchCounter = after % 128
            after % 2
        }
    }

    companion object {
        private var charKey = '\u0000'
        private var branchCounter = 0
        private var branchIndex = 0
    }
}
