package com.prirero.android.models

import android.os.Build
import common.AppInfo
import o.AutoFocusMonitor
import common.NetworkInfo
import common.PrireRoApplication
import common.SystemInfo

/**
 * Every value is read once, at construction, so a later change of locale, IP address or branding
 * needs a new AppManifest.
 */
data class AppManifest(val prireRoApplication: PrireRoApplication) {
    var manifestMap: HashMap<String, Any> = HashMap()

    init {
        manifestMap["platform"] = "android"
        manifestMap["version"] = AppInfo.version.version
        manifestMap["bundle_id"] = prireRoApplication.packageName
        manifestMap["system_lang"] = SystemInfo.getSystemIso639Language()
        manifestMap["system_locale"] = SystemInfo.getSystemDefaultLocaleString()
        manifestMap["device"] = SystemInfo.getDeviceLongName()
        manifestMap["branding"] = prireRoApplication.branding
        manifestMap["scheme"] = prireRoApplication.scheme
        manifestMap["device_type"] = "POD"
        manifestMap["device_id"] = AutoFocusMonitor.getUdid()
        manifestMap["device_serial"] = Build.SERIAL
        manifestMap["os_version"] = SystemInfo.getOsVersion()
        manifestMap["ip_address"] = NetworkInfo.getIpAddress()
    }
}
