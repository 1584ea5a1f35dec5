/*
 * Stand-in for CameraX's androidx.camera.core.VideoCapture (CameraX is not served; a device: nothing is
 * recorded here): the video use case that app/CameraUseCaseController binds and unbinds.
 */
package androidx.camera.core;

public final class VideoCapture extends UseCase {
    private VideoCapture() {
    }
}
