/*
 * Stand-in: the zero-shutter-lag helper o/Camera2ZslConfigurator is built with (CameraX, not served);
 * it calls no member of it.
 */
package o;

final class ZslOptionsHelper {
}
