package o;

import java.util.List;

/** Declared nowhere in the first commit: the stages of a capture whose images `ProcessingImageReader` collects; null keeps the previous ones. */
public interface CaptureBundle {
    List<CaptureStage> getCaptureStages();
}
