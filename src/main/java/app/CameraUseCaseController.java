/*
 * Owns the camera session pieces for one controller: the provider, the preview with its surface
 * provider, the still-capture, analysis and video use cases, the camera returned by the subclass's
 * openCamera, and a listener key in a shared ListenerRegistry. Callers bind through the provider
 * elsewhere and call release to tear everything down. Release expects target and manager to be
 * set, while sessionHandler may still be null.
 */
package app;

import androidx.camera.core.Camera;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LiveData;

import o.MainThreadChecker;

public abstract class CameraUseCaseController {
    public Preview target;
    public Preview.SurfaceProvider callback;
    public AnalysisUseCase.Callback attachCallback;
    public ProcessCameraProvider sessionHandler;
    public AnalysisUseCase attachListener;
    public StillCaptureUseCase indexHolder;
    public VideoCapture videoCapture;
    public ListenerRegistry manager;
    public ListenerRegistry.Listener key;
    public Camera future;
    public LiveData<Integer> aeModeState;
    public LiveData<FocusState> afModeState;

    public abstract Camera openCamera();

    // Unbinds the use cases, drops the callbacks and deactivates this controller's listener.
    public final void release() {
        MainThreadChecker.checkMainThread();
        // The provider is null when nothing was ever bound, so unbinding is skipped then; target
        // is still dereferenced below and must not be null.
        if (this.sessionHandler != null) {
            this.sessionHandler.unbind(this.target, this.indexHolder, this.attachListener, this.videoCapture);
        }
        this.target.setSurfaceProvider(null);
        this.future = null;
        this.callback = null;
        ListenerRegistry registry = this.manager;
        ListenerRegistry.Listener key = this.key;
        // The registry lock keeps the map removal and the detector shutdown in one step against
        // other threads adding listeners.
        synchronized (registry.lock) {
            ListenerRegistry.Entry entry = registry.listeners.get(key);
            if (entry != null) {
                // The entry is marked inactive before removal so code still holding that entry
                // sees it as stopped.
                entry.active.set(false);
                registry.listeners.remove(key);
            }
            // The detector is disabled whenever the map ends up empty, even if this key was
            // already gone.
            if (registry.listeners.isEmpty()) {
                registry.detector.disable();
            }
        }
    }
}
