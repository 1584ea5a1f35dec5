/*
 * CameraX's ReadableConfig under the name o/ConfigWrapper gives it (CameraX is not served): a config
 * that reads through the one it holds.
 */
package o;

import androidx.camera.core.impl.Config;

public interface ReadableConfigHolder extends Config {
    Config getConfig();
}
