/*
 * Base for the activation scan screen: it sorts each scanned text into an invitation (email plus
 * token) or an activation code, and hands it to the abstract callbacks a subclass implements.
 * onCreateView builds the layout and its ActivateScanNavView. onResume marks the screen as the
 * activation one and shows the action bar, and setNavMenu puts the translated title on that bar.
 * runScanEvents decides the route, and activationCodeOf and getCodeFromUrl pull the code out of
 * app links or web URLs.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;

import com.prirero.android.PrireRoActivity;

import internal.TrHelper;
import o.ActivateScanNavView;
import o.AppConfig;
import o.AppLogger;

public abstract class ActivateScanFragment extends ScanNavFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hasToolbar = false;

        final View rootView = inflateFragmentView(inflater, container, 2131624133);

        navView = new ActivateScanNavView(this, navDoc, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        // marks this scan screen as the activation one
        isActivationScanFragment = true;
        // The host activity must be a PrireRoActivity; any other host makes this cast throw
        // ClassCastException.
        PrireRoActivity activity = (PrireRoActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar!=null) {
            actionBar.show();
        }
        super.onResume();
    }

    @Override
    public void setNavMenu() {
        super.setNavMenu();
        PrireRoActivity activity = (PrireRoActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar!=null) {
            actionBar.setTitle(TrHelper.getInstance().translate("instantiation.scan.title"));
        }
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    protected void runScanEvents(String code) {

        // invitation link: email & token from the QR code
        if (code.contains("invite")) {

            final String email = Uri.parse(code).getQueryParameter("email");
            final String invitationToken = Uri.parse(code).getQueryParameter("invitationToken");

            if (email != null && invitationToken != null) {

                // The invitation route returns here, so onActivationCodeScanned is not also
                // called.
                onInvitationEmailScanned(invitationToken, email);
                return;
            }

        } else {
            code = activationCodeOf(code);
        }

        onActivationCodeScanned(code);
    }

    /** The activation code in a scanned text: an app link's or a URL's "code" parameter, else the text. */
    public static String activationCodeOf(String code) {
        final AppConfig configDatasource = AppConfig.INSTANCE;

        /* check for correct link */
        if (code.startsWith(configDatasource.getUrlScheme())) {

            code = code.replace(
                    String.format("%s://act?", configDatasource.getUrlScheme()), ""
            );

        } else {

            // Provided URL
            final String codeFromUrl = getCodeFromUrl(code);
            // When no code can be read from a URL, the scanned text is kept as the code.
            if (codeFromUrl != null) {
                code = codeFromUrl;
            }
        }

        return code;
    }

    protected static String getCodeFromUrl(String url) {
        try {
            URL aURL = new URL(url);
            String query = aURL.getQuery();
            if (query == null) {
                return null;
            }
            String[] keyValuePairs = query.split("&");
            Map<String, String> activationCodeParameter = new HashMap<>();
            for(String pair : keyValuePairs) {
                String[] members = pair.split("=");
                activationCodeParameter.put(members[0], members[1]);
            }
            return activationCodeParameter.get("code");
        }
        catch (Exception e) {
            AppLogger.logError(TAG, "Impossible to parse url with activation code", e);
            return null;
        }
    }

    /**
     * Receives the normalised activation code, or the raw text of an invite link that lacks its
     * parameters.
     */
    public abstract void onActivationCodeScanned(String code);

    public abstract void onInvitationEmailScanned(String invitationToken, String email);

}
