package common

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads an image from its url into a view through Glide, and tells a listener that it failed or finished. */
class ImageLoader private constructor() {

    companion object {

        interface LoadingListener {
            fun onLoadingFailed(e: Exception?)
            fun onLoadingComplete(drawable: Drawable?)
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
