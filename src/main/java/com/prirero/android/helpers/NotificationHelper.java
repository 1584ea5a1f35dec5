/*
 * Turns push messages into posted Android notifications that open PrireRoActivity when tapped, and
 * also supplies notification ids and a way to run app scripts. show checks the message,
 * buildNotification packs the target event's ids, the script and the message into extras, and
 * createBuilder wraps them in a PendingIntent and a styled builder. postNotification then
 * registers the notification's channel on Oreo and later and posts it. The id comes from the tag's
 * hash, or from the clock when there is no tag. Most members are static; the holder class supplies
 * a single instance for callers of show.
 */
package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.reckitt.eventapp.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;

import java.util.Arrays;
import java.util.Random;

import o.AppLogger;
import common.BuildVersion;
import common.CrashReporter;
import common.DecodeState;
import common.App;
import internal.ServiceLocator;

public final class NotificationHelper {

    private static String TAG = "NotificationHelper";

    private static char[] table = {'\u4bef', '\u4bfc', '\u4be2', '\u4bf0', '\u4bfd', '\u4be7', '\u4bbc', '\u4bf1',
            '\u4bd1', '\u4bf7', '\u4bf2', '\u4be3', '\u4bfb', '\u4bc1', '\u4bfa', '\u4be1', '\u4bf9', '\u4bfe',
            '\u4bd0'};

    private static int key = 1708280718;
    private static boolean useChars = true;
    private static boolean useBytes = true;


    /**
     * Values follow Android's Notification priority constants (MAX 2, HIGH 1, DEFAULT 0, LOW -1)
     * and are passed as they are to builder.setPriority().
     */
    public enum Priority {
        MAX(2),
        HIGH(1),
        DEFAULT(0),
        LOW(-1);
        final int value;

        Priority(int value) {
            this.value = value;
        }
    }

    private NotificationHelper() {
    }

