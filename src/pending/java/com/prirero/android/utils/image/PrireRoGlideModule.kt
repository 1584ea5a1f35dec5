/*
 * Configures Glide for the app by registering a loader that turns String urls into InputStreams
 * and by making ARGB_8888 the preferred decode format for every request by default. Glide's
 * annotation processor finds the class through @GlideModule, and with manifest parsing turned off,
 * modules declared in the manifest are not read.
 */
package com.prirero.android.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import o.RequestOptions
import common.StringLoader
import common.UrlLoaderProvider
import java.io.InputStream

@GlideModule
@Suppress("unused")
class PrireRoGlideModule : AppGlideModule() {

    /**
     * Registers support for loading [String] urls through the [StringLoader]
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // The call passes the String model type, the InputStream data type and a StreamFactory
        // built on the loader from UrlLoaderProvider.
        registry.RemoteActionCompatParcelizer(
            String::class.java,
            InputStream::class.java,
            StringLoader.StreamFactory(UrlLoaderProvider.getUrlLoader())
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // ARGB_8888 uses 4 bytes per pixel, so a 1000x1000 image takes about 4 MB.
        val requestOptions = RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
        builder.setDefaultRequestOptions(requestOptions)
    }

    /**
     * Disables manifest parsing.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
