/*
 * Reads the password-reset token from the deep link's "resetPasswordToken" query parameter.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {

    public String resetToken = "";

    public AccountLoginPasswordRecoveryIntent(Intent intent) {
        super(intent);
        if (uri != null) {
            // If the link has no such parameter, getQueryParameter returns null, so resetToken
            // becomes null and not "".
            resetToken = uri.getQueryParameter("resetPasswordToken");
        }

    }

}
