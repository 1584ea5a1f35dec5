package o;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An uploader of a data file, as UploadClickListener drives it (declared nowhere in the first commit; written
 * from that listener): it is made ready first, then, while its action is enabled, hands its payload to its
 * action, which it creates once.
 */
public abstract class DataFileUploader {
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public boolean actionEnabled;
    public Action action;

    /** Gets the uploader ready; a later click uploads. */
    public abstract void prepare();

    /** What the action uploads; null while there is nothing. */
    public abstract Object getPayload();

    public abstract Action createAction();

    /** Uploads a payload. */
    public interface Action {
        void perform(Object payload);
    }
}
