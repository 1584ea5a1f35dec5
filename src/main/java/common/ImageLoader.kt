package common

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/** Loads an image from its url into a view through Glide, and tells a listener that it failed or finished. */
class ImageLoader private constructor() {

    interface Callback {
        fun onLoaded(drawable: Drawable)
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

        @JvmStatic
        fun loadImage(url: String?, imageView: ImageView, listener: LoadingListener?) {
            Glide.with(imageView).load(url).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    listener?.onLoadingFailed(e)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    listener?.onLoadingComplete(resource)
                    return false
                }
            }).into(imageView)
        }
    }
}
