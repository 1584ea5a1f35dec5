/*
 * Immutable text placement defaulting to centered gravity with no horizontal or vertical offset.
 */
package app;

import android.view.Gravity;

public final class TextPlacement {
    public final int gravity;
    public final float offsetX;
    public final float offsetY;

    public TextPlacement() {
        gravity = Gravity.CENTER;
        offsetX = 0.0f;
        offsetY = 0.0f;
    }
}
