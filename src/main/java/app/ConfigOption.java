package app;

/** Declared nowhere in the first commit: app/TargetConfig's name for the camera config option o.ConfigOption. */
public class ConfigOption<T> extends o.ConfigOption<T> {
    public ConfigOption(String id, Class<?> valueClass, Object token) {
        super(id, valueClass, token);
    }
}
