package app

/**
 * A command queued for a web view ([UrlRouter.commands]): app/BufferTable's bindWebView runs the first one, a
 * reload, a script or a page to load, and reports its [id] as handled. o.Entry (the web view model's auto-join)
 * is one of another kind, which bindWebView leaves to others. Declared nowhere in the first commit; written
 * from bindWebView's checks and reads.
 */
abstract class WebViewCommand(val id: Long) {
    class Reload(id: Long) : WebViewCommand(id)

    class RunJs(id: Long, val script: String) : WebViewCommand(id)

    class Load(id: Long, val url: String) : WebViewCommand(id)
}
