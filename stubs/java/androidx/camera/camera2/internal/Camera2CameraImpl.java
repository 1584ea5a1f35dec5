/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.Camera2CameraImpl (CameraX is not served; a device: no
 * camera opens here). It keeps the camera's state, its state callback and the callback's scheduled reopen under the
 * names app/ReopenTask gives them (CameraX's obfuscated members): opening the device moves the state to OPENING.
 * Its use cases' attach state (`MediaDescriptionCompat`, as o/UseCaseInactiveTask names it) and the capture
 * session's update (`MediaBrowserCompat$ItemReceiver()`: no session is open, so there is nothing to update).
 */
package androidx.camera.camera2.internal;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Camera2CameraImpl {
    public enum InternalState {
        REOPENING, OPENING
    }

    /** The camera's state. */
    public InternalState RatingCompat = InternalState.REOPENING;

    /** Which use cases are attached and active. */
    public final UseCaseAttachState MediaDescriptionCompat = new UseCaseAttachState();

    public static final class UseCaseAttachState {
        public final Set<String> active = new LinkedHashSet<>();

        /** Marks the use case inactive. */
        public void RemoteActionCompatParcelizer(String useCaseName) {
            active.remove(useCaseName);
        }
    }

    /** Updates the capture session from the active use cases. */
    public void MediaBrowserCompat$ItemReceiver() {
    }

    /** Opens the camera device even where another client holds it (the active resume). */
    public void AudioAttributesCompatParcelizer(boolean fromScheduledReopen) {
        RatingCompat = InternalState.OPENING;
    }

    /** Opens the camera device. */
    public void IconCompatParcelizer(boolean fromScheduledReopen) {
        RatingCompat = InternalState.OPENING;
    }

    /** The camera device's state callback. */
    public static final class RemoteActionCompatParcelizer {
        public final Camera2CameraImpl this$0;
        private final boolean activeResume;

        public RemoteActionCompatParcelizer(Camera2CameraImpl camera, boolean activeResume) {
            this.this$0 = camera;
            this.activeResume = activeResume;
        }

        /** Whether a reopen forces the device open (the active resume mode). */
        public boolean AudioAttributesCompatParcelizer() {
            return activeResume;
        }

        /** A scheduled reopen of the camera; `write` cancels it. */
        public static final class IconCompatParcelizer {
            public final RemoteActionCompatParcelizer this$1;
            public boolean write;

            public IconCompatParcelizer(RemoteActionCompatParcelizer callback) {
                this.this$1 = callback;
            }
        }
    }
}
