/*
 * Shows a loaded Bitmap in the wrapped ImageView; a view or resource of any other type fails the
 * casts.
 */
package o;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends ViewResourceTarget {
    @Override
    protected final void applyResource(Object obj) {
        ((ImageView) this.view).setImageBitmap((Bitmap) obj);
    }

    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }
}
