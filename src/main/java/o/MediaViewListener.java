package o;

/** Told by a {@link ConfigurableWebView} when its page has loaded. */
public interface MediaViewListener {
    void onPageLoaded();
}
