package o;

/** Declared nowhere in the first commit: one stage of a capture bundle (`ProcessingImageReader` counts them by id). */
public interface CaptureStage {
    /** The id that the stage's images are tagged with. */
    int getId();
}
