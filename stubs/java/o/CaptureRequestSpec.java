/*
 * Stand-in: one of CameraX's capture requests of a session (CameraX is not served), under the name
 * o/CaptureSessionController gives it; no member of it is read.
 */
package o;

public final class CaptureRequestSpec {
}
