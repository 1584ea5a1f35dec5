package o;

/** Supplies the video encoder's settings (`VideoCaptureEncoderSettings`, `CameraVideoEncoderSettings`). */
public interface VideoEncoderSettings {
    Object get();
}
