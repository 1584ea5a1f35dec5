package o;

import android.graphics.Bitmap;

import com.prirero.android.notification.inapp.data.InAppNotificationStyle;

import app.InAppNotificationContract;

/**
 * Declared nowhere in the first commit: the factory PrireRoImageListener shows its notification
 * through, once the icon has loaded: it gives the in-app notification builder with the icon and
 * style applied (app.NotificationController's applyStyle).
 */
public final class InAppNotification {
    private InAppNotification() {
    }

    public interface NotificationFactory {
        InAppNotificationContract.NotificationBuilder create(Bitmap icon, InAppNotificationStyle style);
    }
}
