package o

/**
 * The app's own settings that the activation scan reads: [urlScheme] is the scheme of the app's
 * links ("<scheme>://act?<code>" carries an activation code): the app's scheme, as `common.App`
 * gives it to `PrireRoIntent`.
 */
object AppConfig {
    val urlScheme: String get() = core.AppInfoHolder.branding()
}
