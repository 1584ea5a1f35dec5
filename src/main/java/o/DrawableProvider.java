/*
 * Declares a read and write pair for one Drawable.
 */
package o;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {

    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
