package app;

/** Declared nowhere in the first commit: the value that app/StateError.create builds. */
final class StateErrorImpl extends StateError {
    private final int code;
    private final Throwable cause;

    StateErrorImpl(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public int getCode() {
        return code;
    }
}
