package app;

/** Declared nowhere in the first commit: the camera state that `CameraUseCaseController.afModeState` observes. */
public interface FocusState {
}
