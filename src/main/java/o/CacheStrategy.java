package o;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * Per-load rules for what may be written to the data cache, the resource cache and the memory
 * cache.
 */
public abstract class CacheStrategy {
  /**
   * Caches data that came from a remote source, and transformed resources decoded from local
   * data or from alternate-key disk cache data.
   */
  public static final CacheStrategy SOURCE = new CacheStrategy() {
    @Override
    public boolean isDataCacheable(DataSource dataSource) {
      // Only remote data is written; local data and data already read from a cache are not.
      return dataSource == DataSource.REMOTE;
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource,
        EncodeStrategy encodeStrategy) {
      // True only for TRANSFORMED resources whose data was LOCAL, or came from DATA_DISK_CACHE
      // through an alternate key; REMOTE data goes to the data cache instead.
      return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE)
          || dataSource == DataSource.LOCAL)
          && encodeStrategy == EncodeStrategy.TRANSFORMED;
    }

    @Override
    public boolean isDataCacheable() {
      return true;
    }

    @Override
    public boolean isMemoryCacheable() {
      return true;
    }
  };

  /**
   * Caches nothing.
   */
  public static final CacheStrategy NONE = new CacheStrategy() {
    @Override
    public boolean isDataCacheable(DataSource dataSource) {
      return false;
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource,
        EncodeStrategy encodeStrategy) {
      return false;
    }

    @Override
    public boolean isDataCacheable() {
      return false;
    }

    @Override
    public boolean isMemoryCacheable() {
      return false;
    }
  };

  /**
   * Caches data that did not already come from the disk or memory cache; never caches resources.
   */
  public static final CacheStrategy ALL = new CacheStrategy() {
    @Override
    public boolean isDataCacheable(DataSource dataSource) {
      // Every source except the two cache reads counts, so REMOTE, LOCAL and any other source are
      // written.
      return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource,
        EncodeStrategy encodeStrategy) {
      return false;
    }

    @Override
    public boolean isDataCacheable() {
      return true;
    }

    @Override
    public boolean isMemoryCacheable() {
      // Memory caching stays off here, as in NONE.
      return false;
    }
  };

  /**
   * Returns {@code true} if the resource should be written to cache.
   */
  public abstract boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource,
      EncodeStrategy encodeStrategy);

  /**
   * Returns {@code true} if the {@code DataSource} should be written to cache. {@code dataSource}
   * is the {@code DataSource} of the data.
   */
  public abstract boolean isDataCacheable(DataSource dataSource);

  public abstract boolean isDataCacheable();

  public abstract boolean isMemoryCacheable();
}
