package o;

import android.content.Context;
import android.os.Parcelable;

/**
 * Declares operations for querying and removing entries by BitmapResource or NestedCacheKey,
 * counting them, setting per-key enabled and global ready flags, and saving or restoring state as
 * a Parcelable; the nested Listener receives per-key enable changes and a handle call per key.
 */
public interface ResultRegistryListener
{
    boolean contains(BitmapResource resource);
    
    void initialize(Context context, CacheKey key);
    
    boolean isEmpty();
    
    void restore(Parcelable state);
    
    Parcelable saveState();
    
    void setEnabled(CacheKey key, boolean enabled);
    
    void setListener(Listener listener);
    
    void setReady(boolean ready);
    
    int size();
    
    boolean remove(BitmapResource resource);
    
    boolean remove(NestedCacheKey key);
    
    public interface Listener
    {
        void onEnabled(CacheKey key, boolean enabled);
        
        boolean handle(CacheKey key);
    }
}
