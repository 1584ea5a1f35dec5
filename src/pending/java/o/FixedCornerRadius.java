/*
 * A corner radius that ignores the rectangle and always returns the value it was built with.
 */
package o;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerRadius implements CornerRadius {
    private final float value;

    @Override
    public final float getRadius(final RectF rectF) {
        return this.value;
    }

    public FixedCornerRadius(final float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        final boolean b = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerRadius)) {
            return false;
        }
        // Equality compares only the radius with ==, so a NaN radius equals only its own instance.
        return this.value != ((FixedCornerRadius) o).value ? false : b;
    }

    @Override
    public final int hashCode() {
        // The float is boxed to a Float, so the hash depends only on the radius, matching equals
        // for ordinary values.
        return Arrays.hashCode(new Object[] { this.value });
    }
}
