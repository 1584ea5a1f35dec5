/*
 * Abstract error holding an integer code and a cause. The create factory returns a StateErrorImpl,
 * and the package-private constructor keeps subclasses inside this package.
 */
package app;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public abstract class StateError {
    static {
        // The set is built but never kept
        Collections.unmodifiableSet(new HashSet<>(Arrays.asList(2, 3)));
    }

    public abstract Throwable getCause();

    public abstract int getCode();

    StateError() {
    }

    public static StateError create(int code, Throwable cause) {
        return new StateErrorImpl(code, cause);
    }
}
