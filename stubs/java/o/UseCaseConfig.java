/*
 * Stand-in: CameraX's use-case config (CameraX is not served), the config o/Camera2ZslConfigurator is
 * handed: a readable config of one use case.
 */
package o;

public interface UseCaseConfig<T> extends ReadableConfigHolder {
}
