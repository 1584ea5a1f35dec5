/*
 * Stand-in: CameraX's session option unpacker for still capture (CameraX is not served), the supertype of
 * o/Camera2ZslConfigurator: it starts the session's camera config from the use case's own options.
 */
package o;

public class ImageCaptureConfigurator {
    public void configure(UseCaseConfig<?> useCaseConfig, ConfigBuilder.OptionsBuilder optionsBuilder) {
        optionsBuilder.setCameraConfig(WritableOptionBundle.from(useCaseConfig.getConfig()));
    }
}
