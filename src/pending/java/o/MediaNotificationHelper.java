/*
 * Builds a media-style notification that picks its strategy by platform level. From Lollipop on,
 * apply attaches the platform MediaStyle with the compact action indices and session token, and
 * both content-view factories return null. Below Lollipop, the extender fills its own RemoteViews
 * templates: a compact view showing up to three chosen actions and a big view showing up to the
 * first five, each optionally with a cancel button tied to the stored PendingIntent. The setters
 * only record state and return the extender for chaining; nothing takes effect until the builder
 * calls apply and the view factories.
 */
package o;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.reckitt.eventapp.R;

public class MediaNotificationHelper {

    /**
     * Thin static wrappers over the platform Notification.MediaStyle API, reached only from the
     * Lollipop-and-later branch of apply.
     */
    static class MediaStyleHelper {
        static Notification.MediaStyle create() {
            return new Notification.MediaStyle();
        }

        /**
         * Null arguments are skipped, leaving the style's defaults for that part untouched.
         */
        static Notification.MediaStyle apply(Notification.MediaStyle style,
                                             int[] actionsToShowInCompact, MediaSessionCompat.Token token) {
            if (actionsToShowInCompact != null) {
                setShowActionsInCompactView(style, actionsToShowInCompact);
            }
            if (token != null) {
                // The compat token wraps the platform token, which is unwrapped and cast for the
                // framework style.
                setMediaSession(style, ((MediaSession.Token) token.getToken()));
            }
            return style;
        }

        static void setStyle(Notification.Builder builder, Notification.MediaStyle style) {
            builder.setStyle(style);
        }

        static void setShowActionsInCompactView(Notification.MediaStyle style, int... actions) {
            style.setShowActionsInCompactView(actions);
        }

        static void setMediaSession(Notification.MediaStyle style, MediaSession.Token token) {
            style.setMediaSession(token);
        }
    }

    static class ContentDescriptionHelper {
        static void setContentDescription(RemoteViews remoteViews, int viewId, CharSequence contentDescription) {
            remoteViews.setContentDescription(viewId, contentDescription);
        }
    }

    public static class MediaNotificationExtender extends NotificationCompat.Style {
        PendingIntent cancelButtonIntent;
        boolean showCancelButton;
        MediaSessionCompat.Token mediaSession;
        /**
         * Null means no actions are shown in the compact view.
         */
        int[] showActionsInCompact = null;

        public MediaNotificationExtender setShowActionsInCompactView(int... actions) {
            showActionsInCompact = actions;
            return this;
        }

        public MediaNotificationExtender setMediaSession(MediaSessionCompat.Token mediaSession) {
            this.mediaSession = mediaSession;
            return this;
        }

