/*
 * Stand-in: CameraX's opener of synchronized capture sessions (CameraX is not served), under the name
 * o/CaptureSessionController gives it; no member of it is called.
 */
package o;

public interface SessionOpener {
}
