package com.prirero.android.lock.data;

/** Which lock screen to open: the one that asks for the code, or the one that sets it. */
public enum LockCommand {
    SHOW_LOCK,
    SHOW_SET_LOCK
}
