package o

/**
 * The app's own settings that the activation scan reads: [urlScheme] is the scheme of the app's
 * links ("<scheme>://act?<code>" carries an activation code), the one `PrireRoIntent` also accepts.
 */
object AppConfig {
    val urlScheme: String = "prirero"
}
