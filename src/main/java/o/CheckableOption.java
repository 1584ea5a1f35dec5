package o;

/** An option that a check box sets; {@code notify} tells it to tell its listeners. */
public interface CheckableOption {
    void setChecked(boolean checked, boolean notify);
}
