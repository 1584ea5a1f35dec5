/*
 * Stand-in for CameraX's androidx.camera.video.internal.AudioSource (CameraX is not served; a device:
 * no microphone is read here). It holds the state, callback executor and callback that
 * o/AudioSourceConfigurator sets (under CameraX's names): a callback may be set only while
 * the source is configured.
 */
package androidx.camera.video.internal;

import java.util.concurrent.Executor;

public final class AudioSource {
    /** The source's life cycle. */
    public enum InternalState {
        CONFIGURED, STARTED, RELEASED
    }

    /** The source's state. */
    public InternalState state = InternalState.CONFIGURED;
    /** Where the callback runs. */
    public Executor callbackExecutor;
    /** The recording callback. */
    public AudioSourceCallback callback;

    /** The recording callback: told of an error of the source. */
    public interface AudioSourceCallback {
        void onError(Throwable error);
    }
}
