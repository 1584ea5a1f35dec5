package app;

/** Declared nowhere in the first commit: the camera config app/TargetConfig extends (no member is read). */
public interface BaseConfig {
}
