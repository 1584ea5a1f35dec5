package o;

import java.util.Collections;
import java.util.Map;

/** The tags a camera image carries; `getDefault()` is the shared empty set (`ImageWrapper` gives it to each image). */
public final class ImageClock {
    private static final ImageClock DEFAULT = new ImageClock(Collections.emptyMap());

    private final Map<String, Object> tags;

    private ImageClock(Map<String, Object> tags) {
        this.tags = tags;
    }

    public static ImageClock getDefault() {
        return DEFAULT;
    }

    /** The tag under the key, or null (`ProcessingImageReader` reads an image's capture id so). */
    public Object getTag(String key) {
        return tags.get(key);
    }
}
