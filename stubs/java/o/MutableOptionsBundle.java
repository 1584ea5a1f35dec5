/*
 * Stand-in: CameraX's mutable option bundle (CameraX is not served), the writable config that
 * o/Camera2ZslConfigurator fills and o/ConfigWrapper's factory hands out (o.NoOpTimeProvider is its
 * writable-config interface). Options are kept by id, each with the priority it was put with.
 */
package o;

import androidx.camera.core.impl.Config;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class MutableOptionsBundle implements NoOpTimeProvider {
    private final TreeMap<String, Entry> options = new TreeMap<>();

    private static final class Entry {
        final Config.Option<?> option;
        final Config.OptionPriority priority;
        final Object value;

        Entry(Config.Option<?> option, Config.OptionPriority priority, Object value) {
            this.option = option;
            this.priority = priority;
            this.value = value;
        }
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    /** A copy of every option of {@code config}, with its priority. */
    public static MutableOptionsBundle from(Config config) {
        MutableOptionsBundle bundle = new MutableOptionsBundle();
        for (Config.Option<?> option : config.listOptions()) {
            bundle.options.put(option.getId(), new Entry(option, config.getOptionPriority(option), config.retrieveOption(option)));
        }
        return bundle;
    }

    @Override
    public <T> void putOption(Config.Option<T> option, T value) {
        putOptionWithPriority(option, Config.OptionPriority.OPTIONAL, value);
    }

    @Override
    public <T> void putOptionWithPriority(Config.Option<T> option, Config.OptionPriority priority, T value) {
        options.put(option.getId(), new Entry(option, priority, value));
    }

    @Override
    public boolean containsOption(Config.Option<?> option) {
        return options.containsKey(option.getId());
    }

    @Override
    public <T> T retrieveOption(Config.Option<T> option) {
        Entry entry = options.get(option.getId());
        if (entry == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.getId());
        }
        @SuppressWarnings("unchecked") T value = (T) entry.value;
        return value;
    }

    @Override
    public <T> T retrieveOption(Config.Option<T> option, T valueIfMissing) {
        return containsOption(option) ? retrieveOption(option) : valueIfMissing;
    }

    @Override
    public <T> T retrieveOptionWithPriority(Config.Option<T> option, Config.OptionPriority priority) {
        Entry entry = options.get(option.getId());
        if (entry == null || entry.priority != priority) {
            throw new IllegalArgumentException("Option does not exist: " + option.getId() + " with priority " + priority);
        }
        @SuppressWarnings("unchecked") T value = (T) entry.value;
        return value;
    }

    @Override
    public Config.OptionPriority getOptionPriority(Config.Option<?> option) {
        Entry entry = options.get(option.getId());
        if (entry == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.getId());
        }
        return entry.priority;
    }

    @Override
    public Set<Config.OptionPriority> getPriorities(Config.Option<?> option) {
        Entry entry = options.get(option.getId());
        return entry == null ? Collections.emptySet() : Collections.singleton(entry.priority);
    }

    @Override
    public Set<Config.Option<?>> listOptions() {
        Set<Config.Option<?>> set = new LinkedHashSet<>();
        for (Entry entry : options.values()) {
            set.add(entry.option);
        }
        return Collections.unmodifiableSet(set);
    }

    @Override
    public void findOptions(String idSearchString, Config.OptionMatcher matcher) {
        for (Map.Entry<String, Entry> entry : options.tailMap(idSearchString).entrySet()) {
            if (!entry.getKey().startsWith(idSearchString) || !matcher.onOptionMatched(entry.getValue().option)) {
                return;
            }
        }
    }
}
