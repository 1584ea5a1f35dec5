package com.prirero.android.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.HybridBinarizer;
import com.prirero.android.databinding.FragmentScanNavBinding;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.reckitt.eventapp.R;

import java.util.HashMap;
import java.util.Map;

import app.CameraPreview;
import common.QrEncoder;
import common.TemplateRenderer;
import o.AppLogger;
import o.PermissionHelper;

/**
 * The screen of a "scan_nav" document (NavDirectionsType.ScanNav): the camera preview
 * ({@link CameraPreview}) under the crosshairs, with the QR code and the web page that the
 * document's data source gives ("qr", "webview"); each preview frame is decoded with ZXing until a
 * code is found, which is handed to {@link #runScanEvents(String)}: the document's success events
 * run with it. Declared nowhere in the first
 * commit; written from its binding and from ActivateScanFragment, which extends it and takes the
 * scanned code for the activation.
 */
public class ScanNavFragment extends NavFragment<NavDoc, Object> {

    /** Set by the activation scan screen, which has no nav doc of its own. */
    protected boolean isActivationScanFragment;

    @Nullable
    protected FragmentScanNavBinding binding;

    @Nullable
    private CameraPreview cameraPreview;

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** True once a code was read: frames after it are not decoded again. */
    private volatile boolean codeScanned;
    /** True once the camera permission was asked for: a refusal is not asked again on resume, only when the screen is shown anew. */
    private boolean cameraPermissionRequested;

    private final ActivityResultLauncher<String> cameraPermissionRequest =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted && isResumed()) {
                    startCamera();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateFragmentView(inflater, container, R.layout.fragment_scan_nav);
        // The scan layout's root holds the camera container (under the toolbar when there is one).
        binding = FragmentScanNavBinding.bind((View) rootView.findViewById(R.id.camera_container).getParent());
        binding.loadingProgressBar.setVisibility(View.GONE);
        binding.qrContainer.setVisibility(View.GONE);
        binding.qrContainerScreen.setVisibility(View.GONE);
        DataSource dataSource = navDoc != null ? navDoc.getDataSource() : null;
        showQrCode(dataSource);
        showWebView(dataSource);
        return rootView;
    }

    /** The data source's "qr" block: the code its mapping's "content" gives, drawn beside the camera. */
    private void showQrCode(@Nullable DataSource dataSource) {
        String content = dataSource != null && dataSource.hasQRCode() ? dataSource.getQRMapping("content") : null;
        if (binding == null || TextUtils.isEmpty(content)) {
            return;
        }
        String text = TemplateRenderer.render(content, new RenderValues());
        int size = getResources().getDisplayMetrics().widthPixels / 2;
        try {
            binding.imageQrCode.setImageBitmap(QrEncoder.INSTANCE.encode(text, BarcodeFormat.QR_CODE, size));
            binding.qrContainer.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            AppLogger.error(TAG, "Unable to draw the QR code", e);
        }
    }

    /** The data source's "webview" block: its page (source or url, with its headers) under the camera. */
    @SuppressLint("SetJavaScriptEnabled")
    private void showWebView(@Nullable DataSource dataSource) {
        String source = dataSource != null && dataSource.hasWebview() ? dataSource.getWebviewSource() : null;
        if (binding == null || TextUtils.isEmpty(source)) {
            return;
        }
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // EvalFunction runs its scripts in the first child of scan_webview_container.
        binding.scanWebviewContainer.addView(webView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Map<String, String> headers = new HashMap<>();
        Map<String, Object> webviewHeaders = dataSource.getWebviewHeaders();
        if (webviewHeaders != null) {
            for (Map.Entry<String, Object> header : webviewHeaders.entrySet()) {
                headers.put(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        webView.loadUrl(source, headers);
    }

    @Override
    public void onResume() {
        super.onResume();
        codeScanned = false;
        if (PermissionHelper.hasPermission(Manifest.permission.CAMERA)) {
            startCamera();
        } else if (!cameraPermissionRequested) {
            cameraPermissionRequested = true;
            cameraPermissionRequest.launch(Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        stopCamera();
        cameraPermissionRequested = false;
        if (binding != null && binding.scanWebviewContainer.getChildAt(0) instanceof WebView) {
            WebView webView = (WebView) binding.scanWebviewContainer.getChildAt(0);
            binding.scanWebviewContainer.removeView(webView);
            webView.destroy();
        }
        binding = null;
        super.onDestroyView();
    }

    /** The camera container of the screen's layout (this screen's and the activation scan screen's). */
    @Nullable
    private ViewGroup cameraContainer() {
        View view = getView();
        return view == null ? null : view.findViewById(R.id.camera_container);
    }

    private void startCamera() {
        ViewGroup cameraContainer = cameraContainer();
        if (cameraContainer == null || cameraPreview != null) {
            return;
        }
        cameraPreview = new CameraPreview(requireActivity(), null);
        cameraPreview.setPreviewCallback(this::onPreviewFrame);
        cameraContainer.addView(cameraPreview,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            cameraPreview.openCamera(cameraPreview.cameraIndex);
        } catch (Exception e) {
            AppLogger.error(TAG, "Unable to open the camera", e);
        }
    }

    private void stopCamera() {
        if (cameraPreview == null) {
            return;
        }
        cameraPreview.releaseCamera();
        ViewGroup cameraContainer = cameraContainer();
        if (cameraContainer != null) {
            cameraContainer.removeView(cameraPreview);
        }
        cameraPreview = null;
    }

    /** Decodes one NV21 preview frame; a found code is handed on once, on the main thread. */
    private void onPreviewFrame(byte[] data, Camera camera) {
        if (codeScanned || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        String code = decode(data, size.width, size.height);
        if (code == null) {
            return;
        }
        codeScanned = true;
        mainHandler.post(() -> {
            if (isAdded()) {
                runScanEvents(code);
            }
        });
    }

    /** The text of the code in a YUV frame of the given size, or null when it holds none. */
    @Nullable
    protected String decode(byte[] yuvData, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuvData, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** Runs the document's events with the scanned code in their values. */
    protected void runScanEvents(String code) {
        if (navDoc == null) {
            return;
        }
        RenderValues data = new RenderValues();
        data.put("code", code);
        executeEvents(navDoc.getNavEventSpecs(), NavEvent.NavEventType.Success, data);
    }

    @Override
    public String getViewName() {
        return "scan";
    }
}
