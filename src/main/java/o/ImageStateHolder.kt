/*
 * Tracks paging load states (refresh, prepend, append) from a local source and an optional remote
 * one, and merges them into combined states. update changes one local or remote state and then
 * calls updateCombinedStates, which derives each combined value from the previous combined value,
 * the local refresh state and the matching local and remote states. set restores all five fields
 * from an ImageState without recomputing, and snapshot packs them back into one. The companion
 * composable shows a feed image whose failed load hides it; a tap plays the video or opens the
 * image fullscreen.
 */
package o

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp as Dimensions
import androidx.paging.LoadState as ToggleViewHolderTag
import androidx.paging.LoadType
import coil.size.OriginalSize
import coil.size.Scale
import com.reckitt.eventapp.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper

/**
 * Keeps the combined load states of a local and an optional remote source.
 */
class ImageStateHolder {

    /**
     * Null means there is no remote source, and combineState then passes the local states through
     * unchanged.
     */
    var remoteStates: FinalEventSummarySurveyData? = null

    /**
     * Combined states start as NotLoading.initial() and change only through updateCombinedStates
     * or set.
     */
    private var refreshState: ToggleViewHolderTag = ToggleViewHolderTag.NotLoading.initial()

    private var prependState: ToggleViewHolderTag = ToggleViewHolderTag.NotLoading.initial()

    private var appendState: ToggleViewHolderTag = ToggleViewHolderTag.NotLoading.initial()

    var localStates: FinalEventSummarySurveyData = FinalEventSummarySurveyData.idle()

    // Uses the remote state unless the previous state is still loading and the remote one has not settled.
    private fun combineState(
        previous: ToggleViewHolderTag,
        localRefresh: ToggleViewHolderTag,
        local: ToggleViewHolderTag,
        remote: ToggleViewHolderTag?
    ): ToggleViewHolderTag {
        if (remote == null) {
            return local
        }
        // The local argument matters only when remote is null. For example, if previous is
        // Loading, the local refresh is Loading and remote is NotLoading, previous is kept; once
        // the local refresh is also NotLoading, remote is used. A remote Error replaces previous
        // at once.
        return if (previous !is ToggleViewHolderTag.Loading
            || localRefresh is ToggleViewHolderTag.NotLoading && remote is ToggleViewHolderTag.NotLoading
            || remote is ToggleViewHolderTag.Error
        ) remote else previous
    }

    fun updateCombinedStates() {
        // For refresh, the local refresh state serves as both the gating state and the local
        // value.
        refreshState = combineState(refreshState, localStates.refresh, localStates.refresh, remoteStates?.refresh)
        // Prepend and append are also gated on the local refresh state, not on their own local
        // state.
        prependState = combineState(prependState, localStates.refresh, localStates.prepend, remoteStates?.prepend)
        appendState = combineState(appendState, localStates.refresh, localStates.append, remoteStates?.append)
    }

    /**
     * The combined states are taken as given, so they stay as restored until the next update
     * recomputes them.
     */
    fun set(states: ImageState) {
        refreshState = states.refresh
        prependState = states.prepend
        appendState = states.append
        localStates = states.localStates
        remoteStates = states.remoteStates
    }

    /** Returns true when the stored states changed. */
    fun update(type: LoadType, remote: Boolean, state: ToggleViewHolderTag): Boolean {
        val unchanged: Boolean
        if (remote) {
            val previous = remoteStates
            // The first remote update creates an idle set before applying the state. From then on,
            // remoteStates is non-null and combineState follows the remote side for all three
            // types. Because null never equals the new set, that first call returns true.
            remoteStates = (previous ?: FinalEventSummarySurveyData.idle()).withState(type, state)
            unchanged = remoteStates == previous
        } else {
            val previous = localStates
            localStates = previous.withState(type, state)
            unchanged = localStates == previous
        }
        updateCombinedStates()
        // The result reflects only the local or remote set that was written, not whether a
        // combined state moved.
        return !unchanged
    }

    fun snapshot(): ImageState {
        return ImageState(refreshState, prependState, appendState, localStates, remoteStates)
    }

