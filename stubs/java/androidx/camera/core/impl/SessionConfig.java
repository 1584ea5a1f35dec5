/*
 * Stand-in for CameraX's androidx.camera.core.impl.SessionConfig (CameraX is not served): only its
 * error listener, as o.SemanticsWrapper implements it, and its builder, as o/CameraSessionController
 * names it (no member is called). The camera is a device
 * this build has none of, so no capture session runs and none fails: nothing calls the listener.
 */
package androidx.camera.core.impl;

public final class SessionConfig {
    private SessionConfig() {
    }

    /** Told when the capture session that the config set up fails. */
    public interface ErrorListener {
        void onError();
    }

    /** The config's builder. */
    public static final class Builder {
    }
}
