/*
 * Stand-in for CameraX's androidx.camera.core.Camera (CameraX is not served): the camera that
 * ProcessCameraProvider.bindToLifecycle hands back. There is no device behind it.
 */
package androidx.camera.core;

public interface Camera {
}
