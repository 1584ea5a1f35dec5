package o;

import java.util.List;

/** Narrows a list of cameras down to those a use case may open (`CameraIdFilter`). */
public interface CameraSelectionFilter {
    FilterKey DEFAULT_KEY = new FilterKey();

    List<CameraDetails> filter(List<CameraDetails> cameras);

    FilterKey key();
}
