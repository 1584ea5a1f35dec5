package o;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Implemented by objects that support tinting.
 */
public interface TintTarget {
    /**
     * Sets the tint color.
     *
     * @param tintColor Color to use for the tint
     *
     */
    void setTint(int tintColor);

    /**
     * Specifies the blending mode used to apply the tint.
     *
     * @param tintMode A Porter-Duff blending mode
     *
     */
    void setTintMode(PorterDuff.Mode tintMode);

    /**
     * Sets the color state list used for the tint.
     *
     * @param tint A color state list
     */
    void setTintList(ColorStateList tint);
}