        // The cancel button is only kept before Lollipop.
        public MediaNotificationExtender setShowCancelButton(boolean show) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                showCancelButton = show;
            }
            return this;
        }

        public MediaNotificationExtender setCancelButtonIntent(PendingIntent pendingIntent) {
            cancelButtonIntent = pendingIntent;
            return this;
        }

        @Override
        public void apply(NotificationBuilderWrapper builder) {
            // On older releases a requested cancel button also marks the notification ongoing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Notification.MediaStyle style = MediaStyleHelper.create();
                MediaStyleHelper.apply(style, showActionsInCompact, mediaSession);
                MediaStyleHelper.setStyle(builder.getBuilder(), style);
            } else {
                if (showCancelButton) {
                    builder.getBuilder().setOngoing(true);
                }
            }
        }

        @Override
        public RemoteViews makeContentView(NotificationBuilderWrapper builder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Returning null leaves the content view to the platform MediaStyle set in apply.
                return null;
            }
            return buildCompactContentView();
        }

        RemoteViews buildCompactContentView() {
            RemoteViews result = applyStandardTemplate(false, getCompactLayoutId(), true);
            final int numActions = notificationBuilder.actions.size();
            // At most three compact actions are used; e.g. five indices give N = 3, and a null
            // array gives 0.
            final int N = showActionsInCompact == null ? 0
                    : Math.min(showActionsInCompact.length, 3);
            // Cleared first so that only the buttons added below end up in the container.
            result.removeAllViews(R.id.media_actions);
            if (N > 0) {
                for (int i = 0; i < N; i++) {
                    // Throws once the loop position reaches the action count; e.g. three indices
                    // with two actions fail at i = 2.
                    if (i >= numActions) {
                        throw new IllegalArgumentException(String.format(
                                "setShowActionsInCompactView: action %d out of bounds (max %d)", i, numActions - 1));
                    }
                    // The stored value is an index into the builder's action list, not a position.
                    final NotificationCompat.Action action = notificationBuilder.actions.get(showActionsInCompact[i]);
                    final RemoteViews button = generateActionButton(action);
                    result.addView(R.id.media_actions, button);
                }
            }
            // The cancel button replaces the end padder, and its alpha of 127 draws it about half
            // transparent; without the button the padder keeps the layout's spacing.
            if (showCancelButton) {
                result.setViewVisibility(R.id.end_padder, View.GONE);
                result.setViewVisibility(R.id.cancel_action, View.VISIBLE);
                result.setOnClickPendingIntent(R.id.cancel_action, cancelButtonIntent);
                result.setInt(R.id.cancel_action, "setAlpha", 127);
            } else {
                result.setViewVisibility(R.id.end_padder, View.VISIBLE);
                result.setViewVisibility(R.id.cancel_action, View.GONE);
            }
            return result;
        }

        private RemoteViews generateActionButton(NotificationCompat.Action action) {
            // An action with no intent still gets an icon but no click handler.
            final boolean tombstone = action.getActionIntent() == null;
            RemoteViews button = new RemoteViews(notificationBuilder.context
                    .getPackageName(),
                    com.google.android.gms.auth.api.R.layout.notification_media_action);
            button.setImageViewResource(R.id.action0, action.getIcon());
            if (!tombstone) {
                button.setOnClickPendingIntent(R.id.action0, action.getActionIntent());
            }
            // The action title becomes the button's accessibility description on platforms that
            // support it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ContentDescriptionHelper.setContentDescription(button, R.id.action0, action.getTitle());
            }
            return button;
        }

        @Override
        public RemoteViews makeBigContentView(NotificationBuilderWrapper builder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return null;
            }
            return buildBigContentView();
        }

        RemoteViews buildBigContentView() {
            final int numActions = notificationBuilder.actions.size();
            // The big view takes the first five actions in list order, ignoring the compact
            // indices; e.g. seven actions give five buttons.
            final int actionCount = Math.min(numActions, 5);
            // The action count also chooses the layout; e.g. four actions pick the wide template.
            RemoteViews big = applyStandardTemplate(false, getBigLayoutId(actionCount), false);

            big.removeAllViews(R.id.media_actions);
            if (actionCount > 0) {
                for (int i = 0; i < actionCount; i++) {
                    final RemoteViews button = generateActionButton(notificationBuilder.actions.get(i));
                    big.addView(R.id.media_actions, button);
                }
            }
            // Unlike the compact view, the big view has no end padder to toggle.
            if (showCancelButton) {
                big.setViewVisibility(R.id.cancel_action, View.VISIBLE);
                big.setInt(R.id.cancel_action, "setAlpha", 127);
                big.setOnClickPendingIntent(R.id.cancel_action, cancelButtonIntent);
            } else {
                big.setViewVisibility(R.id.cancel_action, View.GONE);
            }
            return big;
        }

        /**
         * Returns the layout used for the compact content view.
         */
        int getCompactLayoutId() {
            return com.google.android.gms.auth.api.R.layout.notification_template_media;
        }

        /**
         * Returns the layout used for the big content view, narrow for up to three actions.
         */
        int getBigLayoutId(int numActions) {
            // Three actions, for example, select the narrow template, while four or five select
            // the wide one.
            return numActions <= 3 ? com.google.android.gms.auth.api.R.layout.notification_template_big_media_narrow
                    : com.google.android.gms.auth.api.R.layout.notification_template_big_media;
        }
    }
}
