/*
 * Binds a CacheKey; the nested Holder gets, sets and reports the recycled state of a
 * BitmapResource.
 */
package o;

public interface CacheKeyWriter
{
    void bind(CacheKey key);
    
    interface Holder
    {
        BitmapResource get();
        
        boolean isRecycled();
        
        void set(BitmapResource resource);
    }
}
