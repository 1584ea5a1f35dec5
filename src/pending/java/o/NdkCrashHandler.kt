/*
 * Maps an image's reported opacity to the value a PostProcessor returns, and nests a holder with a
 * nullable Runnable and a factory that builds GrantedUserInfoFile image managers.
 */
package o

import android.content.Context
import android.graphics.Canvas
import android.graphics.PostProcessor
import coil.transform.PixelOpacity
import com.bumptech.glide.Glide

class NdkCrashHandler(private val source: ImageTransforms.OpacitySource) : PostProcessor {
    // The results are android.graphics.PixelFormat values: UNKNOWN, TRANSLUCENT and OPAQUE.
    override fun onPostProcess(canvas: Canvas) = when (source.opacity()) {
        PixelOpacity.UNCHANGED -> 0
        PixelOpacity.TRANSLUCENT -> -3
        PixelOpacity.OPAQUE -> -1
    }

    /**
     * Mutable holder whose runnable starts out null.
     */
    class RunnableHolder {
        var runnable: Runnable? = null
    }

    /**
     * Passes all four arguments unchanged, in their order, to GrantedUserInfoFile.
     */
    class Factory : ViewportHints.ImageManagerFactory {
        override fun create(
            glide: Glide,
            remoteEvents: RemoteEventsCollector,
            hints: HintsFlatMapLambda,
            context: Context
        ): ImageManager = GrantedUserInfoFile(glide, remoteEvents, hints, context)
    }
}
