package o;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

/**
 * Config holding the executor used by CameraX for background work.
 */
public interface ExecutorConfig extends ConfigHolder {
    /**
     * The option for configuring the background executor.
     */
    Config.read<Executor> BACKGROUND_EXECUTOR =
            new ConfigOption<>(
                    "camerax.core.thread.backgroundExecutor",
                    Executor.class,
                    null);
}
