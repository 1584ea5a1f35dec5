/*
 * Stand-in for CameraX's androidx.camera.video.internal.AudioSource (CameraX is not served; a device:
 * no microphone is read here). It holds the state, callback executor and callback under the names that
 * o/AudioSourceConfigurator gives them (CameraX's obfuscated fields): a callback may be set only while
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
    public InternalState MediaBrowserCompat$MediaItem = InternalState.CONFIGURED;
    /** Where the callback runs. */
    public Executor MediaBrowserCompat$ItemReceiver;
    /** The recording callback. */
    public AudioAttributesCompatParcelizer write;

    /** The recording callback: told of an error of the source. */
    public interface AudioAttributesCompatParcelizer {
        void read(Throwable error);
    }
}
