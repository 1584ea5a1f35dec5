package o;

/** Controls a screen's active mode (see {@link ExitActiveModeRunnable}). */
public interface ModeController {
    void exitActiveMode();
}
