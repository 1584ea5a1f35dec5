/*
 * Frame listener that passes every camera frame, with the held ScannerCameraFragment, to a static
 * method on that fragment class. It returns null for the target resolution.
 */
package app;

import android.util.Size;

import com.prirero.android.modules.qrscanner.ScannerCameraFragment;

public final class ScannerFrameAnalyzer implements FrameAnalysis.FrameListener {
    private ScannerCameraFragment fragment;

    public ScannerFrameAnalyzer(ScannerCameraFragment scannerCameraFragment) {
        this.fragment = scannerCameraFragment;
    }

    @Override
    public final void onFrame(CameraFrame frame) {
        ScannerCameraFragment.$r8$lambda$bV8MCxNsaa5UoMpzfdZ1ZYRpJFA(this.fragment, frame);
    }

    @Override
    public final Size getTargetResolution() {
        return null;
    }
}
