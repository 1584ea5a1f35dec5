/*
 * Lets Glide load string models through a caller-supplied OkHttpClient: the factory builds a
 * loader around the client, and each load pairs a cache key with an OkHttpFetcher given the same
 * client and string.
 */
package o

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey as StringKey
import java.io.InputStream
import okhttp3.OkHttpClient

/** Loads an [InputStream] from a url. */
class OkHttpUrlLoader(private val client: OkHttpClient) : ModelLoader<String, InputStream> {
    /**
     * Accepts every string, so this loader checks nothing about its format.
     */
    override fun handles(model: String) = true

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The key wraps only the model string; width, height and options are not used here.
        return ModelLoader.LoadData(StringKey(model), OkHttpFetcher(client, model))
    }

    /** The default factory for [OkHttpUrlLoader]s. */
    class Factory(private val client: OkHttpClient) : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return OkHttpUrlLoader(client)
        }

        // The client is the caller's: nothing to release.
        override fun teardown() {}
    }
}
