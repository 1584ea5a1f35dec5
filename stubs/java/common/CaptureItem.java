/*
 * Stand-in: one of CameraX's capture configs (CameraX is not served), under the name
 * common/CaptureSessionRequestProcessor gives it; it keeps a list of them and reads no member.
 */
package common;

public final class CaptureItem {
}
