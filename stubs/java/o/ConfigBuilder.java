/*
 * CameraX's ExtendableBuilder under the name o/ConfigWrapper gives it (CameraX is not served): a
 * builder of a config of type T, over the options it writes.
 */
package o;

import androidx.camera.core.impl.Config;

public interface ConfigBuilder<T> {
    NoOpTimeProvider getWritableConfig();

    /** The session options o/Camera2ZslConfigurator fills: the camera config its capture requests are built with. */
    final class OptionsBuilder {
        private Config cameraConfig = WritableOptionBundle.create();

        public void setCameraConfig(Config config) {
            this.cameraConfig = config;
        }

        public Config getCameraConfig() {
            return cameraConfig;
        }
    }
}
