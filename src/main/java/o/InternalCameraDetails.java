package o;

/** The camera details that carry the camera's id (`CameraIdFilter` keeps the cameras of one id). */
public interface InternalCameraDetails extends CameraDetails {
    Integer getCameraId();
}
