/*
 * Holds the lock settings as read from a raw map, using the same key names as the Jackson
 * annotations on the fields. The @JsonCreator constructor casts each map entry into its field, and
 * the getters return the stored values unchanged. When settings is null, every field keeps its
 * Java default: false, null or 0. When a cast fails, the error is reported and the lock is
 * switched off.
 */
package com.prirero.android.lock.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import common.ErrorReporter;

public class LockProperties {
    @JsonProperty("enabled")
    private boolean lockEnabled;
    @JsonProperty("lock_type")
    private String lockType;
    @JsonProperty("title")
    private String lockTitle;
    @JsonProperty("subtitle")
    private String lockSubtitle;
    @JsonProperty("min_length")
    private int minLength;
    @JsonProperty("max_failed_attempts")
    private int maxFailedAttempts;
    @JsonProperty("expiration_time")
    private int expirationTime;
    @JsonProperty("fingerprint")
    private boolean isFingerprintAllowed;

    /**
     * Built from a raw settings map. Each key must hold the type it is read as (any number for
     * the limits). A missing key or another type throws, which the catch below handles.
     */
    @JsonCreator
    public LockProperties(Map<String, Object> settings) {
        try {
            if (settings != null) {
                this.lockEnabled = (boolean) settings.get("enabled");
                this.lockType = (String) settings.get("lock_type");
                this.lockTitle = (String) settings.get("title");
                this.lockSubtitle = (String) settings.get("subtitle");
                // Any Number subtype is accepted and narrowed with intValue, so a Double of 4.9 is
                // stored as 4. The other two limits are read the same way.
                this.minLength = ((Number) settings.get("min_length")).intValue();
                this.maxFailedAttempts = ((Number) settings.get("max_failed_attempts")).intValue();
                this.expirationTime = ((Number) settings.get("expiration_time")).intValue();
                this.isFingerprintAllowed = (boolean) settings.get("fingerprint");
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            // Only lockEnabled is reset here; fields set before the failing line keep their
            // values. For example, if min_length holds a String, enabled, type, title and subtitle
            // are already stored. The cast then throws, minLength stays 0, and lockEnabled becomes
            // false.
            this.lockEnabled = false;
        }
    }

    public boolean isLockEnabled() {
        return this.lockEnabled;
    }

    public String getLockType() {
        return this.lockType;
    }

    public String getLockTitle() {
        return this.lockTitle;
    }

    public String getLockSubtitle() {
        return this.lockSubtitle;
    }

    public int getMinLength() {
        return this.minLength;
    }

    public int getMaxFailedAttempts() {
        return this.maxFailedAttempts;
    }

    public int getExpirationTime() {
        return this.expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return this.isFingerprintAllowed;
    }
}
