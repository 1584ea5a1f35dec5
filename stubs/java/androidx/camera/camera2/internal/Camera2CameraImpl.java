/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.Camera2CameraImpl (CameraX is not served; a device: no
 * camera opens here). It keeps the camera's state, its state callback and the callback's scheduled reopen under the
 * names CameraX gives them: opening the device moves the state to OPENING.
 * Its use cases' attach state and the capture session's update (no session is open, so there is nothing to update).
 */
package androidx.camera.camera2.internal;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Camera2CameraImpl {
    public enum InternalState {
        REOPENING, OPENING
    }

    /** The camera's state. */
    public InternalState state = InternalState.REOPENING;

    /** Which use cases are attached and active. */
    public final UseCaseAttachState useCaseAttachState = new UseCaseAttachState();

    public static final class UseCaseAttachState {
        public final Set<String> active = new LinkedHashSet<>();

        /** Marks the use case inactive. */
        public void setUseCaseInactive(String useCaseName) {
            active.remove(useCaseName);
        }
    }

    /** Updates the capture session from the active use cases. */
    public void updateCaptureSessionConfig() {
    }

    /** Opens the camera device even where another client holds it (the active resume). */
    public void tryForceOpenCameraDevice(boolean fromScheduledReopen) {
        state = InternalState.OPENING;
    }

    /** Opens the camera device. */
    public void tryOpenCameraDevice(boolean fromScheduledReopen) {
        state = InternalState.OPENING;
    }

    /** The camera device's state callback. */
    public static final class StateCallback {
        public final Camera2CameraImpl this$0;
        private final boolean activeResume;

        public StateCallback(Camera2CameraImpl camera, boolean activeResume) {
            this.this$0 = camera;
            this.activeResume = activeResume;
        }

        /** Whether a reopen forces the device open (the active resume mode). */
        public boolean shouldActiveResume() {
            return activeResume;
        }

        /** A scheduled reopen of the camera; setting `cancelled` cancels it. */
        public static final class ScheduledReopen {
            public final StateCallback this$1;
            public boolean cancelled;

            public ScheduledReopen(StateCallback callback) {
                this.this$1 = callback;
            }
        }
    }
}
