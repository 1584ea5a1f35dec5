/*
 * Stand-in for CameraX's androidx.camera.core.UseCase (CameraX is not served by any registry this
 * machine reaches): what a camera is bound to (preview, frame analysis). The camera is a device
 * this build has none of (see ProcessCameraProvider).
 */
package androidx.camera.core;

public abstract class UseCase {
}
