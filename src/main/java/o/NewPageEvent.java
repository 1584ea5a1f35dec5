package o;

/**
 * An event of the new-page flow that is handed to a listener ({@link NewPageCallback}: a page is ready).
 */
public interface NewPageEvent {
    void dispatch(Listener listener);

    interface Listener {
        void onNewPageReady(NewPage newPage);
    }
}
