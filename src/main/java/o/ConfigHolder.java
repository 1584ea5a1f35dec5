package o;

/** Declared nowhere in the first commit: the camera config o/ExecutorConfig extends (no member is read). */
public interface ConfigHolder {
}
