package o;

/** What a camera filter (`CameraIdFilter`) gets to know of each camera. */
public interface CameraDetails {
}
