/*
 * A stateless center-crop bitmap transform whose actual cropping is delegated to
 * CenterCropOps.centerCrop. Every instance is equal to every other and shares one constant hash,
 * and each one writes the same fixed identifier bytes into the disk cache key, so results cached
 * by one instance match those of any other.
 */
package o;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class CenterCropTransform extends BaseBitmapTransform
{
    private static final byte[] ID_BYTES;
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof CenterCropTransform;
    }
    
    @Override
    public final int hashCode() {
        return -599754482;
    }
    
    @Override
    protected final Bitmap transform(final BitmapStore pool, final Bitmap bitmap, final int width, final int height) {
        return CenterCropOps.centerCrop(pool, bitmap, width, height);
    }
    
    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        messageDigest.update(CenterCropTransform.ID_BYTES);
    }
    
    static {
        final Charset charset = CenterCropTransform.CHARSET;
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(charset);
    }
}
