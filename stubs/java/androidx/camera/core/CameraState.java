/*
 * Stand-in for CameraX's androidx.camera.core.CameraState (CameraX is not served): only its error
 * type, which o/ErrorState implements (a code and its cause).
 */
package androidx.camera.core;

public abstract class CameraState {
    private CameraState() {
    }

    public abstract static class StateError {
        public abstract int getCode();

        public abstract Throwable getCause();
    }
}
