/*
 * Stand-in for ML Kit's com.google.mlkit.common.MlKitException (ML Kit is not served by any
 * registry this machine reaches): the error an ML Kit task fails with.
 */
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public MlKitException(String message, Throwable cause) {
        super(message, cause);
    }
}
