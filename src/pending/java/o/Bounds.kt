/*
 * Provides a value type for rectangle edges and the composable pieces of a live stream player.
 * liveStreamPlayer builds a box, shows either the unavailable view or liveStreamVideo depending on
 * stream and view state, and adds a button only while the stream is available, not paused and not
 * fullscreen. liveStreamVideo keeps one player view across calls, applies subtitle and
 * image-button settings to it and loads the stream into the repository's player. In an effect
 * block it then attaches that player and a CallbackListener, and returns a ControllerReset that
 * detaches both. PlayerRepository must be set up before the video is shown, or
 * IllegalStateException is thrown.
 */
package o

import android.content.Context
import android.graphics.Rect
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.domain.model.livestream.LiveStream

/**
 * Immutable snapshot of four rectangle edges compared by value: two instances are equal exactly
 * when all four ints match, and hashCode is consistent with that.
 */
class Bounds {

    val left: Int

    val top: Int

    val right: Int

    val bottom: Int

    /**
     * Private, so outside this class a Bounds can only be built from a Rect.
     */
    private constructor(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    /**
     * The four int edges are copied out of the Rect, so later changes to that Rect do not reach
     * this Bounds.
     */
    constructor(rect: Rect) {
        this.left = rect.left
        this.top = rect.top
        this.right = rect.right
        this.bottom = rect.bottom
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class rather than an is-check; null or any other type gives
        // false.
        if (other == null || this::class != other::class) return false

        other as Bounds

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    /**
     * Folds the edges in order with multiplier 31, wrapping on Int overflow; for edges 1,2,3,4 the
     * steps are 1, 33, 1026, 31810.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    /**
     * For edges 1,2,3,4 this yields "Bounds { [1,2,3,4] }".
     */
    override fun toString() = "Bounds { [$left,$top,$right,$bottom] }"

    companion object {

        /**
         * Lays out the live stream box: the unavailable view or the player view, and a button
         * on top of the player while it is neither paused nor in fullscreen.
         */
        @JvmStatic
        fun liveStreamPlayer(
            modifier: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
            stream: LiveStreamData.Item,
            viewState: PlayerViewState,
            onHoverPointerInputChanged: (Boolean) -> Unit,
            onMediaPanModeSwitch: () -> Unit,
            onPlayPauseStateChange: () -> Unit,
            onButtonClick: () -> Unit,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int
        ) {
            // Every later composer call in this function goes to the object returned here for this
            // integer key, not to parentComposer.
            val composer = parentComposer.RemoteActionCompatParcelizer(1601573451)
            // Theme colors are read through the composer and used only for the button colors
            // further down.
            val themeColors = composer.AudioAttributesCompatParcelizer(ThemeLocals.getLocalThemeColors()) as ThemeColors
            val boxModifier = `AnimatedVisibilityKt$AnimatedVisibility$6`.AudioAttributesCompatParcelizer(
                modifier,
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`.read(),
                `AndroidSelectionHandles_androidKt$SelectionHandle$1$1$1`.read()
            )
            composer.IconCompatParcelizer(733328855)
            val measurePolicy = `SuspendAnimationKt$animate$6`.read(
                `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.RatingCompat(),
                false,
                composer
            )
            composer.IconCompatParcelizer(-1323940314)
            val density = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesCompatParcelizer()) as `NestedReadonlySnapshot$readObserver$1$1$1`
            val layoutDirection = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
            val viewConfiguration = composer.AudioAttributesCompatParcelizer(`SurfaceKt$Surface$2`.RatingCompat()) as `TabRowDefaults$Indicator$1`
            val nodeFactory = `RadioButtonKt$RadioButton$2$1`.read.write()
            val skippableContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$3$1`.AudioAttributesCompatParcelizer(boxModifier)
            // Fails before any node call when the composer's object is not of the expected type.
            if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `IntrinsicMeasureBlocks$HorizontalMinHeight$1$2`<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`PlaybackStateCompat$CustomAction`()
            // The boolean result selects between passing nodeFactory to read and calling
            // getActivityResultRegistry; the code after this runs the same way in both cases.
            if (composer.ParcelableVolumeInfo()) {
                composer.read(nodeFactory)
            } else {
                composer.getActivityResultRegistry()
            }
            composer.read()
            // These four calls each pair one value gathered above (measure policy, density, layout
            // direction, view configuration) with a value taken from the same holder that supplied
            // nodeFactory.
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                composer, measurePolicy,
                `RadioButtonKt$RadioButton$2$1`.read.RemoteActionCompatParcelizer()
            )
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                composer, density,
                `RadioButtonKt$RadioButton$2$1`.read.AudioAttributesCompatParcelizer()
            )
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                composer, layoutDirection,
                `RadioButtonKt$RadioButton$2$1`.read.IconCompatParcelizer()
            )
            `LazyListItemProviderImplKt$rememberItemProvider$1`.read(
                composer, viewConfiguration,
                `RadioButtonKt$RadioButton$2$1`.read.`MediaBrowserCompat$CustomActionResultReceiver`()
            )
            composer.IconCompatParcelizer()
            // The content built from boxModifier is run with a wrapped composer and 0 as its
            // flags.
            skippableContent.invoke(`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`(composer), composer, 0)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-2137368960)
            // Both the player modifier and the button modifier are built from this shared scope
            // with the same two arguments.
            val boxScope: `SuspendAnimationKt$animate$6$1` = `SuspendAnimationKt$animateTo$2`.AudioAttributesCompatParcelizer
            val playerModifier = boxScope.read(
                `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()
            )
            // The result of this branch is not assigned; playerModifier keeps the value built just
            // above in both cases.
            if (viewState.isExpanded.RemoteActionCompatParcelizer() || viewState.isFullscreen.RemoteActionCompatParcelizer()) {
                `VectorConvertersKt$RectToVector$1`.write(playerModifier)
            } else {
                `VectorConvertersKt$RectToVector$1`.read(`SuspendAnimationKt$animate$4`.RemoteActionCompatParcelizer(playerModifier, 1.77f))
            }
            // A stream counts as unavailable either by its own flag or once the view state reports
            // it ended; this one value decides both the view shown and whether the button appears.
            val isUnavailable = stream.isUnavailable || viewState.isEnded.RemoteActionCompatParcelizer()
            if (isUnavailable) {
                composer.IconCompatParcelizer(603732935)
                // The flag is true only when the stream state is FINISHED; any other unavailable
                // stream renders the same view with false.
                StreamUnavailableView.render(
                    playerModifier, stream.placeholder,
                    LiveStream.State.FINISHED == stream.state, composer, 0
                )
                composer.AudioAttributesImplBaseParcelizer()
            } else {
                composer.IconCompatParcelizer(603733161)
                // Keeps the bits 0x380, 0x1c00, 0xe000 and 0x70000 of changed, drops everything
                // else and always sets 0x40; for changed 0x7FFFF the result is 0x7FFC0, for
                // changed 0 it is 0x40.
                liveStreamVideo(
                    playerModifier, stream, viewState, onHoverPointerInputChanged, onMediaPanModeSwitch,
                    onPlayPauseStateChange, composer,
                    (changed and 0x380) or 0x40 or (changed and 0x1c00) or (0xe000 and changed) or (0x70000 and changed)
                )
                composer.AudioAttributesImplBaseParcelizer()
            }
            // The button also stays hidden while the unavailable view is shown, not only when
            // paused or fullscreen.
            if (!viewState.isPaused.RemoteActionCompatParcelizer()
                && !viewState.isFullscreen.RemoteActionCompatParcelizer() && !isUnavailable
            ) {
                composer.IconCompatParcelizer(603733621)
                val buttonModifier = boxScope.read(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                    `CoreTextFieldKt$CoreTextField$5$1$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()
                )
                // Only the first background and content colors are used; an empty palette would
                // throw here.
                val buttonColors = `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.RemoteActionCompatParcelizer(
                    themeColors.backgroundColors[0].value,
                    themeColors.contentColors[0].value, 0L, 0L, composer, 12
                )
                // Moves the 3-bit slice at bits 19 to 21 of changed down to bits 1 to 3; changed
                // 0x100000 gives 0x4.
                `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5`.IconCompatParcelizer(
                    onButtonClick, buttonModifier, false, null,
                    null, null, null, buttonColors, null, ButtonContent.getContent(), composer,
                    (changed shr 18) and 0xe, 380
                )
                composer.AudioAttributesImplBaseParcelizer()
            } else {
                composer.IconCompatParcelizer(603734321)
                composer.AudioAttributesImplBaseParcelizer()
            }
            // Each if above makes one keyed IconCompatParcelizer call and one
            // AudioAttributesImplBaseParcelizer call in either branch, so this closing sequence is
            // reached in the same state whichever branch ran.
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            composer.AudioAttributesImplBaseParcelizer()
            // When a scope comes back, it is given a lambda that calls this function again with
            // the same arguments, the new composer and changed with bit 0 set.
            val scope = composer.`MediaBrowserCompat$ItemReceiver`()
            if (scope != null) {
                scope.RemoteActionCompatParcelizer { nextComposer, _ ->
                    liveStreamPlayer(
                        modifier, stream, viewState, onHoverPointerInputChanged, onMediaPanModeSwitch,
                        onPlayPauseStateChange, onButtonClick, nextComposer, changed or 1
                    )
                }
            }
        }

        // Creates the player view once and keeps it in the composition.
        private fun rememberPlayerView(composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`): LiveStreamPlayerView {
            composer.IconCompatParcelizer(1515804840)
            val context = composer.AudioAttributesCompatParcelizer(`SnackbarKt$TextOnlySnackbar$2$measure$4`.RemoteActionCompatParcelizer()) as Context
            composer.IconCompatParcelizer(-492369756)
            var cached = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            // The comparison is by identity against the holder's marker value, so a view is
            // created and stored only when nothing was stored before; otherwise the stored view is
            // reused.
            if (cached === `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`.write.RemoteActionCompatParcelizer()) {
                cached = LiveStreamPlayerView(context)
                composer.IconCompatParcelizer(cached)
            }
            composer.AudioAttributesImplBaseParcelizer()
            // Throws ClassCastException if the stored value is not a player view.
            val playerView = cached as LiveStreamPlayerView
            composer.AudioAttributesImplBaseParcelizer()
            return playerView
        }

        /**
         * Hosts the player view, binds it to the repository's player and clears the binding
         * when it leaves the composition.
         */
        @JvmStatic
        fun liveStreamVideo(
            modifier: `CoreTextFieldKt$CoreTextField$focusModifier$1$1$1`,
            stream: LiveStreamData.Item,
            viewState: PlayerViewState,
            onHoverPointerInputChanged: (Boolean) -> Unit,
            onMediaPanModeSwitch: () -> Unit,
            onPlayPauseStateChange: () -> Unit,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`,
            changed: Int
        ) {
            val composer = parentComposer.RemoteActionCompatParcelizer(-1872588542)
            // The same view instance is used by the factory lambda, the update lambda and the
            // effect block below.
            val playerView = rememberPlayerView(composer)
            // The first lambda ignores its Context and returns the remembered view after applying
            // the current subtitle and image-button settings.
            `SnapshotStateList$retainAll$1`.IconCompatParcelizer(
                { _: Context ->
                    playerView.setShowSubtitles(viewState.showSubtitles.RemoteActionCompatParcelizer())
                    val showImageButton = viewState.showImageButton.RemoteActionCompatParcelizer()
                    val button = playerView.imageButton
                    if (button != null) {
                        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden button also gives up
                        // its layout space.
                        button.visibility = if (showImageButton) 0 else 8
                    }
                    playerView
                },
                modifier,
                { view: LiveStreamPlayerView ->
                    val repository = PlayerRepository.getInstance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    val player = repository.player
                    // The second lambda loads the stream's source and extras into the shared
                    // player on each run, then reapplies the same view settings as the first
                    // lambda.
                    player.load(stream.source, extras = stream.extras)
                    view.setShowSubtitles(viewState.showSubtitles.RemoteActionCompatParcelizer())
                    val showImageButton = viewState.showImageButton.RemoteActionCompatParcelizer()
                    val button = view.imageButton
                    if (button != null) {
                        button.visibility = if (showImageButton) 0 else 8
                    }
                    Unit
                },
                composer,
                (changed shl 3) and 0x70,
                0
            )
            // The controller and listener are attached before the source is loaded and playback is
            // started.
            `OffsetModifier$measure$1`.write(playerView, { _ ->
                val repository = PlayerRepository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                playerView.setController(repository.player)
                // A new CallbackListener is built on each run of this block, wrapping the three
                // callbacks passed to this function.
                playerView.setListener(CallbackListener(onHoverPointerInputChanged, onMediaPanModeSwitch, onPlayPauseStateChange))
                val currentRepository = PlayerRepository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                val player = currentRepository.player
                player.load(stream.source, extras = stream.extras)
                // Playback is started only when the view state is not paused; otherwise the loaded
                // source is left as it is.
                if (!viewState.isPaused.RemoteActionCompatParcelizer()) {
                    player.setPlaying(true)
                }
                // The returned ControllerReset clears the controller and listener set above when
                // its dispose runs.
                ControllerReset(playerView)
            }, composer)
            // As in liveStreamPlayer, a returned scope gets a lambda that calls this function
            // again with changed or 1.
            val scope = composer.`MediaBrowserCompat$ItemReceiver`()
            if (scope != null) {
                scope.RemoteActionCompatParcelizer { nextComposer, _ ->
                    liveStreamVideo(
                        modifier, stream, viewState, onHoverPointerInputChanged, onMediaPanModeSwitch,
                        onPlayPauseStateChange, nextComposer, changed or 1
                    )
                }
            }
        }
    }
}
