package o;

/**
 * A source of new pages (o/DialogPageFactory): its listener is told the page or that none was made.
 */
public interface PageFactory {
    interface Listener {
        void onCancelled();

        void onNewPageReady(NewPage newPage);
    }
}
