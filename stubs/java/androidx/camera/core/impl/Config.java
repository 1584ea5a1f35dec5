/*
 * Stand-in for CameraX's androidx.camera.core.impl.Config (CameraX is not served): a camera use case's
 * option set: its option type (o/HuaweiHonorQuirk, o/QuirkOptions) and the reads o/ConfigWrapper hands on
 * (o.WritableOptionBundle holds the values).
 */
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {
    boolean containsOption(Option<?> option);

    /** Tells the matcher each option whose id starts with the search string, until it answers false. */
    void findOptions(String idSearchString, OptionMatcher matcher);

    /** The highest priority the option is set with. */
    OptionPriority getOptionPriority(Option<?> option);

    Set<OptionPriority> getPriorities(Option<?> option);

    Set<Option<?>> listOptions();

    /** The option's value at its highest priority; IllegalArgumentException when it is not set. */
    <T> T retrieveOption(Option<T> option);

    <T> T retrieveOption(Option<T> option, T valueIfMissing);

    <T> T retrieveOptionWithPriority(Option<T> option, OptionPriority priority);

    interface OptionMatcher {
        /** False ends the search. */
        boolean onOptionMatched(Option<?> option);
    }

    /** Option under the obfuscated name o/ExecutorConfig gives it. */
    interface read<T> extends Option<T> {
    }

    /** One option of a config, known by its identity. */
    interface Option<T> {
    }

    /** How strongly an option's value holds, strongest first. */
    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }
}
