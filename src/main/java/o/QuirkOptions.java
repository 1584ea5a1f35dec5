package o;

import androidx.camera.core.impl.Config;

/** The camera quirks' option sentinel: `DEFAULT_OPTION` stands for "no particular option" (`HuaweiHonorQuirk`). */
public final class QuirkOptions {
    public static final Config.Option<Object> DEFAULT_OPTION = new Config.Option<Object>() {
    };

    private QuirkOptions() {
    }
}
