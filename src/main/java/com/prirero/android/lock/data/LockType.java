/*
 * Maps a lock type string to one of three constants, with UNKNOWN as the fallback.
 */
package com.prirero.android.lock.data;

public enum LockType {

    PASSWORD("password"),
    PIN("pin"),
    UNKNOWN("unknown");

    private String value;

    LockType(String value) {
        this.value = value;
    }

    /**
     * The match is exact and case-sensitive, so "PIN" or null both give UNKNOWN.
     */
    public static LockType fromValue(String value) {
        for (LockType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }

}
