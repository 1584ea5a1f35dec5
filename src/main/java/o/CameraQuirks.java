/*
 * Builds the list of camera quirks that apply to the running device, once at class initialisation,
 * and answers lookups by quirk type from it. Each candidate is added only when its own
 * applicability test, or the inline build check below, passes. The finished list is wrapped in a
 * QuirkSettings.Quirks registry, and get delegates to that registry.
 */
package o;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class CameraQuirks {
    private static final QuirkSettings.Quirks REGISTRY;

    public static <T extends Quirk> T get(Class<T> quirkType) {
        return REGISTRY.get(quirkType);
    }

    static {
        List<Quirk> quirks = new ArrayList<>();
        if (ExtendedConfig.isMatchingDevice()) {
            quirks.add(new ExtendedConfig());
        }
        if (InternalCameraQuirk.isApplicable()) {
            quirks.add(new InternalCameraQuirk());
        }
        if (ProcessorStateQuirk.isApplicable()) {
            quirks.add(new ProcessorStateQuirk());
        }
        if (CaptureStateQuirk.isApplicable()) {
            quirks.add(new CaptureStateQuirk());
        }
        if (ConfigQuirk.isApplicable()) {
            quirks.add(new ConfigQuirk());
        }
        if (AccessExceptionQuirk.isApplicable()) {
            quirks.add(new AccessExceptionQuirk());
        }
        if (ClosedCameraQuirk.isApplicable()) {
            quirks.add(new ClosedCameraQuirk());
        }
        if (SamsungJ400GQuirk.isApplicable()) {
            quirks.add(new SamsungJ400GQuirk());
        }
        // Inline, case-insensitive test on Build.BRAND and Build.MODEL that matches either of two
        // brand/model pairs; NodeLocationQuirk is added only then.
        final boolean nodeLocationNeeded =
                ("positivo".equalsIgnoreCase(Build.BRAND) && "twist 2 pro".equalsIgnoreCase(Build.MODEL))
                        || ("itel".equalsIgnoreCase(Build.BRAND) && "itel w6004".equalsIgnoreCase(Build.MODEL));
        if (nodeLocationNeeded) {
            quirks.add(new NodeLocationQuirk());
        }
        if (Camera2StateQuirk.isApplicable()) {
            quirks.add(new Camera2StateQuirk());
        }
        if (OperationCanceledQuirk.isApplicable()) {
            quirks.add(new OperationCanceledQuirk());
        }
        // Assigned last, so get sees the complete list.
        REGISTRY = new QuirkSettings.Quirks(quirks);
    }
}
