package o;

/**
 * Declared nowhere in the first commit: the owner whose callback o/ResolveDebugConsumer fires for
 * each value it receives.
 */
public final class CallbackOwner {
    private final Runnable callback;

    public CallbackOwner(Runnable callback) {
        this.callback = callback;
    }

    /** Fires the owner's callback. */
    public static void onCallback(CallbackOwner owner) {
        owner.callback.run();
    }
}
