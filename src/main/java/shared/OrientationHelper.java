package shared;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * The device orientation source of `OrientationAwareDialogFragment`: its listener is Android's
 * {@link OrientationEventListener} (degrees from the sensor, enabled and disabled by its owner).
 */
public final class OrientationHelper {
    private OrientationHelper() {
    }

    public abstract static class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }
    }
}
