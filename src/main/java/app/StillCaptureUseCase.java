package app;

import androidx.camera.core.UseCase;

/** Declared nowhere in the first commit: the still-capture use case that `CameraUseCaseController` binds. */
public final class StillCaptureUseCase extends UseCase {
    private StillCaptureUseCase() {
    }
}
