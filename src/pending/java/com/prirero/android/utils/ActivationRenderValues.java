package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import common.AndroidInfoCompanion;
import common.AppIdentity;
import o.AutoFocusMonitor;
import common.DeviceAttributes;

/**
 * LinkedHashMap keeps the insertion order below, so iterating or serializing these values always
 * lists the keys in this order.
 */
public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {

    public ActivationRenderValues(){
        put("app_id", AppIdentity.appId());
        put("branding_id", AndroidInfoCompanion.INSTANCE.brandingId());
        put("device_model", DeviceAttributes.model());
        put("os", DeviceAttributes.osName());
        put("os_version", DeviceAttributes.osVersion());
        put("app_version", "2.14.1+1");
        put("device_id", AutoFocusMonitor.deviceId());
        put("system_lang", DeviceAttributes.systemLang());
        put("system_locale", DeviceAttributes.systemLocale());
    }

}