    /**
     * The JVM initialises InstanceHolder only once, on the first call here, so every caller gets
     * the same instance without locking.
     */
    public static NotificationHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static final class InstanceHolder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();
    }

    public final void show(String tag, MessageInfo message, AppScriptInfo notificationAfterAppId, TargetEventInfo targetEventInfo) {

        // A null message is logged and dropped, and nothing is posted.
        if(message == null){
            AppLogger.logError(TAG, "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }

        Notification notification = buildNotification(message, notificationAfterAppId, targetEventInfo).build();

        // A null or empty tag gives a null id, so postNotification falls back to a clock-based id.
        // A repeated tag such as "e1:p1" reuses "e1:p1".hashCode(), so the new notification
        // replaces the earlier one.
        postNotification(tag != null && !TextUtils.isEmpty(tag) ? tag.hashCode() : null, notification);
    }

    /**
     * Extras are attached only when targetEventInfo is present. Without it, tapping just opens
     * PrireRoActivity with no payload.
     */
    private NotificationCompat.Builder buildNotification(MessageInfo messageInfo, AppScriptInfo script, TargetEventInfo targetEventInfo) {

        Bundle bundle = null;
        if (targetEventInfo != null) {
            bundle = new Bundle();
            bundle.putString("event_id", targetEventInfo.getEventId());
            bundle.putString("person_id", targetEventInfo.getPersonId());
            bundle.putSerializable("app_script", script);
            bundle.putSerializable("message_info", messageInfo);
        }

        // Priority is always HIGH here, so createBuilder adds the vibration pattern and no sound.
        return createBuilder(Priority.HIGH, messageInfo.getTitle(), messageInfo.getBody(), bundle);

    }

    /**
     * Arrays.hashCode combines the two strings in order, and a null element hashes as 0.
     */
    public static int hashKey(String ids, String tag) {
        return Arrays.hashCode(new String[]{ids, tag});
    }

    public static void postNotification(Integer id, Notification notification) {

        // A null notification is ignored silently.
        if (notification == null) {
            return;
        }

        if (id == null) {
            id = (int) System.currentTimeMillis() % Integer.MAX_VALUE;
        }

        NotificationManager mNotificationManager =
                (NotificationManager) NotificationHelper.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels must exist before posting on Android 8 and later. The channel id is read back
        // from the notification, which took it from App in createBuilder. The id also serves as
        // the channel's visible name.
        if (BuildVersion.isOreoOrLater()) {
            String channelId = notification.getChannelId();
            CharSequence channelName = notification.getChannelId();
            int importance = android.app.NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // notify with an id already in use replaces that notification instead of adding another.
        mNotificationManager.notify(id, notification);

    }

    public static App getApplication() {
        return App.instance();
    }

    public static NotificationCompat.Builder createBuilder(Priority priority, String contentTitle, String contentText, Bundle bundle) {

        App context = App.instance();

        Intent notificationIntent = new Intent(context, PrireRoActivity.class);
        notificationIntent.setAction("com.prirero.android.notification");

        if (bundle != null) {
            notificationIntent.putExtras(bundle);
        }
        // SINGLE_TOP with CLEAR_TOP sends the intent to a running PrireRoActivity instead of
        // stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // PendingIntents with the same request code and an equal intent are matched as one. A
        // random code keeps each notification's extras apart, and FLAG_CANCEL_CURRENT drops any
        // matched earlier intent.
        int requestID = new Random().nextInt(Integer.MAX_VALUE);
        PendingIntent resultIntent = PendingIntent.getActivity(context, requestID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setAutoCancel removes the notification once it is tapped. BigTextStyle shows the full
        // body when the notification is expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getNotificationChannelId())
                .setAutoCancel(true)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(resultIntent)
                .setSmallIcon(R.drawable.android_notification_icon_prirero)
                .setTicker(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setChannelId(context.getNotificationChannelId())
                .setWhen(System.currentTimeMillis());

        builder.setPriority(priority.value);


        // MAX adds the default notification sound and HIGH adds vibration. DEFAULT and LOW get
        // neither.
        switch (priority) {
            case MAX:
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                break;
            case HIGH:
                builder.setVibrate(new long[]{200, 200, 200, 200});
                break;
        }


        return builder;

    }

    /**
     * A null script throws. The key and value are written into the script's own params map only
     * when both are non-null. Any exception from the executor is reported and not rethrown.
     */
    public static void executeScript(AppScriptInfo script, String paramsKey, Object paramsValue) {

        if (script == null) {
            throw new RuntimeException();
        }

        if (paramsKey != null && paramsValue != null) {
            script.getParams().put(paramsKey, paramsValue);
        }

        try {
            ServiceLocator.getAppScriptsExecutor().executeAppScript(script);
        } catch (Exception e) {
            CrashReporter.report(e);
        }

    }

    /** The id of the notification shown for an event and person: its tag is the two ids joined (see tagFor). */
    public static int notificationId(String eventId, String personId) {
        // For example, ("e1", "p1") gives tagFor "e1:p1", then "e1:p1".hashCode(). tagFor always
        // contains ":", so tagHash never returns null here and unboxing is safe.
        return tagHash(tagFor(eventId, personId));
    }

    public static String tagFor(String eventId, String personId) {
        // Null ids are joined as the text "null".
        return eventId + ":" + personId;
    }

    public static Integer tagHash(String tag) {
        // TextUtils.isEmpty already treats null as empty, so a null or "" tag yields null and not
        // a hash.
        return tag != null && !TextUtils.isEmpty(tag) ? tag.hashCode() : null;
    }

    // Decodes an obfuscated string through the lookup table and stores it in str[0].
    public static void decode(char[] encodedChars, byte[] encodedBytes, int[] encodedInts, int offset, Object[] str) {
        DecodeState decStatEnc = new DecodeState();
        char[] table;

        table = NotificationHelper.table;
        if (table != null) {
            int tLenEnc = table.length;
            char[] tmpTabEnc = new char[tLenEnc];
            for (int tIdxEnc = 0; tIdxEnc < tLenEnc; tIdxEnc++) {
                tmpTabEnc[tIdxEnc] = (char) ((long) table[tIdxEnc] ^ 0x1edd64f965d24a88L);
            }
            table = tmpTabEnc;
        }
        int iKeyEnc = (int) (key ^ 0x1edd64f965d24a88L);

        if (useBytes) {
            decStatEnc.length = encodedBytes.length;
            char[] text = new char[decStatEnc.length];
            for (decStatEnc.index = 0; decStatEnc.index < decStatEnc.length; decStatEnc.index++) {
                text[decStatEnc.index] = (char) ((int) table[encodedBytes[decStatEnc.length - 1 - decStatEnc.index] + offset] - iKeyEnc);
            }
            str[0] = new String(text);
            return;
        }

        if (useChars) {
            decStatEnc.length = encodedChars.length;
            char[] text = new char[decStatEnc.length];
            for (decStatEnc.index = 0; decStatEnc.index < decStatEnc.length; decStatEnc.index++) {
                text[decStatEnc.index] = (char) ((int) table[encodedChars[decStatEnc.length - 1 - decStatEnc.index] - offset] - iKeyEnc);
            }
            str[0] = new String(text);
            return;
        }

        decStatEnc.length = encodedInts.length;
        char[] text = new char[decStatEnc.length];
        for (decStatEnc.index = 0; decStatEnc.index < decStatEnc.length; decStatEnc.index++) {
            text[decStatEnc.index] = (char) ((int) table[encodedInts[decStatEnc.length - 1 - decStatEnc.index] - offset] - iKeyEnc);
        }
        str[0] = new String(text);
    }

}
