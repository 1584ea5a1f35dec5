package app;

import androidx.camera.core.UseCase;

/**
 * Declared nowhere in the first commit: the image-analysis use case that `CameraUseCaseController` binds
 * beside the preview, still capture and video, and the callback it keeps for it.
 */
public final class AnalysisUseCase extends UseCase {
    private AnalysisUseCase() {
    }

    public interface Callback {
    }
}
