/*
 * Stand-in: CameraX's device quirks that o/CameraQuirks loads and o/Camera2ZslConfigurator looks up (CameraX
 * is not served). Their device lists are not in the first commit (the ones that are, such as o/ExtendedConfig,
 * have their brand and model strings emptied), and the stand-in camera is no device that a quirk names: none
 * applies. o/NodeLocationQuirk's device match is written in the loader itself.
 */
package o;

abstract class UnlistedDeviceQuirk implements Quirk {
    static boolean isApplicable() {
        return false;
    }
}

final class InternalCameraQuirk extends UnlistedDeviceQuirk {
}

final class ProcessorStateQuirk extends UnlistedDeviceQuirk {
}

final class CaptureStateQuirk extends UnlistedDeviceQuirk {
}

final class ConfigQuirk extends UnlistedDeviceQuirk {
}

final class AccessExceptionQuirk extends UnlistedDeviceQuirk {
}

final class ClosedCameraQuirk extends UnlistedDeviceQuirk {
}

final class Camera2StateQuirk extends UnlistedDeviceQuirk {
}

final class OperationCanceledQuirk extends UnlistedDeviceQuirk {
}

final class NodeLocationQuirk implements Quirk {
}

final class ZslDisablingQuirk implements Quirk {
}
