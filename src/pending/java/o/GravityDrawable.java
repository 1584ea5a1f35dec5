/*
 * Bitmap drawable that places its bitmap with the platform Gravity.apply and outlines it as a
 * rounded rectangle.
 */
package o;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

class GravityDrawable extends BitmapDrawableBase {

    protected GravityDrawable(final Resources res, final Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void getOutline(final Outline outline) {
        // The destination rect is refreshed first, so the outline follows the current bounds and
        // gravity.
        updateDstRect();
        outline.setRoundRect(dstRect, getCornerRadius());
    }

    @Override
    void applyGravity(final int i, final int i2, final int i3, final Rect rect, final Rect rect2) {
        // Layout direction 0 is View.LAYOUT_DIRECTION_LTR.
        Gravity.apply(i, i2, i3, rect, rect2, 0);
    }

}
