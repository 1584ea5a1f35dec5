package o

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.Navigation
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.ImageLoaderProvidableCompositionLocal
import coil.compose.LocalImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.prirero.android.PrireRoActivity

/*
 * Names that the compiled full-screen feed image (`o/ImageStateHolder.FullscreenImage`) gives to compose runtime,
 * ui, foundation, material and coil's image painter: each is the served class or function under that name, in the
 * compiled form the body calls (its composer as `o.UiComposer`, dp values as plain floats, colours as compose colours).
 * Its composer is `ComposeContext`, its image request and painter are coil 1's (a request built through settable
 * fields, a painter whose state and request are read as values), here over coil 2's `ImageRequest` and
 * `AsyncImagePainter`.
 */

typealias ComposeContext = UiComposer

typealias ClickModifiers = ClickableModifiers

typealias BackgroundModifiers = app.BackgroundModifiers

typealias ImageComponents = Images

typealias IconComponents = app.IconComposables

/** Image URLs of the backend, resolved against its base URL. */
typealias UrlResolver = shared.ImageUrlResolver

/** Where the backend is: its base URL. */
typealias AppEnvironment = app.ApiConfig

/** The launcher activity that hosts a view. */
typealias ActivityLookup = ViewUtils

fun ViewUtils.fromView(view: View): PrireRoActivity? = findPrireRoActivity(view)

fun <T> State<T>.getValue(): T = value

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** The painter's intrinsic size in its packed form: the width's float bits high, the height's low. */
fun Painter.intrinsicSize(): Long =
    (intrinsicSize.width.toRawBits().toLong() shl 32) or (intrinsicSize.height.toRawBits().toLong() and 0xFFFFFFFFL)

object ComposeSupport {
    /** A state holding [value]; a null [policy] is the default, structural equality. */
    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy ?: structuralEqualityPolicy())

    @JvmStatic
    fun painterResource(id: Int, composer: UiComposer): Painter = app.ResourceComposables.painterResource(id, composer.composer)
}

object DerivedStates {
    @JvmStatic
    fun <T> derivedStateOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)

    @JvmStatic
    fun <T> of(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)
}

fun AndroidLocals.context(): CompositionLocal<Context> = LocalContext

fun AndroidLocals.view(): CompositionLocal<View> = LocalView

object LocalImageLoaderHolder {
    @JvmStatic
    fun instance(): ImageLoaderProvidableCompositionLocal = LocalImageLoader
}

fun ImageLoaderLocals.current(local: ImageLoaderProvidableCompositionLocal, composer: UiComposer): ImageLoader =
    ImageLoaderCompositionLocal.current(local, composer.composer)

object NavigationLookup {
    @JvmStatic
    fun controllerFor(view: View): NavController = Navigation.findNavController(view)
}

fun SizeModifiers.fillMaxWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()

fun SizeModifiers.size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

object AspectRatioModifiers {
    @JvmStatic
    fun aspectRatio(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}

object ImageScaling {
    @JvmStatic
    fun crop(): ContentScale = ContentScale.Crop
}

object UiColors {
    @JvmStatic
    fun white(): Color = Color.White

    /** A colour from its packed value (the alpha, red, green and blue bytes in the high word). */
    @JvmStatic
    fun fromPacked(value: ULong): Color = Color(value)
}

fun Images.image(
    painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?,
    alpha: Float, colorFilter: ColorFilter?, composer: UiComposer, changed: Int, defaults: Int,
) = image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer.composer, changed, defaults)

fun app.IconComposables.icon(
    painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: UiComposer, changed: Int, defaults: Int,
) = icon(painter, contentDescription, modifier, tint, composer.composer, changed, defaults)

/** An image request as coil 1 builds it (settable fields, a listener told the load's error as a throwable). */
class ImageLoadRequest internal constructor(val request: ImageRequest) {
    /** What is loaded: the URL, file or resource given to the builder. */
    val data: Any get() = request.data

    interface Listener {
        fun onStart(request: ImageLoadRequest)

        fun onCancel(request: ImageLoadRequest)

        fun onError(request: ImageLoadRequest, throwable: Throwable)

        fun onSuccess(request: ImageLoadRequest, metadata: ImageLoadResult.Metadata)
    }

    class Builder(private val context: Context) {
        var data: Any? = null
        var scale: Scale = Scale.FIT
        var listener: Listener? = null
        private var size: coil.size.Size? = null

        fun size(size: coil.size.Size): Builder {
            this.size = size
            return this
        }

        fun build(): ImageLoadRequest {
            val builder = ImageRequest.Builder(context).data(data).scale(scale)
            size?.let { builder.size(it) }
            listener?.let { given ->
                builder.listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) = given.onStart(ImageLoadRequest(request))

                    override fun onCancel(request: ImageRequest) = given.onCancel(ImageLoadRequest(request))

                    override fun onError(request: ImageRequest, result: ErrorResult) =
                        given.onError(ImageLoadRequest(request), result.throwable)

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) =
                        given.onSuccess(ImageLoadRequest(request), ImageLoadResult.Metadata(result))
                })
            }
            return ImageLoadRequest(builder.build())
        }
    }
}

object ImageLoadResult {
    /** What a successful load tells besides the image (its source, its cache key). */
    class Metadata internal constructor(val result: SuccessResult)
}

/** coil 1's image painter over coil 2's [AsyncImagePainter]: it draws what that one draws. */
class RemoteImagePainter internal constructor(private val painter: AsyncImagePainter) : Painter() {
    /** The load's state, as the painter's load goes on. */
    val stateHolder: State<LoadState> = androidx.compose.runtime.derivedStateOf { LoadState.of(painter.state) }

    /** The request the painter runs. */
    val requestHolder: State<ImageLoadRequest> = androidx.compose.runtime.derivedStateOf { ImageLoadRequest(painter.request) }

    override val intrinsicSize: Size get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) { draw(size) }
    }

    sealed class LoadState {
        /** Not loaded (yet): empty, loading, or failed. */
        object NotLoaded : LoadState()

        /** Loaded: [painter] draws the image. */
        class Loaded(val painter: Painter) : LoadState()

        companion object {
            internal fun of(state: AsyncImagePainter.State): LoadState =
                if (state is AsyncImagePainter.State.Success) Loaded(state.painter) else NotLoaded
        }
    }

    /** When the painter runs its request: coil 1's default rule (coil 2 runs each new request). */
    enum class LoadCallback { DEFAULT }
}

object RemotePainters {
    /**
     * A painter that loads [request] with [imageLoader]. The body builds a new request (with a new listener) on each
     * composition; the first one for the same data is kept, so that a recomposition does not load the image again.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun rememberPainter(request: ImageLoadRequest, imageLoader: ImageLoader, callback: RemoteImagePainter.LoadCallback, composer: UiComposer): RemoteImagePainter =
        composeIn(composer.composer) {
            val kept = remember(request.data) { request }
            val painter = rememberAsyncImagePainter(kept.request, imageLoader)
            remember(painter) { RemoteImagePainter(painter) }
        }
}
