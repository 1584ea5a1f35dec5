package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): a sign-in service and the
 * phone's step sensor, which are not rebuilt here. Its clients keep what is recorded on this device in
 * memory: nothing records steps, so a read finds no data points.
 */
public final class Fitness {
    private Fitness() {
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }
}
