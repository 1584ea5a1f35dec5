package com.prirero.android.lock.data;

/** The fields of the lock code forms that an error can be shown on. */
public enum LockFieldType {
    OLD_PASSWORD,
    PASSWORD,
    CONFIRM_PASSWORD
}
