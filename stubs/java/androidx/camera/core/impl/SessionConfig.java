/*
 * Stand-in for CameraX's androidx.camera.core.impl.SessionConfig (CameraX is not served): only its
 * error listener, under the obfuscated names o.SemanticsWrapper implements, and its builder under the name
 * o/CameraSessionController gives it (no member is called). The camera is a device
 * this build has none of, so no capture session runs and none fails: nothing calls the listener.
 */
package androidx.camera.core.impl;

public final class SessionConfig {
    private SessionConfig() {
    }

    /** Told when the capture session that the config set up fails. */
    public interface write {
        void AudioAttributesCompatParcelizer();
    }

    /** The config's builder. */
    public static final class IconCompatParcelizer {
    }
}
