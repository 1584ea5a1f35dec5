package o;

/** Declared nowhere in the first commit: a task run later (o/WebViewLoader loads the reader's page into its WebView). */
public interface PendingTask extends Runnable {
}
