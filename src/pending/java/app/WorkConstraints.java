/*
 * Describes the conditions that work needs before it runs: a network type, charging, idle, battery
 * and storage flags, and content URI triggers with two delays. A Builder sets only the network
 * type, and build passes it to a constructor that starts every field at its default and then takes
 * over the builder's values. A copy constructor takes the flags, network type and triggers from
 * another instance. equals and hashCode cover the same eight fields, so equal instances always
 * hash alike.
 */
package app;

import android.os.Build;

public final class WorkConstraints {
    /**
     * Built from a fresh Builder: no network required, every flag false, both delays -1 and an
     * empty ContentUriTriggers.
     */
    public static final WorkConstraints NONE = new Builder().build();
    public boolean requiresDeviceIdle;
    public ContentUriTriggers contentUriTriggers;
    /**
     * Both delays use -1 as their default, which every constructor sets before any value is taken
     * over.
     */
    public long triggerContentUpdateDelay;
    public boolean requiresStorageNotLow;
    public long triggerMaxContentDelay;
    public androidx.work.NetworkType requiredNetworkType;
    public boolean requiresCharging;
    public boolean requiresBatteryNotLow;

    public static final class Builder {
        long triggerMaxContentDelay;
        long triggerContentUpdateDelay;
        androidx.work.NetworkType requiredNetworkType;
        ContentUriTriggers contentUriTriggers;

        /**
         * These defaults are the same values that the no-argument WorkConstraints constructor
         * assigns.
         */
        public Builder() {
            this.requiredNetworkType = androidx.work.NetworkType.NOT_REQUIRED;
            this.triggerContentUpdateDelay = -1;
            this.triggerMaxContentDelay = -1;
            this.contentUriTriggers = new ContentUriTriggers();
        }

        public final Builder setRequiredNetworkType(androidx.work.NetworkType requiredNetworkType) {
            this.requiredNetworkType = requiredNetworkType;
            return this;
        }

        public final WorkConstraints build() {
            return new WorkConstraints(this);
        }
    }

    public WorkConstraints() {
        this.requiredNetworkType = androidx.work.NetworkType.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresBatteryNotLow = false;
        this.requiresDeviceIdle = false;
        this.requiresStorageNotLow = false;
        this.triggerMaxContentDelay = -1;
        this.triggerContentUpdateDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
    }

    /**
     * Every field is first reset to its default; then only the network type comes from the
     * builder, and the four boolean flags end up false whatever is set elsewhere, because the
     * builder carries none of them.
     */
    WorkConstraints(Builder builder) {
        this.requiredNetworkType = androidx.work.NetworkType.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresBatteryNotLow = false;
        this.requiresDeviceIdle = false;
        this.requiresStorageNotLow = false;
        this.triggerMaxContentDelay = -1;
        this.triggerContentUpdateDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
        this.requiredNetworkType = builder.requiredNetworkType;
        this.requiresBatteryNotLow = false;
        this.requiresDeviceIdle = false;
        this.requiresCharging = false;
        this.requiresStorageNotLow = false;
        // Content triggers and their delays are only taken over on API 24+
        if (Build.VERSION.SDK_INT >= 24) {
            this.contentUriTriggers = builder.contentUriTriggers;
            this.triggerContentUpdateDelay = builder.triggerContentUpdateDelay;
            this.triggerMaxContentDelay = builder.triggerMaxContentDelay;
        }
    }

    public WorkConstraints(WorkConstraints other) {
        this.requiredNetworkType = androidx.work.NetworkType.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresBatteryNotLow = false;
        this.requiresDeviceIdle = false;
        this.requiresStorageNotLow = false;
        this.triggerMaxContentDelay = -1;
        this.triggerContentUpdateDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.requiresCharging = other.requiresCharging;
        this.requiredNetworkType = other.requiredNetworkType;
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        // Shares other's ContentUriTriggers object rather than making a new one, so changes to it
        // are seen by both instances.
        this.contentUriTriggers = other.contentUriTriggers;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so the getClass test accepts only WorkConstraints instances.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WorkConstraints other = (WorkConstraints) obj;
        if (this.requiresCharging != other.requiresCharging) {
            return false;
        }
        if (this.requiresDeviceIdle != other.requiresDeviceIdle) {
            return false;
        }
        if (this.requiresBatteryNotLow != other.requiresBatteryNotLow) {
            return false;
        }
        if (this.requiresStorageNotLow != other.requiresStorageNotLow) {
            return false;
        }
        if (this.triggerMaxContentDelay != other.triggerMaxContentDelay) {
            return false;
        }
        if (this.triggerContentUpdateDelay != other.triggerContentUpdateDelay) {
            return false;
        }
        // Network types are compared by identity, which is exact for enum constants.
        if (this.requiredNetworkType != other.requiredNetworkType) {
            return false;
        }
        // Throws NullPointerException if this instance's contentUriTriggers is null.
        return this.contentUriTriggers.equals(other.contentUriTriggers);
    }

    @Override
    public final int hashCode() {
        // Combines the fields that equals compares with the usual multiply-by-31 chain, with
        // booleans counting as 1 or 0; each long delay is folded to an int by XORing its high and
        // low halves, so the default -1, with all 64 bits set, contributes 0.
        int hashCode = this.requiredNetworkType.hashCode();
        int charging = this.requiresCharging ? 1 : 0;
        int deviceIdle = this.requiresDeviceIdle ? 1 : 0;
        int batteryNotLow = this.requiresBatteryNotLow ? 1 : 0;
        int storageNotLow = this.requiresStorageNotLow ? 1 : 0;
        long j = this.triggerContentUpdateDelay;
        long j2 = this.triggerMaxContentDelay;
        return (((((((((((hashCode * 31) + charging) * 31) + deviceIdle) * 31) + batteryNotLow) * 31) + storageNotLow) * 31
                + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31 + this.contentUriTriggers.hashCode();
    }
}
