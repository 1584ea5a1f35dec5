/*
 * Vibrates the device for one second through the system vibrator service, logging any failure
 * instead of throwing it.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import o.AppLogger;
import shared.AppContext;

class VibrateFunction extends PrireRoFunction {
    /**
     * Hides the parent's TAG for this class's own logs; inherited showWarningLog still uses the
     * parent's tag.
     */
    protected static final String TAG = VibrateFunction.class.getSimpleName();

    @Override
    public void execute(final Fragment fragment) {
        try {
            final Vibrator v = (Vibrator)AppContext.get()
                    .getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(1000);
        } catch (Exception e) {
            AppLogger.logException(TAG, "Unable to perform action!", e);
        }
    }
}
