package o;

/** Declared nowhere in the first commit: one stage of a capture bundle (`ProcessingImageReader` counts them). */
public interface CaptureStage {
}
