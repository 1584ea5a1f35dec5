package o;

/** The kind of margin a {@link MarginSpec} gives; the first commit names only {@code NONE}. */
public enum MarginMode {
    NONE
}
