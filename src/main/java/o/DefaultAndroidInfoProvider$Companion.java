package o;

import android.app.Application;

/**
 * Holds the running application for code that has no context of its own (AppLogger's preferences,
 * the nav views' resources). The launcher activity sets it when it is created.
 */
public final class DefaultAndroidInfoProvider$Companion {
    public static Application application;

    private DefaultAndroidInfoProvider$Companion() {
    }
}
