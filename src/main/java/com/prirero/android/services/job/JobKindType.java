/*
 * Maps integer job kind codes to constants; fromValue scans every constant and returns UNKNOWN for
 * unmatched codes.
 */
package com.prirero.android.services.job;

public enum JobKindType {
    NOTIFICATION(1),
    UNKNOWN(-1);

    public int value;

    JobKindType(int value) {
        this.value = value;
    }

    public static JobKindType fromValue(int value) {
        for (JobKindType b : values()) {
            if (b.value == value) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
