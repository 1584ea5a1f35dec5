/*
 * Wraps a camera Config and answers every read query by passing it to that config. Each method
 * goes through getConfig(), so all reads see the Config given to the constructor. Factory is the
 * writable side: it creates a WritableOptionBundle once and hands that same holder back each time
 * its writable config is asked for.
 */
package o;

import androidx.camera.core.impl.Config;

import java.util.Set;

public class ConfigWrapper implements ReadableConfigHolder
{
    public final Config config;
    
    public ConfigWrapper(final Config config) {
        this.config = config;
    }
    
    @Override
    public final Config getConfig() {
        return this.config;
    }
    
    @Override
    public final boolean containsOption(final Config.Option option) {
        // Every query reaches the wrapped config through getConfig(), so a null config passed to
        // the constructor only fails here, with a NullPointerException on the first query.
        return this.getConfig().containsOption(option);
    }
    
    @Override
    public final void findOptions(final String s, final Config.OptionMatcher optionMatcher) {
        this.getConfig().findOptions(s, optionMatcher);
    }
    
    @Override
    public final Config.OptionPriority getOptionPriority(final Config.Option option) {
        return this.getConfig().getOptionPriority(option);
    }
    
    @Override
    public final Set getPriorities(final Config.Option option) {
        return this.getConfig().getPriorities(option);
    }
    
    @Override
    public final Set listOptions() {
        return this.getConfig().listOptions();
    }
    
    @Override
    public final Object retrieveOption(final Config.Option option) {
        return this.getConfig().retrieveOption(option);
    }
    
    /**
     * The second argument is the fallback value, passed unchanged to the wrapped config.
     */
    @Override
    public final Object retrieveOption(final Config.Option option, final Object o) {
        return this.getConfig().retrieveOption(option, o);
    }
    
    @Override
    public final Object retrieveOptionWithPriority(final Config.Option option, final Config.OptionPriority optionPriority) {
        return this.getConfig().retrieveOptionWithPriority(option, optionPriority);
    }
    
    public static final class Factory implements ConfigBuilder<ConfigWrapper>
    {
        public final WritableOptionBundle holder;
        
        /**
         * Each Factory gets its own bundle from WritableOptionBundle.create(), so options set
         * through one factory are not seen by another.
         */
        public Factory() {
            this.holder = WritableOptionBundle.create();
        }
        
        @Override
        public final NoOpTimeProvider getWritableConfig() {
            return this.holder;
        }
    }
}
