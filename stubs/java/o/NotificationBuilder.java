package o;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in: androidx's {@link NotificationCompat} under the name the project calls it by, its
 * builder's setters under the short names NotificationHelper calls. Hands on to the served class.
 */
public final class NotificationBuilder {
    private NotificationBuilder() {
    }

    public static class Builder extends NotificationCompat.Builder {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        public Builder autoCancel(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        public Builder title(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public Builder text(CharSequence text) {
            setContentText(text);
            return this;
        }

        public Builder contentIntent(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public Builder smallIcon(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public Builder ticker(CharSequence ticker) {
            setTicker(ticker);
            return this;
        }

        public Builder style(NotificationCompat.Style style) {
            setStyle(style);
            return this;
        }

        public Builder channel(String channelId) {
            setChannelId(channelId);
            return this;
        }

        public Builder when(long when) {
            setWhen(when);
            return this;
        }

        public Builder priority(int priority) {
            setPriority(priority);
            return this;
        }

        public Builder sound(Uri sound) {
            setSound(sound);
            return this;
        }

        public Builder vibrate(long[] pattern) {
            setVibrate(pattern);
            return this;
        }
    }

    public static class BigTextStyle extends NotificationCompat.BigTextStyle {
        @Override
        public BigTextStyle bigText(CharSequence text) {
            super.bigText(text);
            return this;
        }
    }
}
