package o

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a row's image into its view: [url], or [fallback] where the URL is empty or fails to load. */
object ImageUtils {
    @JvmStatic
    fun loadImage(url: String?, view: ImageView, placeholder: Drawable?, error: Drawable?, fallback: String) {
        val requests = Glide.with(view)
        requests.load(if (url.isNullOrEmpty()) fallback else url).placeholder(placeholder)
            .error(if (fallback.isEmpty()) requests.load(error) else requests.load(fallback).error(error))
            .into(view)
    }
}
