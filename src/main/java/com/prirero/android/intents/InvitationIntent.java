/*
 * Extracts the invitation token and email from the deep link's query parameters. Each field keeps
 * "" when its parameter is absent.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class InvitationIntent extends PrireRoIntent {

    public String invitationToken = "";
    public String email = "";

    public InvitationIntent(Intent intent) {
        super(intent);
        // Each field is overwritten only when its parameter is present, so neither field is ever
        // set to null.
        if (uri.getQueryParameter("invitationToken") != null) {
            invitationToken = uri.getQueryParameter("invitationToken");
        }
        if (uri.getQueryParameter("email") != null) {
            email = uri.getQueryParameter("email");
        }
    }

}
