/*
 * Camera state error value that holds an int code and an optional cause, with equality, hashing
 * and text all based on those two values.
 */
package o;

import androidx.camera.core.CameraState;

public final class ErrorState extends CameraState.StateError {
    private final int code;
    private final Throwable cause;

    public ErrorState(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    @Override
    public final String toString() {
        int code = this.code;
        String valueOf = String.valueOf(this.cause);
        // The capacity adds 67 characters to the cause text for the label and the code digits,
        // producing text such as StateError{code=5, cause=null}.
        StringBuilder builder = new StringBuilder(valueOf.length() + 67);
        builder.append("StateError{code=");
        builder.append(code);
        builder.append(", cause=");
        builder.append(valueOf);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Equality accepts any CameraState.StateError and compares code and cause through its
        // getters, so an instance of another subclass with the same values counts as equal.
        if (!(obj instanceof CameraState.StateError)) {
            return false;
        }
        CameraState.StateError other = (CameraState.StateError) obj;
        if (this.code != other.getCode() || (this.cause == null ? other.getCause() != null : !this.cause.equals(other.getCause()))) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Mixes the code and the cause hash using the multiplier 1000003; a null cause contributes
        // 0, leaving only the code term.
        int hash = (this.code ^ 1000003) * 1000003;
        Throwable cause = this.cause;
        return hash ^ (cause == null ? 0 : cause.hashCode());
    }
}
