/*
 * Adds a zero-shutter-lag capture-request setting on top of the parent image-capture
 * configuration, for ImageCaptureConfig inputs only. The constructor is private, so the shared
 * INSTANCE is the only way in. configure first lets the superclass fill the options. It then
 * builds a Camera2Config whose CONTROL_ENABLE_ZSL entry depends on the capture mode and on whether
 * CameraQuirks reports ZslDisablingQuirk, and hands that config to the options builder.
 */
package o;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;

final class Camera2ZslConfigurator extends ImageCaptureConfigurator {
    static final Camera2ZslConfigurator INSTANCE = new Camera2ZslConfigurator(new ZslOptionsHelper());
    private final ZslOptionsHelper helper;

    private Camera2ZslConfigurator(ZslOptionsHelper helper2) {
        this.helper = helper2;
    }

    @Override
    public final void configure(UseCaseConfig<?> useCaseConfig, ConfigBuilder.OptionsBuilder optionsBuilder) {
        super.configure(useCaseConfig, optionsBuilder);
        if (useCaseConfig instanceof ImageCaptureConfig) {
            ImageCaptureConfig imageCaptureConfig = (ImageCaptureConfig) useCaseConfig;
            Camera2Config.Builder builder = new Camera2Config.Builder();
            if (imageCaptureConfig.containsOption(ImageCaptureConfig.OPTION_CAPTURE_MODE)) {
                int intValue = imageCaptureConfig.getConfig().retrieveOption(ImageCaptureConfig.OPTION_CAPTURE_MODE).intValue();
                // With the quirk present, mode 0 sets CONTROL_ENABLE_ZSL to true and mode 1 sets
                // it to false. Any other mode, a missing quirk or a missing mode option leaves the
                // Camera2Config empty, but it is still set.
                boolean hasQuirk = CameraQuirks.get(ZslDisablingQuirk.class) != null;
                if (intValue == 0 && hasQuirk) {
                    Config.Option option = Camera2Config.createCaptureRequestOption(CaptureRequest.CONTROL_ENABLE_ZSL);
                    builder.mutableConfig.putOption(option, Boolean.TRUE);
                } else if (intValue == 1 && hasQuirk) {
                    Config.Option option = Camera2Config.createCaptureRequestOption(CaptureRequest.CONTROL_ENABLE_ZSL);
                    builder.mutableConfig.putOption(option, Boolean.FALSE);
                }
            }
            optionsBuilder.setCameraConfig(new Camera2Config(WritableOptionBundle.from(builder.mutableConfig)));
            return;
        }
        // super.configure has already run on the options builder by the time a config of another
        // type reaches this throw.
        throw new IllegalArgumentException("config is not ImageCaptureConfig");
    }
}
