package o;

import androidx.camera.core.impl.Config;

/**
 * Declared nowhere in the first commit: a camera config option made from its id, its value's class
 * and an optional token (o/ExecutorConfig's background executor, app/TargetConfig's target name and
 * class).
 */
public class ConfigOption<T> implements Config.read<T> {
    public final String id;
    public final Class<?> valueClass;
    public final Object token;

    public ConfigOption(String id, Class<?> valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }

    @Override
    public String toString() {
        return "Option{" + id + "}";
    }
}
