/*
 * Stand-in for CameraX's androidx.camera.core.impl.Config (CameraX is not served): a camera use case's
 * option set; only its option type is named by the project's files (o/HuaweiHonorQuirk, o/QuirkOptions).
 */
package androidx.camera.core.impl;

public interface Config {
    /** Option under the obfuscated name o/ExecutorConfig gives it. */
    interface read<T> extends Option<T> {
    }

    /** One option of a config, known by its identity. */
    interface Option<T> {
    }

    /** How an option set with a priority wins over one set before (o/NoOpTimeProvider names only the type). */
    enum OptionPriority {
    }
}
