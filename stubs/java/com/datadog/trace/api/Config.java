/*
 * Stand-in: Datadog's tracer configuration (dd-trace, not served), with the members app/EnqueueTask calls:
 * read() the one configuration, write(name) whether the span decorator of that class name is enabled (all are,
 * unless disabled here), and the extra service names whose decorators are added (AudioAttributesCompatParcelizer).
 */
package com.datadog.trace.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Config {
    private static final Config INSTANCE = new Config();

    public final List<String> AudioAttributesCompatParcelizer = new ArrayList<>();
    public final Set<String> disabledDecorators = new HashSet<>();

    public static Config read() {
        return INSTANCE;
    }

    public static boolean write(String decoratorName) {
        return !INSTANCE.disabledDecorators.contains(decoratorName);
    }
}
