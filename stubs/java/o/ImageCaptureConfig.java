/*
 * Stand-in: CameraX's image-capture config (CameraX is not served): the still-capture use case's options,
 * of which o/Camera2ZslConfigurator reads the capture mode (0 minimises latency, 1 maximises quality).
 */
package o;

import androidx.camera.core.impl.Config;

public final class ImageCaptureConfig extends ConfigWrapper implements UseCaseConfig<Object> {
    public static final Config.Option<Integer> OPTION_CAPTURE_MODE =
            new ConfigOption<>("camerax.core.imageCapture.captureMode", Integer.TYPE, null);

    public ImageCaptureConfig(Config config) {
        super(config);
    }
}
