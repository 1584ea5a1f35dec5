/*
 * Loads images into ImageViews, or hands them to callbacks, through a Glide-based request builder,
 * after rewriting relative paths into event-specific URLs. Each public loader funnels into
 * loadImage or loadDrawable. These resolve the URL with resolveUrl against the current event
 * context, set caching, scaling and placeholders, and attach a listener. A URL containing "icon."
 * is first resolved through the icon branch of resolveUrl; if that load fails, the same call is
 * repeated once with the icon flag forced off. Outcomes reach the caller only through Callback,
 * whose wrappers log any exception a subclass throws. The sealed ContentData variants carry only a
 * random id and a payload.
 */
package app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestFutureTarget
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.UUID
import kotlin.jvm.JvmStatic
import kotlin.math.min
import kotlinx.coroutines.launch
import common.BitmapUtils
import common.ErrorLogger
import o.AppContextHolder
import o.DeviceInfo

/**
 * Each instance draws a random id from the high 64 bits of a fresh UUID. Unknown and NoData are
 * objects, so each keeps one id for the whole process. Because id is not declared in the data
 * classes' constructors, it takes no part in their equals, hashCode or toString.
 */
sealed class ContentData @JvmOverloads private constructor(val id: Long = UUID.randomUUID().mostSignificantBits) {

    object Unknown: ContentData()
    object NoData: ContentData()
    data class JsData(val js: String): ContentData()
    data class UrlData(val url: String): ContentData()

