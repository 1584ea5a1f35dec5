package com.prirero.android.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.prirero.android.databinding.FragmentWebviewNavBinding;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.navdoc.NavDoc;
import com.reckitt.eventapp.R;

import java.util.HashMap;
import java.util.Map;

import common.UrlTarget;

/**
 * The screen of a web view document (NavDirectionsType.WebViewNav): the page of its data source's
 * "webview" block in a web view, the first child of web_view_container (EvalFunction runs its
 * scripts there). Declared nowhere in the first commit; written from its binding and DataSource's
 * webview members.
 */
public class WebViewNavFragment extends NavFragment<NavDoc, Object> implements UrlTarget.Client {

    @Nullable
    private FragmentWebviewNavBinding binding;

    @Nullable
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateFragmentView(inflater, container, R.layout.fragment_webview_nav);
        binding = FragmentWebviewNavBinding.bind(rootView);

        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside the screen, not in another app.
        webView.setWebViewClient(new WebViewClient());
        binding.webViewContainer.addView(webView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The page is the data source's "webview" block: its source (or url), with its headers.
        DataSource dataSource = navDoc != null ? navDoc.getDataSource() : null;
        String url = dataSource != null && dataSource.hasWebview() ? dataSource.getWebviewSource() : null;
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> headers = new HashMap<>();
            Map<String, Object> webviewHeaders = dataSource.getWebviewHeaders();
            if (webviewHeaders != null) {
                for (Map.Entry<String, Object> header : webviewHeaders.entrySet()) {
                    headers.put(header.getKey(), String.valueOf(header.getValue()));
                }
            }
            webView.loadUrl(url, headers);
        }
        return rootView;
    }

    @Override
    public void setTitle() {
        setTitle(navDoc != null && navDoc.getTitle() != null ? navDoc.getTitle() : "");
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            if (binding != null) {
                binding.webViewContainer.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        binding = null;
        super.onDestroyView();
    }

    /** A native call's answer: the page's callback, as a javascript: URL, runs in the web view. */
    @Override
    public void loadUrlOnTarget(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public String getViewName() {
        return "webview";
    }
}
