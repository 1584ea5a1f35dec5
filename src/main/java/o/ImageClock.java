package o;

/** The tags a camera image carries; `getDefault()` is the shared empty set (`ImageWrapper` gives it to each image). */
public final class ImageClock {
    private static final ImageClock DEFAULT = new ImageClock();

    public static ImageClock getDefault() {
        return DEFAULT;
    }
}
