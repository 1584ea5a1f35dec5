package o;

/** A camera capture session and the callback told when it is finished or released (`ReservedSetUtils`). */
public interface SessionHandle {
    StateCallback getStateCallback();

    interface StateCallback {
        void onReleased(SessionHandle session);

        void onFinished(SessionHandle session);
    }
}
