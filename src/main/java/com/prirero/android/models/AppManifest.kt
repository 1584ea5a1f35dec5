/*
 * Builds a string-keyed map describing the running app and device: package version and id,
 * language, locale, model, branding, scheme, identifiers, OS version and IP address. Every entry
 * is filled once in the init block, so the values reflect state at construction time.
 */
package com.prirero.android.models

import android.os.Build
import app.MainApplication
import o.DeviceInfo
import shared.AppInfo
import shared.NetworkInfo

data class AppManifest(val prireRoApplication: MainApplication) {
    /**
     * Both the reference and the map are mutable, so callers can add or replace entries after
     * construction.
     */
    var manifestMap: HashMap<String, Any> = HashMap()

    init {
        manifestMap["platform"] = "android"
        manifestMap["version"] = prireRoApplication.packageManager.getPackageInfo(prireRoApplication.packageName, 0).versionName
        manifestMap["bundle_id"] = prireRoApplication.packageName
        manifestMap["system_lang"] = DeviceInfo.getBaseLanguage()
        manifestMap["system_locale"] = DeviceInfo.getLocale().toString()
        manifestMap["device"] = DeviceInfo.manufacturerAndModel()
        manifestMap["branding"] = prireRoApplication.brandingName()
        manifestMap["scheme"] = prireRoApplication.overrideScheme()
        manifestMap["device_type"] = "POD"
        manifestMap["device_id"] = AppInfo.INSTANCE.deviceId()
        manifestMap["device_serial"] = Build.SERIAL
        manifestMap["os_version"] = DeviceInfo.androidVersion()
        manifestMap["ip_address"] = NetworkInfo.ipAddress()
    }
}
