package o;

import common.App;

/**
 * Declared nowhere in the first commit: the app's own defaults as NotificationPayload reads them
 * (the app's name, its label).
 */
public final class AppDefaults {
    public static final AppDefaults INSTANCE = new AppDefaults();

    private AppDefaults() {
    }

    public String getAppName() {
        App app = App.instance();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }
}
