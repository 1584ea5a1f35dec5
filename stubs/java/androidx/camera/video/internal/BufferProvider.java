/*
 * Stand-in for CameraX's androidx.camera.video.internal.BufferProvider (CameraX is not served; a device:
 * no buffer is ever handed out here). A source of buffers of type T, as o/RecorderState's encoder input
 * names it; the project calls none of its members, so it is a type only.
 */
package androidx.camera.video.internal;

public interface BufferProvider<T> {
}
