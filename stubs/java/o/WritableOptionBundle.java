/*
 * CameraX's MutableOptionsBundle under the name o/ConfigWrapper gives it (CameraX is not served): a
 * config whose options are set (o.NoOpTimeProvider's puts) and read back, each value kept per
 * priority; a read gives the value of the strongest priority set.
 */
package o;

import androidx.camera.core.impl.Config;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class WritableOptionBundle implements NoOpTimeProvider {
    private final Map<Config.Option<?>, EnumMap<Config.OptionPriority, Object>> options = new LinkedHashMap<>();

    private WritableOptionBundle() {
    }

    public static WritableOptionBundle create() {
        return new WritableOptionBundle();
    }

    @Override
    public <T> void putOption(Config.Option<T> option, T value) {
        putOptionWithPriority(option, Config.OptionPriority.OPTIONAL, value);
    }

    @Override
    public <T> void putOptionWithPriority(Config.Option<T> option, Config.OptionPriority priority, T value) {
        options.computeIfAbsent(option, o -> new EnumMap<>(Config.OptionPriority.class)).put(priority, value);
    }

    @Override
    public boolean containsOption(Config.Option<?> option) {
        return options.containsKey(option);
    }

    @Override
    public void findOptions(String idSearchString, Config.OptionMatcher matcher) {
        // Only options made with an id (o.ConfigOption) can match a search.
        for (Config.Option<?> option : options.keySet()) {
            if (option instanceof ConfigOption && ((ConfigOption<?>) option).id.startsWith(idSearchString)
                    && !matcher.onOptionMatched(option)) {
                return;
            }
        }
    }

    @Override
    public Config.OptionPriority getOptionPriority(Config.Option<?> option) {
        return values(option).keySet().iterator().next();
    }

    @Override
    public Set<Config.OptionPriority> getPriorities(Config.Option<?> option) {
        EnumMap<Config.OptionPriority, Object> values = options.get(option);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Set<Config.Option<?>> listOptions() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(options.keySet()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(Config.Option<T> option) {
        return (T) values(option).values().iterator().next();
    }

    @Override
    public <T> T retrieveOption(Config.Option<T> option, T valueIfMissing) {
        return containsOption(option) ? retrieveOption(option) : valueIfMissing;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieveOptionWithPriority(Config.Option<T> option, Config.OptionPriority priority) {
        EnumMap<Config.OptionPriority, Object> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option " + option + " is not set with priority " + priority);
        }
        return (T) values.get(priority);
    }

    private EnumMap<Config.OptionPriority, Object> values(Config.Option<?> option) {
        EnumMap<Config.OptionPriority, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return values;
    }
}
