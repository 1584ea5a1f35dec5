package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import o.AppLogger;
import common.App;

public class PrireRoIntent extends Intent {

    private static final String TAG = "PrireRoIntent";

    public enum PrireRoIntentType {
        ACTIVATION,
        INVITATION,
        RESET_APP_LOCK,
        RESET_EVENT_LOCK,
        PASSWORD_RECOVERY,
        UNKNOW
    }

    protected Uri uri;

    public boolean isPrireRo;
    public PrireRoIntentType type;

    /**
     * Only the data URI is read. The superclass Intent starts empty, so the action and extras are
     * not copied.
     */
    public PrireRoIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            // Without data, uri stays null, isPrireRo stays false and type stays null.
            return;
        }

        try {
            uri = Uri.parse(intent.getData().toString());

            // Only the app's own scheme or "prirero" is recognised. For other schemes type stays
            // null, not UNKNOW.
            if (App.instance().getAppScheme().equals(uri.getScheme()) || "prirero".equals(uri.getScheme())) {
                isPrireRo = true;
                // A null authority throws here. The catch logs it, leaving isPrireRo true and type
                // null.
                switch (uri.getAuthority()) {
                    case "act":
                        type = PrireRoIntentType.ACTIVATION;
                        break;
                    case "invite":
                        type = PrireRoIntentType.INVITATION;
                        break;
                    case "resetAppLock":
                        type = PrireRoIntentType.RESET_APP_LOCK;
                        break;
                    case "resetLock":
                        type = PrireRoIntentType.RESET_EVENT_LOCK;
                        break;
                    case "password-reset":
                        type = PrireRoIntentType.PASSWORD_RECOVERY;
                        break;
                    default:
                        type = PrireRoIntentType.UNKNOW;
                        break;
                }
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, "Unable to parse activation code from intent data", e);
        }
    }
}
