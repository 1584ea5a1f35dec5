/*
 * Wraps an Intent as navigation directions, reading the action id and the argument bundle from two
 * of its extras each time they are asked for.
 */
package com.prirero.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavDirections;

final class IntentNavDirections implements NavDirections {
    private Intent intent;

    IntentNavDirections(Intent intent) {
        this.intent = intent;
    }

    @Override
    public int getActionId() {
        // -1 is returned when the intent has no id extra.
        return intent.getIntExtra("NAV_DIRECTIONS_ID", -1);
    }

    @Override
    public Bundle getArguments() {
        return intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE");
    }
}
