package app;

import androidx.camera.core.VideoCapture;

public abstract class CameraUseCaseController {
    public PreviewUseCase target;
    public PreviewUseCase.Callback callback;
    public AnalysisUseCase.Callback attachCallback;
    private UseCaseBinder sessionHandler;
    private AnalysisUseCase attachListener;
    private StillCaptureUseCase indexHolder;
    private VideoCapture videoCapture;
    public ListenerRegistry manager;
    public ListenerRegistry.Listener key;
    public CameraHandle future;
    public ObservableValue<Integer> aeModeState;
    public ObservableValue<FocusState> afModeState;

    public abstract CameraHandle openCamera();

    // Unbinds the use cases, drops the callbacks and deactivates this controller's listener.
    public final void release() {
        ThreadChecks.checkMainThread();
        if (this.sessionHandler != null) {
            this.sessionHandler.unbind(this.target, this.indexHolder, this.attachListener, this.videoCapture);
        }
        this.target.setCallback(null);
        this.future = null;
        this.callback = null;
        ListenerRegistry registry = this.manager;
        ListenerRegistry.Listener key = this.key;
        synchronized (registry.lock) {
            ListenerRegistry.Entry entry = registry.listeners.get(key);
            if (entry != null) {
                entry.active.set(false);
                registry.listeners.remove(key);
            }
            if (registry.listeners.isEmpty()) {
                registry.detector.disable();
            }
        }
    }
}
