package com.prirero.android.fragments.feed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import common.ImageLoader

/**
 * The full-screen image screen (`to_fragment_fullscreen_image`), opened by a tap on a feed image
 * (`o.ImageStateHolder.FullscreenImage`): shows the image at its URL whole, centred on black.
 */
class FullscreenImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = "image"
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader.load(requireArguments().getString(IMAGE_URL_ARG), view as ImageView, null)
    }

    companion object {
        private const val IMAGE_URL_ARG = "image_url"

        /** The arguments of the screen: the URL of the image it shows. */
        @JvmStatic
        fun fullscreenArgs(imageUrl: String): Bundle = bundleOf(IMAGE_URL_ARG to imageUrl)
    }
}
