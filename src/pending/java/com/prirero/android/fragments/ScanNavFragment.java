package com.prirero.android.fragments;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.prirero.android.databinding.FragmentScanNavBinding;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.reckitt.eventapp.R;

import app.CameraPreview;
import o.AppLogger;
import o.PermissionHelper;

/**
 * The screen of a "scan_nav" document (NavDirectionsType.ScanNav): the camera preview
 * ({@link CameraPreview}) under the crosshairs; each preview frame is decoded with ZXing until a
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
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        codeScanned = false;
        if (PermissionHelper.hasPermission(Manifest.permission.CAMERA)) {
            startCamera();
        } else {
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
