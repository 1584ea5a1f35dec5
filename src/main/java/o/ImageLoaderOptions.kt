/*
 * Holds three boolean loader flags, each defaulting to true. Its equals, hashCode and toString are
 * written out over exactly those fields, so instances compare and print by value.
 */
package o

class ImageLoaderOptions(
        val addLastModifiedToFileCacheKey: Boolean = true,
        val launchInterceptorChainOnMainThread: Boolean = true,
        val networkObserverEnabled: Boolean = true
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLoaderOptions) return false

        if (addLastModifiedToFileCacheKey != other.addLastModifiedToFileCacheKey) return false
        if (launchInterceptorChainOnMainThread != other.launchInterceptorChainOnMainThread) return false
        if (networkObserverEnabled != other.networkObserverEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the flags together with the 31 multiplier: all true gives 1, then 32, then 993,
        // and all false gives 0. Equal instances hash alike because equals checks the same three
        // fields.
        var result = if (addLastModifiedToFileCacheKey) 1 else 0
        result = 31 * result + (if (launchInterceptorChainOnMainThread) 1 else 0)
        result = 31 * result + (if (networkObserverEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ImageLoaderOptions(" +
                "addLastModifiedToFileCacheKey=$addLastModifiedToFileCacheKey, " +
                "launchInterceptorChainOnMainThread=$launchInterceptorChainOnMainThread, " +
                "networkObserverEnabled=$networkObserverEnabled)"
    }
}
