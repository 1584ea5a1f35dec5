/*
 * Stand-in: CameraX's config builder (CameraX is not served) under the name o/ConfigWrapper's factory
 * implements, with the session options builder o/Camera2ZslConfigurator fills: the camera config its
 * capture requests are built with.
 */
package o;

import androidx.camera.core.impl.Config;

public interface ConfigBuilder<T> {
    NoOpTimeProvider getWritableConfig();

    final class OptionsBuilder {
        private Config cameraConfig = MutableOptionsBundle.create();

        public void setCameraConfig(Config config) {
            this.cameraConfig = config;
        }

        public Config getCameraConfig() {
            return cameraConfig;
        }
    }
}
