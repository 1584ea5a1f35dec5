/*
 * Decodes an ImageDecoder source into a Bitmap and wraps it in a BitmapResource tied to a pool
 * created in the constructor.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.io.IOException;

public final class BitmapDecoder extends ImageDecoderBase<Bitmap> {
    private final BitmapPool bitmapPool;

    public BitmapDecoder() {
        this.bitmapPool = new FlowableInternalHelper();
    }

    @Override
    public final Resource<Bitmap> decode(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener listener) throws IOException {
        // The header listener is passed to decodeBitmap, so it can change decoding settings such
        // as target size after the header is read.
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }
        return new BitmapResource(bitmap, this.bitmapPool);
    }
}
