/*
 * Opens the function's root URI with whichever external app handles ACTION_VIEW, when one exists.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import o.AppLogger;

public class SystemFunction extends PrireRoFunction {

    @Override
    public void execute(final Fragment fragment) {

        final Uri uri = getUri().rootUri;

        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);

        // Checking resolveActivity first avoids ActivityNotFoundException; with no handler only a
        // warning is logged. 27083 is the request code passed back to onActivityResult.
        if (browserIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.getActivity().startActivityForResult(browserIntent, 27083);
        } else {
            AppLogger.logWarning(TAG, "No external system app registered for URL: " + uri);
        }
    }
}
