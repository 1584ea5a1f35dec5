package o;

/** Holds the current mode controller, null while no mode is active. */
public class ModeControllerHolder {
    public ModeController controller;
}
