/*
 * Reads the app-lock reset token from the deep link's "token" query parameter.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ResetAppLockIntent extends PrireRoIntent {

    public String token = "";

    public ResetAppLockIntent(Intent intent) {
        super(intent);
        if (uri != null) {
            // A link without "token" sets token to null, and not the "" default.
            token = uri.getQueryParameter("token");
        }
    }

}
