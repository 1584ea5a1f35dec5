// Stand-in under the names app/Injection gives them for Coil's image loader (served: coil 2.4.0,
// coil-compose, coil-gif): Injection sets the builder's components and call factory as properties
// and fills a list of decoders, which Coil takes only through functions. Each class hands on to
// the Coil class it names.
package app

import android.content.Context
import androidx.compose.runtime.Composable
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.LocalImageLoader
import coil.decode.Decoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import okhttp3.Call

/** Coil's `ImageLoader`. */
class MediaLoader(val imageLoader: ImageLoader) {
    fun newBuilder(): Builder = Builder(imageLoader.newBuilder())

    class Builder(private val builder: ImageLoader.Builder) {
        var components: MediaComponents? = null
        var callFactory: Call.Factory? = null

        fun build(): MediaLoader {
            components?.let { builder.components(it.registry) }
            callFactory?.let { factory -> builder.callFactory { factory } }
            return MediaLoader(builder.build())
        }
    }
}

/** Coil's `ComponentRegistry`. */
class MediaComponents(val registry: ComponentRegistry) {
    class Builder {
        val decoders: MutableList<Decoder.Factory> = mutableListOf()

        fun build(): MediaComponents =
            MediaComponents(ComponentRegistry.Builder().apply { decoders.forEach { add(it) } }.build())
    }
}

/** Coil-compose's `LocalImageLoader`: the composition's image loader. */
object LocalMediaLoader {
    @Suppress("DEPRECATION")
    val current: MediaLoader
        @Composable get() = MediaLoader(LocalImageLoader.current)
}

/** Coil-gif's decoder over the platform's `ImageDecoder` (API 28 and up). */
@Suppress("UNUSED_PARAMETER")
class PlatformMediaDecoder(context: Context) : Decoder.Factory by ImageDecoderDecoder.Factory()

/** Coil-gif's decoder for older platforms. */
class FallbackMediaDecoder : Decoder.Factory by GifDecoder.Factory()
