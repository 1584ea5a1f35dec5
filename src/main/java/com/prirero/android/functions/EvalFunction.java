/*
 * Runs a script from the parameters in the WebView that is the first child of the scan container,
 * or of the web view container when there is no scan container. Errors, including a first child
 * that is not a WebView, are logged instead of thrown.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.reckitt.eventapp.R;

import common.AppLog;

/**
 * This function allow to run javascript directly on the current webview.
 * Use with cautious !
 */
class EvalFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment fragment) {
        String jsContent = (String) this.getParameters().get("");
        try {
            ViewGroup scanWebView = fragment.getActivity().findViewById(R.id.scan_webview_container);
            if(scanWebView == null) {
                scanWebView = fragment.getActivity().findViewById(R.id.web_view_container);
            }

            if(scanWebView != null) {
                WebView mWebview = (WebView) scanWebView.getChildAt(0);
                // A missing parameter becomes the text "javascript:null" through string
                // concatenation.
                mWebview.loadUrl("javascript:" + jsContent);
            }
        }  catch (Exception e) {
            AppLog.logException(e, "Impossible to execute eval function: ");
        }
    }
}
