package o;

/** Declared nowhere in the first commit: the holder whose active flag o/DeactivateTask clears. */
public class AdapterPositionHolder {
    private boolean active;

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }
}
