package common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target as GlideTarget
import com.bumptech.glide.request.transition.Transition
import java.security.MessageDigest

/** Loads an image from its url into a view through Glide, and tells a listener that it failed or finished. */
class ImageLoader private constructor() {

    interface Callback {
        fun onLoaded(drawable: Drawable)
    }

    /** A listener that reacts to the events it overrides and ignores the others. */
    open class Listener : LoadingListener {
        override fun onLoadingFailed(e: Exception?) {
        }

        override fun onLoadingComplete(drawable: Drawable?) {
        }
    }

    /** A sized load's receiver: [onLoadingComplete] gets the loaded image. */
    open class Target : Callback {
        open fun onLoadingComplete(resource: Drawable?) {
        }

        override fun onLoaded(drawable: Drawable) = onLoadingComplete(drawable)
    }

    companion object {

        interface LoadingListener {
            fun onLoadingFailed(e: Exception?)
            fun onLoadingComplete(drawable: Drawable?)
        }

        /** Loads [url] scaled to [width] x [height] and hands the image to [callback] (menu and row icons). */
        @JvmStatic
        fun load(url: String?, context: Context, width: Int, height: Int, callback: Callback) {
            Glide.with(context).load(url).into(object : CustomTarget<Drawable>(width, height) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    callback.onLoaded(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }

        /** Loads [url] with no view of its own and hands the image, or the failure, to [listener] (meeting avatars). */
        @JvmStatic
        fun load(url: String?, context: Context, listener: LoadingListener?) {
            Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    listener?.onLoadingComplete(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener?.onLoadingFailed(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }

        /** Loads [url] into [imageView] (the screens' name for [loadImage]). */
        @JvmStatic
        fun load(url: String?, imageView: ImageView, listener: LoadingListener?) = loadImage(url, imageView, listener)

        /**
         * Loads [url] into [imageView] with the rows' seven-argument call; [placeholder] (a Drawable) shows until it
         * arrives. The other arguments the row renderers pass (a flag, an option, a size) change nothing in this loader.
         */
        @JvmStatic
        fun load(url: String?, imageView: ImageView, placeholder: Any?, flag: Boolean, listener: LoadingListener?, option: Any?, size: Int) {
            Glide.with(imageView).load(url).placeholder(placeholder as? Drawable).listener(requestListener(listener)).into(imageView)
        }

        /**
         * Loads [url] into [imageView] shaped by [transformation] (agenda rows' inline images, with
         * [circleTransformation]); [placeholder] shows until it arrives. The flag changes nothing in this loader.
         */
        @JvmStatic
        fun loadImage(url: String?, imageView: ImageView, placeholder: Drawable?, flag: Boolean, listener: LoadingListener?,
                      transformation: Transformation<Bitmap>) {
            Glide.with(imageView).load(url).placeholder(placeholder).transform(transformation).listener(requestListener(listener))
                .into(imageView)
        }

        /**
         * Loads [url] into [imageView] as a sponsor row does (app.SponsorRowInflater): [filter], the fourth image
         * argument the rows hand on (their placeholder), is loaded when the URL is empty; [crop] centre-crops and
         * [cornerRadius] (px) rounds the corners.
         */
        @JvmStatic
        fun loadImage(url: String?, imageView: ImageView, listener: LoadingListener?, filter: String?, crop: Boolean, cornerRadius: Int) {
            val shapes = ArrayList<Transformation<Bitmap>>()
            if (crop) shapes.add(CenterCrop())
            if (cornerRadius > 0) shapes.add(RoundedCorners(cornerRadius))
            val request = Glide.with(imageView).load(if (url.isNullOrEmpty()) filter else url).listener(requestListener(listener))
            (if (shapes.isEmpty()) request else request.transform(*shapes.toTypedArray())).into(imageView)
        }

        /** Crops an image to a circle with a [borderWidth] px ring of [borderColor] around it. */
        @JvmStatic
        fun circleTransformation(borderWidth: Int, borderColor: Int): Transformation<Bitmap> =
            CircleBorderTransformation(borderWidth, borderColor)

        @JvmStatic
        @JvmOverloads
        fun loadImage(url: String?, imageView: ImageView, listener: LoadingListener? = null, @DrawableRes placeholderRes: Int = 0) {
            Glide.with(imageView).load(url).placeholder(placeholderRes).listener(requestListener(listener)).into(imageView)
        }

        private fun requestListener(listener: LoadingListener?) = object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: GlideTarget<Drawable>, isFirstResource: Boolean): Boolean {
                    listener?.onLoadingFailed(e)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: GlideTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    listener?.onLoadingComplete(resource)
                    return false
                }
            }
    }

    private class CircleBorderTransformation(private val borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
            val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                color = borderColor
            }
            val radius = (minOf(circle.width, circle.height) - borderWidth) / 2f
            Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius, ring)
            return circle
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("circle-border-$borderWidth-$borderColor".toByteArray())
        }

        override fun equals(other: Any?) =
            other is CircleBorderTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

        override fun hashCode() = 31 * borderWidth + borderColor
    }
}
