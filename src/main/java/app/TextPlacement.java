package app;

public final class TextPlacement {
    public final int gravity;
    public final float offsetX;
    public final float offsetY;

    /**
     * Centered, with no offset on either axis.
     */
    public TextPlacement() {
        // Gravity.CENTER
        gravity = 17;
        offsetX = 0.0f;
        offsetY = 0.0f;
    }
}
