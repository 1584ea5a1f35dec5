/*
 * Stand-in for CameraX's encoder input buffer (CameraX is not served; a device: no frames or samples),
 * under the name o/RecorderState gives it. The project calls none of its members: a type only.
 */
package o;

public interface InputBuffer {
}
