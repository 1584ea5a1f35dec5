/*
 * Stand-in for CameraX's androidx.camera.core.impl.Config (CameraX is not served): a camera use case's
 * option set; the project's files name its option type (o/HuaweiHonorQuirk, o/QuirkOptions) and read it
 * through o/ConfigWrapper (the reads below). o.MutableOptionsBundle holds one.
 */
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {
    boolean containsOption(Option<?> option);

    <T> T retrieveOption(Option<T> option);

    /** The value, or {@code valueIfMissing} where the option is not set. */
    <T> T retrieveOption(Option<T> option, T valueIfMissing);

    <T> T retrieveOptionWithPriority(Option<T> option, OptionPriority priority);

    OptionPriority getOptionPriority(Option<?> option);

    Set<OptionPriority> getPriorities(Option<?> option);

    Set<Option<?>> listOptions();

    /** Hands each option whose id starts with {@code idSearchString} to the matcher until it returns false. */
    void findOptions(String idSearchString, OptionMatcher matcher);

    /** Option under the obfuscated name o/ExecutorConfig gives it. */
    interface read<T> extends Option<T> {
    }

    /** One option of a config, known by its id. */
    interface Option<T> {
        default String getId() {
            return toString();
        }
    }

    interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }

    /** How an option set with a priority wins over one set before (o/NoOpTimeProvider names only the type). */
    enum OptionPriority {
        OPTIONAL
    }
}
