package app

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Executors
import core.PrireRoApp
import core.PrireRoRepository
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

// Glide's request pieces under the names `ContentData`'s image loader gives them.

/** Where the loader finds the event whose node its relative urls point into: the repository's active event. */
typealias EventContext = PrireRoRepository

/** The event the app shows, and the scope that loader callbacks run in (the main thread). */
fun AppEnvironment.currentEventContext(): EventContext = PrireRoApp.prireRoRepository()

private val loaderScope: CoroutineScope by lazy { MainScope() }

val AppEnvironment.mainScope: CoroutineScope get() = loaderScope

/** Whether a loaded image is kept in the disk cache. */
enum class CachePolicy(val strategy: DiskCacheStrategy) {
    CACHED(DiskCacheStrategy.AUTOMATIC),
    NO_CACHE(DiskCacheStrategy.NONE)
}

fun <T> RequestBuilder<T>.cachePolicy(policy: CachePolicy): RequestBuilder<T> = diskCacheStrategy(policy.strategy)

/**
 * Loads into [target], telling [listener] too. [options] is the builder itself; Glide keeps its
 * executor form package-private, so the result comes on Glide's default, the main thread, for
 * [executor] either way.
 */
@Suppress("UNCHECKED_CAST")
fun <Y : Target<*>> RequestBuilder<Drawable>.into(
    target: Y,
    listener: RequestListener<Drawable>?,
    @Suppress("UNUSED_PARAMETER") options: BaseRequestOptions<*>,
    @Suppress("UNUSED_PARAMETER") executor: Executor
): Y {
    (if (listener != null) addListener(listener) else this).into(target as Target<Drawable>)
    return target
}

/** A request's outcome in the two calls the loader answers. */
interface ImageLoadListener : RequestListener<Drawable> {
    fun onLoadFailed(e: GlideException?): Boolean

    fun onResourceReady(resource: Any?): Boolean

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
        onLoadFailed(e)

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = onResourceReady(resource)
}

/** An image view target; a subclass sets each loaded drawable itself (`setResource`). */
abstract class DrawableViewTarget(view: ImageView) : ImageViewTarget<Any>(view)

object LoadExecutors {
    fun mainThread(): Executor = Executors.mainThreadExecutor()

    fun direct(): Executor = Executors.directExecutor()
}
