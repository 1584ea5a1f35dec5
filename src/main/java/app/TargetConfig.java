/*
 * Config interface defining two option keys, a String target name and a target Class, plus a name
 * getter taking a String.
 */
package app;

import androidx.camera.core.impl.Config;

public interface TargetConfig<T> extends BaseConfig {
	Config.Option<String> OPTION_TARGET_NAME = new ConfigOption<>("camerax.core.target.name", String.class, null);

	String getTargetName(String str);

	Config.Option<Class<?>> OPTION_TARGET_CLASS = new ConfigOption<>("camerax.core.target.class", Class.class, null);
}
