package o;

import androidx.camera.core.impl.Config;

/**
 * Declared nowhere in the first commit: the readable camera config o/ExecutorConfig extends and
 * o/ConfigWrapper implements (it names it ReadableConfigHolder): a config read through the one it holds.
 */
public interface ConfigHolder extends Config {
    Config getConfig();
}
