/*
 * Hosts a web page in a WebView that is built anew with each view. The page loads from the data
 * source's webview source, with every header value turned into text. The WebViewClient runs
 * prirero-scheme links as app functions and answers requests aimed at the bridge's current event
 * node through ResourceResponseFetcher. The WebChromeClient handles a page's file input by
 * registering a permission request on the activity's result registry. loadUrlOnTarget lets
 * UrlTarget callers run URLs in the same web view, and onDestroyView releases the launcher and the
 * web view before the binding.
 */
package com.prirero.android.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.databinding.FragmentWebviewNavBinding;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.navdoc.NavDoc;
import com.reckitt.eventapp.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import common.UrlTarget;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import o.FileChooserCallbackLambda;
import o.PrireRoUri;
import o.ResourceResponseFetcher;
import o.WebViewBridge;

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

    /**
     * The bridge is created once per fragment. Its state's current event decides which requests
     * are taken over, and its handler posts the uploads.
     */
    private final WebViewBridge bridge = new WebViewBridge();

    /**
     * The launcher is registered on the activity's registry under a fixed key, not through the
     * fragment, so this class must unregister it itself. It stays null until a page first asks for
     * a file.
     */
    @Nullable
    private ActivityResultLauncher<String[]> fileChooserLauncher;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateFragmentView(inflater, container, R.layout.fragment_webview_nav);
        binding = FragmentWebviewNavBinding.bind(rootView);

        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside the screen, not in another app; app-function links (prirero://) run as functions,
        // and the page's requests to the event's node go out through the bridge.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load any other scheme itself, so ordinary links
                // stay in this screen. A prirero link is parsed into a function that runs with
                // this fragment as its target, and returning true cancels the load.
                if (!"prirero".equals(request.getUrl().getScheme())) return false;
                PrireRoUri.parse(request.getUrl().toString()).toFunction().execute(WebViewNavFragment.this);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Returning null lets the WebView fetch the request normally. That happens when no
                // event is current or when the URL does not contain the event's node URL.
                if (bridge.getState().getCurrentEvent() == null || !url.contains(bridge.getState().getCurrentEvent().getNodeUrl())) return null;
                ResourceResponseFetcher fetcher = new ResourceResponseFetcher("application/json", url, url, request, bridge,
                        new WebViewBridge.RequestData(null, Collections.emptyMap()),
                        (uploadUrl, continuation) -> bridge.getHandler().post(uploadUrl, null, Collections.emptyMap(), continuation));
                try {
                    // runBlocking holds the WebView's request thread until the fetcher returns its
                    // response; an interruption falls back to a normal load.
                    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> fetcher.fetch(scope, (Continuation<? super WebResourceResponse>) continuation));
                } catch (InterruptedException e) {
                    return null;
                }
            }
        });
        // A page's file input opens the chooser once the camera (for a capture) is granted.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                PrireRoActivity activity = (PrireRoActivity) requireActivity();
                // Any earlier launcher is unregistered first, so only the latest page callback
                // stays registered under the fixed key.
                if (fileChooserLauncher != null) {
                    fileChooserLauncher.unregister();
                }
                fileChooserLauncher = activity.getActivityResultRegistry().register("web_file_permissions", new ActivityResultContracts.RequestMultiplePermissions(),
                        new FileChooserCallbackLambda(bridge, activity, callback, params)::invoke);
                // With capture on, the request asks for the camera; otherwise an empty permission
                // array is launched, so the result callback still runs with no permissions to
                // grant. Returning true hands the WebView's callback over to
                // FileChooserCallbackLambda.
                fileChooserLauncher.launch(params.isCaptureEnabled() ? new String[]{Manifest.permission.CAMERA} : new String[0]);
                return true;
            }
        });
        binding.webViewContainer.addView(webView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The page is the data source's "webview" block: its source (or url), with its headers.
        DataSource dataSource = navDoc != null ? navDoc.getDataSource() : null;
        // If there is no doc, data source, webview block or source, nothing loads and the web view
        // stays blank.
        String url = dataSource != null && dataSource.hasWebview() ? dataSource.getWebviewSource() : null;
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> headers = new HashMap<>();
            Map<String, Object> webviewHeaders = dataSource.getWebviewHeaders();
            if (webviewHeaders != null) {
                for (Map.Entry<String, Object> header : webviewHeaders.entrySet()) {
                    // Header values can be of any type; String.valueOf turns the number 5 into "5"
                    // and a null value into "null".
                    headers.put(header.getKey(), String.valueOf(header.getValue()));
                }
            }
            webView.loadUrl(url, headers);
        }
        return rootView;
    }

    @Override
    public void setTitle() {
        // A missing doc or title gives an empty title.
        setTitle(navDoc != null && navDoc.getTitle() != null ? navDoc.getTitle() : "");
    }

    @Override
    public void onDestroyView() {
        // The launcher lives on the activity's registry and would outlive this view, so it is
        // released first. The web view is then taken out of its container before it is destroyed.
        if (fileChooserLauncher != null) {
            fileChooserLauncher.unregister();
            fileChooserLauncher = null;
        }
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
        // After onDestroyView the web view is null and the call does nothing; otherwise the URL
        // runs in the current page.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public String getViewName() {
        return "webview";
    }
}
