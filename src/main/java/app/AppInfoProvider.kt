package app

import common.App
import core.AppInfoHolder
import core.LocaleUtils
import shared.AppInfo

/** What the backend requests send about the app (`submitRequest`, `sendRequest`): branding, scheme, device id. */
object AppInfoProvider {
    class Config(val branding: String, val scheme: String, val deviceId: String)

    /** Read on each call: the branding, the app's own scheme and this installation's device id. */
    @JvmStatic
    fun config(): Config = Config(AppInfoHolder.branding(), App.instance().getAppScheme(), AppInfo.INSTANCE.deviceId())
}

/** The language the backend requests name: the device's. */
object LanguageProvider {
    @JvmStatic
    fun language(): String = LocaleUtils.defaultLanguage()
}
