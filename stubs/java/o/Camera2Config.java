/*
 * Stand-in: CameraX's Camera2 config (CameraX is not served): capture-request values as config options,
 * one option per CaptureRequest key, under the key's name.
 */
package o;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;

public final class Camera2Config extends ConfigWrapper {
    static final String CAPTURE_REQUEST_ID_STEM = "camera2.captureRequest.option.";

    public Camera2Config(Config config) {
        super(config);
    }

    public static Config.Option<Object> createCaptureRequestOption(CaptureRequest.Key<?> key) {
        return new ConfigOption<>(CAPTURE_REQUEST_ID_STEM + key.getName(), Object.class, key);
    }

    public static final class Builder {
        public final WritableOptionBundle mutableConfig = WritableOptionBundle.create();
    }
}
