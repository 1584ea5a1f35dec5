/*
 * Abstract contract for telemetry data, split into nested app, user and device descriptions. An
 * implementation supplies each part through the top-level getters, and each nested class declares
 * only abstract accessors.
 */
package o;

public abstract class TelemetryInfo {

    public abstract AppInfo getAppInfo();

    public abstract UserInfo getUserInfo();

    public abstract DeviceInfo getDeviceInfo();

    /**
     * App identity and build details; the version comes both as a String name and as an int code.
     */
    public static abstract class AppInfo {
        public abstract String getAppName();
        public abstract String getAppVersion();
        public abstract String getBundleId();
        public abstract int getVersionCode();
        public abstract String getFlavor();
        public abstract String getBuildType();
    }

    /**
     * Device hardware and OS details, with memory sizes returned as long and counts as int.
     */
    public static abstract class DeviceInfo {
        public abstract int getApiLevel();
        public abstract String getModel();
        public abstract int getScreenDensity();
        public abstract String getOsName();
        public abstract String getManufacturer();

        public abstract long getTotalMemory();
        public abstract int getCpuCount();
        public abstract long getFreeMemory();

        public abstract boolean isRooted();
    }

    /**
     * User identity, with an anonymity flag alongside the id and email.
     */
    public static abstract class UserInfo {
        public abstract String getUserId();
        public abstract boolean isAnonymous();
        public abstract String getEmail();
    }
}
