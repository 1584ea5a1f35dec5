/*
 * Stand-in: CameraX's device quirks that o/CameraQuirks loads and o/Camera2ZslConfigurator looks up (CameraX
 * is not served). Their device lists are not in the first commit (the ones that are, such as o/ExtendedConfig,
 * have their brand and model strings emptied), and the stand-in camera is no device that a quirk names: none
 * applies. o/NodeLocationQuirk's device match is written in the loader itself.
 */
package o;

final class InternalCameraQuirk implements Quirk {
    static boolean isApplicable() {
        return false;
    }
}

final class ProcessorStateQuirk implements Quirk {
    static boolean isApplicable() {
        return false;
    }
}

final class CaptureStateQuirk implements Quirk {
    static boolean isApplicable() {
        return false;
    }
}

final class ConfigQuirk implements Quirk {
    static boolean isApplicable() {
        return false;
    }
}

final class AccessExceptionQuirk implements Quirk {
    static boolean isApplicable() {
        return false;
    }
}

final class ClosedCameraQuirk implements Quirk {
    static boolean isApplicable() {
        return false;
    }
}

final class Camera2StateQuirk implements Quirk {
    static boolean isApplicable() {
        return false;
    }
}

final class OperationCanceledQuirk implements Quirk {
    static boolean isApplicable() {
        return false;
    }
}

final class NodeLocationQuirk implements Quirk {
}

final class ZslDisablingQuirk implements Quirk {
}
