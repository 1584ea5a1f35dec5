package o

/**
 * Declared nowhere in the first commit; written from its one caller, ViewCache's static block, which
 * only touches the instance to have it made once per process before the first cached web view.
 * Nothing in the first commit tells what further setup it held, so it holds none.
 */
object WebViewSetup