    companion object {

        /**
         * Uses every loadImage default: no placeholder, cached, center-cropped, with no rounding
         * and no callback.
         */
        @JvmStatic
        fun load(url: String?, view: ImageView?) {
            loadImage(url, view)
        }

        @JvmStatic
        fun load(
            url: String?,
            view: ImageView?,
            callback: Callback? = null
        ) {
            loadImage(url, view, callback)
        }

        /**
         * JvmOverloads gives Java callers overloads for the trailing defaults. isAvatar sends the
         * result through the circular bitmap target in loadImage, and a null circleStyle draws no
         * border.
         */
        @JvmStatic
        @JvmOverloads
        fun loadAvatar(
            url: String?,
            view: ImageView?,
            placeholderUrl: String? = null,
            transform: Boolean = true,
            callback: Callback? = null,
            circleStyle: CircleBorderStyle? = null
        ) {
            loadImage(url, view, callback,
                placeholderUrl = placeholderUrl,
                transform = transform,
                isAvatar = true,
                circleStyle = circleStyle)
        }

        /**
         * Corners are rounded only when radius is above zero; first chooses fit-center instead of
         * center-crop scaling before the rounding is applied.
         */
        @JvmStatic
        fun loadRounded(
            url: String?,
            view: ImageView?,
            placeholderUrl: String?,
            first: Boolean,
            radius: Int
        ) {
            loadImage(url, view, null,
                placeholderUrl = placeholderUrl,
                first = first,
                radius = radius)
        }

        @JvmStatic
        private fun loadImage(
            url: String?, view: ImageView?,
            callback: Callback? = null,
            placeholderResId: Int? = null,
            placeholderUrl: String? = null,
            first: Boolean = false,
            transform: Boolean = true,
            isAvatar: Boolean = false,
            circleStyle: CircleBorderStyle? = null,
            radius: Int? = null,
            fix: Boolean = false
        ) {
            // fix is set only by the failure retry below, so a URL such as ".../icon.png" gets at
            // most one icon attempt; on failure the retry computes isIcon as false and resolves
            // through the non-icon branch.
            val isIcon = url.isNullOrEmpty().not() && url?.contains("icon.") == true && fix.not()
            if (view != null) {
                try {
                    // resolveUrl can rethrow reflection errors. These land in the catch at the
                    // end, which only logs, so the view stays unchanged and the callback is never
                    // told.
                    val model = resolveUrl(url, AppEnvironment.currentEventContext(), isIcon)
                    var builder = Glide.with(view.context).load(model)
                    if (placeholderResId != null) {
                        builder = builder.placeholder(placeholderResId)
                    }
                    // Here transform selects only the cache policy: true keeps CachePolicy.CACHED,
                    // while false also skips the memory cache.
                    builder = if (transform) {
                        builder.cachePolicy(CachePolicy.CACHED)
                    } else {
                        builder.skipMemoryCache(true).cachePolicy(CachePolicy.NO_CACHE)
                    }
                    if (placeholderUrl != null) {
                        // The thumbnail URL is resolved with the main URL's isIcon flag rather
                        // than one computed from placeholderUrl.
                        val thumbnailModel = resolveUrl(placeholderUrl, AppEnvironment.currentEventContext(), isIcon)
                        builder = builder.thumbnail(Glide.with(view.context).load(thumbnailModel))
                    }
                    val request = builder.listener(object : ImageLoadListener {
                        override fun onLoadFailed(e: GlideException?): Boolean {
                            // A failed icon is loaded once more as a regular image
                            if (isIcon) {
                                // The callback hears nothing about the first icon failure; only
                                // the outcome of the retry reaches it.
                                loadImage(url, view, callback, placeholderResId, placeholderUrl, first, transform, isAvatar, circleStyle, radius, true)
                                return false
                            }
                            callback?.handleLoadingFailed(e)
                            return false
                        }

                        override fun onResourceReady(resource: Any?): Boolean {
                            callback?.handleLoadingComplete(resource as Drawable?)
                            return false
                        }
                    })
                    // first picks fit-center scaling and otherwise center-crop; the rounded-corner
                    // branch below sets the same choice again inside its MultiTransformation.
                    if (first) {
                        request.fitCenter()
                    } else {
                        request.centerCrop()
                    }
                    // Avatars skip the plain view binding: the custom target builds a padded
                    // square bitmap and sets a rounded drawable on the view itself.
                    if (isAvatar) {
                        request.into(object : DrawableViewTarget(view) {
                            override fun setResource(resource: Any?) {
                                setDrawable(resource as Drawable?)
                            }

                            override fun setDrawable(drawable: Drawable?) {
                                // If the drawable cannot be turned into a bitmap, nothing is set
                                // on the view.
                                BitmapUtils.toBitmap(drawable)?.let { b ->
                                    val borderColor = circleStyle?.borderColor
                                    val borderWidth = circleStyle?.strokeWidthInDp
                                    val w = b.width
                                    val h = b.height
                                    // The canvas side is the shorter source side plus about half a
                                    // dp. For example, a 100x80 source with size 1 gives bSize 81,
                                    // and the source is drawn at (-19, 1): its bottom-right corner
                                    // lines up with the canvas and 19 pixels are cut from its
                                    // left.
                                    val size = DeviceInfo.dpToPx(0.5f).toInt()
                                    val radius = min(w, h) / 2
                                    val bSize = min(w, h) + size
                                    val bitmap =
                                        Bitmap.createBitmap(bSize, bSize, Bitmap.Config.ARGB_8888)
                                    val canvas = Canvas(bitmap)
                                    canvas.drawBitmap(b, (bSize - w).toFloat(), (bSize - h).toFloat(), null)

                                    // Both values are non-null exactly when circleStyle is given,
                                    // because its fields are non-nullable. The circle is centered
                                    // on the canvas with radius bSize/2, so half of the stroke
                                    // falls outside the bitmap.
                                    if (borderColor != null && borderWidth != null) {
                                        Paint().apply {
                                            style = Paint.Style.STROKE
                                            strokeWidth = borderWidth.toFloat()
                                            color = borderColor
                                            isAntiAlias = true
                                            canvas.drawCircle((canvas.width shr 1).toFloat(), (canvas.width shr 1).toFloat(), (bSize shr 1).toFloat(), this)
                                        }
                                    }
                                    RoundedBitmapDrawableFactory
                                        .create(AppContextHolder.appContext.resources, bitmap).apply {
                                            // This radius shadows the parameter and is half the
                                            // shorter source side, e.g. 40 for the 100x80 source
                                            // on its 81-pixel canvas, so the rounding is nearly
                                            // but not exactly circular.
                                            setCornerRadius(radius.toFloat())
                                            setAntiAlias(true)
                                            view.setImageDrawable(this@apply)
                                        }
                                }
                            }
                        }, null, request, LoadExecutors.mainThread())
                    } else if (radius != null && radius > 0) {
                        val transformation = if (first) {
                            // Rounding is applied after scaling, so the corners are cut on the
                            // fitted or cropped image.
                            MultiTransformation(FitCenter(), RoundedCorners(radius))
                        } else {
                            MultiTransformation(CenterCrop(), RoundedCorners(radius))
                        }
                        request.transform(transformation)
                        request.into(view)
                    } else {
                        request.into(view)
                    }
                } catch (e: Exception) {
                    // Any exception from resolving the URL or building the request is only logged.
                    ErrorLogger.logError(e)
                }
            }
        }

        /**
         * Loads into a RequestFutureTarget sized width by height, with Int.MIN_VALUE as the
         * default for both. Here first is the one-time icon retry flag, unlike in loadImage. There
         * is no try/catch, so a resolveUrl failure propagates to the caller.
         */
        @JvmStatic
        fun loadDrawable(
            url: String?,
            context: Context,
            width: Int = Int.MIN_VALUE,
            height: Int = Int.MIN_VALUE,
            callback: Callback?,
            first: Boolean = false
        ) {
            val isIcon = url.isNullOrEmpty().not() && url?.contains("icon.") == true && first.not()
            val scope = AppEnvironment.mainScope
            val model = resolveUrl(url, AppEnvironment.currentEventContext(), isIcon)
            val builder = Glide.with(context)
                    .load(model)
                    .listener(object : ImageLoadListener {
                        override fun onLoadFailed(e: GlideException?): Boolean {
                            if (isIcon) {
                                loadDrawable(url, context, width, height, callback, true)
                                return false
                            }
                            // Callbacks run as coroutines launched on AppEnvironment.mainScope,
                            // not inline in the listener.
                            scope.launch {
                                callback?.handleLoadingFailed(e)
                            }
                            return false
                        }

                        override fun onResourceReady(resource: Any?): Boolean {
                            val drawable = resource as Drawable?
                            scope.launch {
                                callback?.handleLoadingComplete(drawable)
                            }
                            return false
                        }

                    })
            val target = RequestFutureTarget<Drawable>(width, height)
            builder.into(target, target, builder, LoadExecutors.direct())
        }


        /**
         * Returns an empty string for null or empty input.
         */
        @JvmStatic
        fun resolveUrl(
            url: String?,
            eventContext: EventContext = AppEnvironment.currentEventContext(),
            isIcon: Boolean = false
        ): String
        {
            var resolved = ""
            if ((url ?: return "").isEmpty()) return ""
            val containsNodeUrl = run {
                val event = eventOf(eventContext)
                event != null && url.contains(event.nodeUrl)
            }
            val isApi = url.contains("/api/")
            val isUrlWithProtocol = url.startsWith("http://") || url.startsWith("https://")
            val isContentUrl = url.startsWith("content://")
            // These are returned unchanged: content URIs, http(s) URLs containing "/api/", and
            // http(s) URLs that do not contain the current event's nodeUrl (which means every
            // http(s) URL when there is no event).
            if ((containsNodeUrl.not() && isUrlWithProtocol) ||
                    (isApi && isUrlWithProtocol) ||
                    isContentUrl) return url

            // Empty segments are dropped, so "/a//b/c.png" gives [a, b, c.png], with ext "b" and
            // filename "c.png"; a single segment such as "c.png" is returned as it is.
            val split = url.split("/").filter { it.isNotEmpty() }
            if (split.isEmpty() || split.size < 2) return url
            val ext = split[split.size - 2]
            val filename = split.last()
            val event = eventOf(eventContext)
            // Without an event, resolved stays empty, so a relative path resolves to an empty
            // string.
            if (event != null) {
                // The event URL is built by a class that is looked up at runtime
                resolved = if (isIcon) {
                    val nodeUrl = event.nodeUrl
                    val eid = event.eid
                    // The icon branch passes nodeUrl, eid and ext to a static read method on a
                    // class obtained from ClassLookup.find; filename is not used here.
                    try {
                        (ClassLookup.find(ViewConfiguration.getDoubleTapTimeout() shr 16, Color.blue(0) + 32,
                            ((ViewConfiguration.getTapTimeout() shr 16) + 5466).toChar()) as Class<*>)
                            .getMethod("read", String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, ext) as String
                    } catch (e: Throwable) {
                        // Reflection wraps an exception thrown by the invoked method, so its cause
                        // is rethrown; errors without a cause, such as a missing method, are
                        // rethrown as they are.
                        throw e.cause ?: e
                    }
                } else {
                    val nodeUrl = event.nodeUrl
                    val eid = event.eid
                    // The other branch invokes a four-argument static method on a class from
                    // ClassLookup.find, passing nodeUrl, eid, ext and filename, and rethrows
                    // errors the same way.
                    try {
                        (ClassLookup.find(View.MeasureSpec.makeMeasureSpec(0, 0),
                            32 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            (5465 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java,
                                String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, ext, filename) as String
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            return resolved
        }

        // The event is a lateinit property that may not be set yet
        private fun eventOf(eventContext: EventContext): PrireRoEvent? = try {
            eventContext.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

        /**
         * Loaders call only the handle methods. These log any exception thrown by a subclass
         * override instead of letting it reach the loading code, and both hooks do nothing by
         * default.
         */
        abstract class Callback {

            fun handleLoadingFailed(e: Exception?) {
                try {
                    onLoadingFailed(e)
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "Error at processing fail of loading image")
                }
            }

            fun handleLoadingComplete(resource: Drawable?) {
                try {
                    onLoadingComplete(resource)
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "Error at processing of source items")
                }
            }

            open fun onLoadingFailed(e: Exception?)
            {}
            open fun onLoadingComplete(resource: Drawable?)
            {}
        }
    }

}