    companion object {

        /**
         * Shows a feed image; a tap plays the video when a video URL is given, else opens the image fullscreen.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun FullscreenImage(
            imageUrl: String,
            videoUrl: String?,
            videoTitle: String?,
            aspectRatio: Float?,
            showPlayIcon: Boolean,
            parentComposer: ComposeContext,
            changed: Int,
            defaults: Int
        ) {
            var playIcon = showPlayIcon
            // The restart group opened here must be closed by endRestartGroup at the end, on both
            // the skip path and the render path.
            val composer = parentComposer.startRestartGroup(-1350771065)
            var dirty: Int
            // Each parameter has a 3-bit slot in dirty (imageUrl 0xe, videoUrl 0x70, and so on). A
            // default-valued parameter is marked 6 in its slot. One not yet settled by the caller
            // is compared, giving 4 when changed and 2 when the same.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(imageUrl)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(videoUrl)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(videoTitle)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(aspectRatio)) 2048 else 1024)
            }
            val playIconDefault = defaults and 0x10
            if (playIconDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changedFlag(playIcon)) 16384 else 8192)
            }
            // The mask keeps bit 0 and, in each slot, the low and high bits. The test therefore
            // passes only when bit 0 is clear and every slot reads 2 or 6, with 4 meaning changed.
            if (((dirty and 0xb6db) xor 0x2492) == 0 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                // The default of false is applied only on the render path; the skip path never
                // reads playIcon.
                if (playIconDefault != 0) {
                    playIcon = false
                }
                composer.startReplaceableGroup(1157296644)
                val urlChanged = composer.changed(imageUrl)
                var visible = composer.rememberedValue()
                // The visibility flag is rebuilt as true whenever imageUrl changes, so a new URL
                // gets a fresh attempt after an earlier failure.
                if (urlChanged || visible === ComposeContext.emptyValue()) {
                    visible = ComposeSupport.mutableStateOf(true, null)
                    composer.updateRememberedValue(visible)
                }
                composer.endReplaceableGroup()
                val showImage = visible as MutableState<Boolean>
                val resolvedUrl = UrlResolver.resolve(imageUrl, AppEnvironment.baseUrl(), false)
                composer.startReplaceableGroup(604400049)
                val callback = RemoteImagePainter.LoadCallback.DEFAULT
                val imageLoader = ImageLoaderLocals.current(LocalImageLoaderHolder.instance(), composer)
                composer.startReplaceableGroup(604401818)
                val context = composer.consume(AndroidLocals.context()) as Context
                val builder = ImageLoadRequest.Builder(context)
                builder.data = resolvedUrl
                builder.scale = Scale.FILL
                // Loading at original size keeps the painter's intrinsic size equal to the image's
                // own, which the ratio block below divides.
                builder.size(OriginalSize)
                // Hides the image when it fails to load.
                builder.listener = object : ImageLoadRequest.Listener {
                    // Setting the flag to false recomposes this function into the empty branch,
                    // which drops the image and the play icon.
                    override fun onError(request: ImageLoadRequest, throwable: Throwable) {
                        showImage.setValue(false)
                    }

                    override fun onCancel(request: ImageLoadRequest) {
                    }

                    override fun onStart(request: ImageLoadRequest) {
                    }

                    override fun onSuccess(request: ImageLoadRequest, metadata: ImageLoadResult.Metadata) {
                    }
                }
                val painter = RemotePainters.rememberPainter(builder.build(), imageLoader, callback, composer)
                // These close the groups opened at 151 and 148, in reverse order.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val view = composer.consume(AndroidLocals.view()) as View
                composer.startReplaceableGroup(1157296644)
                val painterChanged = composer.changed(painter)
                var ratioBlock = composer.rememberedValue()
                // The ratio lambda is remembered per painter, so a new painter gets a lambda that
                // reads its own state.
                if (painterChanged || ratioBlock === ComposeContext.emptyValue()) {
                    // Width to height ratio of the loaded image, 1 while not loaded.
                    ratioBlock = {
                        val state = painter.stateHolder.getValue() as RemoteImagePainter.LoadState
                        val loaded = state as? RemoteImagePainter.LoadState.Loaded
                        if (loaded == null) 1.0f
                        else PackedSize.width(loaded.painter.intrinsicSize()) /
                            PackedSize.height(loaded.painter.intrinsicSize())
                    }
                    composer.updateRememberedValue(ratioBlock)
                }
                composer.endReplaceableGroup()
                val derivedRatio = DerivedStates.derivedStateOf(ratioBlock as () -> Float)
                // Each branch uses its own group key, which keeps the composition slots aligned
                // when visibility flips.
                if (showImage.getValue() as Boolean) {
                    composer.startReplaceableGroup(-1350770351)
                    val contentScale = ImageScaling.crop()
                    val onClick = {
                        val activity: PrireRoActivity? = ActivityLookup.fromView(view)
                        if (activity != null) {
                            if (!videoUrl.isNullOrEmpty()) {
                                FeedHelper.openVideo(activity, videoTitle, Uri.parse(videoUrl))
                            } else {
                                // The URL passed on is the data of the painter's current request,
                                // which is the resolved URL, not the raw imageUrl.
                                val fullImageUrl = (painter.requestHolder.getValue() as ImageLoadRequest).data.toString()
                                NavigationLookup.controllerFor(view).navigate(
                                    R.id.to_fragment_fullscreen_image,
                                    FullscreenImageFragment.fullscreenArgs(fullImageUrl), null, null
                                )
                            }
                        }
                    }
                    val clickableModifier = SizeModifiers.fillMaxWidth(
                        PaddingModifiers.padding(
                            ClickModifiers.clickable(Modifier.Companion, false, null, null, onClick, 7),
                            0.0f, Dimensions.dp(8.0f), 0.0f, 0.0f, 13
                        )
                    )
                    // Worked cases: a video always gives 16:9. A loaded 1200x800 image gives 1.5.
                    // A loaded 800x1200 image gives about 0.67, which is not above 1, so
                    // aspectRatio is used, or 1 if it is null. Before loading, the block yields 1,
                    // so aspectRatio applies until a wide image arrives.
                    var ratio = 1.0f
                    if (!videoUrl.isNullOrEmpty()) {
                        ratio = 1.7777778f
                    } else if ((derivedRatio.getValue() as Number).toFloat() > 1.0f) {
                        ratio = (derivedRatio.getValue() as Number).toFloat()
                    } else if (aspectRatio != null) {
                        ratio = aspectRatio
                    }
                    val imageModifier = AspectRatioModifiers.aspectRatio(clickableModifier, ratio)
                    ImageComponents.image(painter, null, imageModifier, null, contentScale, 0.0f, null, composer, 48, 104)
                    // The play icon needs both the flag and a non-empty video URL.
                    if (playIcon && !videoUrl.isNullOrEmpty()) {
                        composer.startReplaceableGroup(-1350768993)
                        val playPainter = ComposeSupport.painterResource(R.drawable.ic_play, composer)
                        val tint = UiColors.white()
                        // The icon is 56 dp, drawn over a circular background and tinted white.
                        IconComponents.icon(
                            playPainter, "Play full screen video",
                            BackgroundModifiers.background(
                                SizeModifiers.size(Modifier.Companion, Dimensions.dp(56.0f)),
                                UiColors.fromPacked(1627389952uL shl 32),
                                Shapes.circle()
                            ),
                            tint, composer, 56, 0
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1350768625)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1350768618)
                    composer.endReplaceableGroup()
                }
            }
            // When endRestartGroup returns a scope, the lambda re-invokes this function with the
            // same arguments and changed or 1. Setting bit 0 makes the skip test fail, so a
            // restart always runs the body.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: Any?, _: Any? ->
                    FullscreenImage(
                        imageUrl, videoUrl, videoTitle, aspectRatio, playIcon,
                        nextComposer as ComposeContext, changed or 1, defaults
                    )
                }
            }
        }
    }
}
