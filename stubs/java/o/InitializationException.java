/*
 * Stand-in for the error CameraX's encoder reports to its callback (CameraX is not served; a device: no
 * encoder starts here), under the name o/RecorderState gives it. A type only.
 */
package o;

public class InitializationException extends Exception {
}
