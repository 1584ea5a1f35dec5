package o;

/**
 * A device quirk of the camera code: the marker type that every quirk class implements (CameraX's quirk
 * marker; CameraX is not served, so the quirk classes name this one). Registries look quirks up by their class.
 */
public interface Quirk {
}
