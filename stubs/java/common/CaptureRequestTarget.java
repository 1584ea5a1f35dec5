/*
 * Stand-in: CameraX's camera2 request processor (CameraX is not served), under the name
 * common/CaptureSessionRequestProcessor gives it; it calls no member of it.
 */
package common;

public interface CaptureRequestTarget {
}
