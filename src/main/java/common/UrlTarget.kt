package common

/** Where a native call's JavaScript callback is loaded: a screen that shows a web page. */
interface UrlTarget {
    interface Client {
        fun loadUrlOnTarget(url: String)
    }
}
