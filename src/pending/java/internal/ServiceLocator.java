package internal;

import com.prirero.android.di.PipActivitiesMonitor;
import com.prirero.android.helpers.ContrastModeHelper;

/** The one instance of each app-wide helper the screens share. */
public final class ServiceLocator {
    private static ContrastModeHelper contrastModeHelper;
    private static TrHelper trHelper;
    private static final PipActivitiesMonitor pipActivitiesMonitor = new PipActivitiesMonitor();

    private ServiceLocator() {
    }

    public static synchronized ContrastModeHelper getContrastModeHelper() {
        if (contrastModeHelper == null) {
            contrastModeHelper = new ContrastModeHelper();
        }
        return contrastModeHelper;
    }

    public static synchronized TrHelper getTrHelper() {
        if (trHelper == null) {
            trHelper = new TrHelper();
        }
        return trHelper;
    }

    public static PipActivitiesMonitor pipActivitiesMonitor() {
        return pipActivitiesMonitor;
    }
}
