/*
 * Builds an insertion-ordered map of device and app identity values when constructed, reading them
 * from the application context, branding, device info and app info holders.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import core.AppInfoHolder;
import o.DeviceInfo;
import shared.AppInfo;

public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {

    public ActivationRenderValues(){
        put("app_id", AppInfoHolder.INSTANCE.getApplicationContext().getPackageName());
        put("branding_id", AppInfoHolder.INSTANCE.branding());
        put("device_model", DeviceInfo.model());
        put("os", DeviceInfo.platform());
        put("os_version", DeviceInfo.androidVersion());
        // Unlike the other entries, the app version is a fixed literal and is not read at runtime.
        put("app_version", "2.14.1+1");
        put("device_id", AppInfo.INSTANCE.deviceId());
        put("system_lang", DeviceInfo.getBaseLanguage());
        put("system_locale", DeviceInfo.getLocale().toString());
    }

}
