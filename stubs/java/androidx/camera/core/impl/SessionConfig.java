/*
 * Stand-in for CameraX's androidx.camera.core.impl.SessionConfig (CameraX is not served): only its
 * error listener, under the obfuscated names o.SemanticsWrapper implements. The camera is a device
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
}
