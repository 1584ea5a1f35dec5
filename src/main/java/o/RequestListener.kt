package o

import com.bumptech.glide.load.engine.GlideException

/**
 * A class for monitoring the status of a request while images load.
 *
 * @param <R> The type of resource that will be loaded.
 */
interface RequestListener<R> {
    /**
     * Callback that indicates that a load has completed.
     */
    fun onResourceReady(model: R): Boolean
    /**
     * Callback that indicates that a load has failed.
     *
     * @param e The exception that caused the load to fail, or `null`.
     */
    fun onLoadFailed(e: GlideException?): Boolean
}
