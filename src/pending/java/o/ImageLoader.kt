package o

import android.content.Context
import okhttp3.Cache
import okhttp3.Call
import okhttp3.OkHttpClient

interface ImageLoader {
  class Builder(context: Context) {

    /** Application context used by the loader. */
    val context: Context = context.applicationContext

    /** Factory for network calls; when unset, an OkHttp client with a disk cache is created lazily. */
    var callFactory: Call.Factory? = null
    /** Default options for requests. */
    private var fragment: RequestDefaults = RequestDefaults.DEFAULT
    private var stateRestorer: EventListener.Factory? = null
    var overlap: ComponentRegistry? = null
    private var options: ImageLoaderOptions = ImageLoaderOptions()

    private var logger: Logging.Logger? = null

    /** Memory cache to use; built from the settings below when unset. */
    private var save: MemoryCache? = null
    /** Share of the available memory given to in-memory caching. */
    private var useViewDestroyed: Double = LoaderUtils.defaultMemoryCachePercentage(this.context)
    /** Share of the in-memory caching size given to the bitmap pool. */
    private var fraction = LoaderUtils.defaultBitmapPoolPercentage()
    /** Whether bitmaps are pooled and reference counted. */
    private var writeAddition = true
    /** Whether a weak memory cache is kept. */
    private var read = true

    /**
     * Copies an existing loader's settings; the memory sizing fields keep their defaults and only
     * matter when save is null in build.
     */
    constructor(loader: ImageLoaderImpl) : this(loader.context) {
      fragment = loader.defaults
      callFactory = loader.callFactory
      stateRestorer = loader.eventListenerFactory
      overlap = loader.components
      options = loader.options
      logger = loader.logger
      save = loader.memoryCache
    }

    /** Create a new [ImageLoader] instance. */
    fun build(): ImageLoader {
      // Without a given memory cache, the available memory is split between the bitmap pool and the strong cache.
      val memoryCache = save ?: run {
        val availableMemorySize = LoaderUtils.availableMemorySize(context, useViewDestroyed)
        // Example: 100 MB available with a fraction of 0.5 gives a 50 MB pool and a 50 MB strong
        // cache; with writeAddition off the pool gets nothing.
        val bitmapPoolSize = ((if (writeAddition) fraction else 0.0) * availableMemorySize).toInt()
        val memoryCacheSize = (availableMemorySize - bitmapPoolSize).toInt()
        val bitmapPool: BitmapPool =
                if (bitmapPoolSize == 0) EmptyBitmapPool() else SizedBitmapPool(bitmapPoolSize, logger)
        val weakMemoryCache: WeakMemoryCache =
                if (read) DefaultWeakMemoryCache(logger) else EmptyWeakMemoryCache
        // Reference counting exists only while pooling is on; otherwise bitmaps are not tracked
        // for reuse.
        val referenceCounter: ReferenceCounter =
                if (writeAddition) DefaultReferenceCounter(weakMemoryCache, bitmapPool, logger) else EmptyReferenceCounter
        val strongMemoryCache = StrongMemoryCache.create(weakMemoryCache, referenceCounter, memoryCacheSize, logger)
        MemoryCache(strongMemoryCache, weakMemoryCache, referenceCounter, bitmapPool)
      }

      // Create the call.Factory lazily.
      val callFactory = this.callFactory ?: CallFactories.lazyCallFactory {
        // Used only when no callFactory was set; the disk cache is sized from its own directory.
        val cacheDirectory = LoaderUtils.defaultCacheDirectory(context)
        OkHttpClient.Builder()
                .cache(Cache(cacheDirectory, LoaderUtils.diskCacheSize(cacheDirectory)))
                .build()
      }

      // The pool passed is the one inside memoryCache, so a supplied cache brings its own pool; an
      // unset listener factory or registry falls back to NONE or an empty ComponentRegistry.
      return ImageLoaderImpl(
              context,
              fragment,
              memoryCache.bitmapPool,
              memoryCache,
              callFactory,
              stateRestorer ?: EventListener.Factory.NONE,
              overlap ?: ComponentRegistry(),
              options,
              logger
      )
    }
  }

  /** The default request options for this loader. */
  val defaults: RequestDefaults

  /**
   * Each call builds from a fresh Builder, giving a separate loader with its own memory cache.
   */
  companion object {
    /** Create an [ImageLoader] instance with the default configuration. */
    @JvmStatic
    fun create(context: Context): ImageLoader = Builder(context).build()
  }


  /**
   * Returns a new [Builder] for this loader.
   */
  fun newBuilder(): Builder

  /**
   * Loads the [request] and returns its result.
   */
  suspend fun load(request: ImageRequest): ImageResult

  /** Handles the [request] and returns a [Disposables.Disposable] for it. */
  fun resolve(request: ImageRequest): Disposables.Disposable
}
